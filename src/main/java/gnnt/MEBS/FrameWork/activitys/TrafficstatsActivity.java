package gnnt.MEBS.FrameWork.activitys;

public class TrafficstatsActivity extends BaseActivity {
}
