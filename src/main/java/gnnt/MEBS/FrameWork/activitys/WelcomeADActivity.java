/*
 * Loads the "detailUrl" extra into the layout's WebView through showPage; a missing extra passes
 * null.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;

import gnnt.MEBS.FrameWork62.R;

/**
 * 广告详情页：显示传入的"detailUrl"地址的网页
 */
public class WelcomeADActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		showPage(R.id.webView, getIntent().getStringExtra("detailUrl"));
	}
}
