package gnnt.MEBS.FrameWork.activitys;

public class ChangePasswordActivity extends BaseActivity {
}
