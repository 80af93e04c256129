package gnnt.MEBS.FrameWork.activitys;

public class WelcomeADActivity extends BaseActivity {
}
