package gnnt.MEBS.FrameWork.activitys;

public class WaitActivity extends BaseActivity {
}
