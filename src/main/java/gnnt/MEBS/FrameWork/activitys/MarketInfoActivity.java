package gnnt.MEBS.FrameWork.activitys;

public class MarketInfoActivity extends BaseActivity {
}
