package gnnt.MEBS.FrameWork.activitys;

public class AgreementActivity extends BaseActivity {
}
