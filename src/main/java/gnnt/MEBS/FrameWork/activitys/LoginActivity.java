package gnnt.MEBS.FrameWork.activitys;

public class LoginActivity extends BaseActivity {
}
