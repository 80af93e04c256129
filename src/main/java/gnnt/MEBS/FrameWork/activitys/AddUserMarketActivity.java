package gnnt.MEBS.FrameWork.activitys;

public class AddUserMarketActivity extends BaseActivity {
}
