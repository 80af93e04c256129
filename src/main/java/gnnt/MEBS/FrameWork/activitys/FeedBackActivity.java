package gnnt.MEBS.FrameWork.activitys;

public class FeedBackActivity extends BaseActivity {
}
