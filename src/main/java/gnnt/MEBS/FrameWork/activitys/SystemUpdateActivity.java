package gnnt.MEBS.FrameWork.activitys;

public class SystemUpdateActivity extends BaseActivity {
}
