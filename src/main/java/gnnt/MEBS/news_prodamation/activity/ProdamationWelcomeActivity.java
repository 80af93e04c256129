package gnnt.MEBS.news_prodamation.activity;

import gnnt.MEBS.FrameWork.activitys.BaseActivity;

public class ProdamationWelcomeActivity extends BaseActivity {
}
