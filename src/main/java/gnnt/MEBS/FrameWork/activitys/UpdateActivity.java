package gnnt.MEBS.FrameWork.activitys;

public class UpdateActivity extends BaseActivity {
}
