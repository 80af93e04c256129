package gnnt.MEBS.FrameWork.activitys;

public class AddUserActivity extends BaseActivity {
}
