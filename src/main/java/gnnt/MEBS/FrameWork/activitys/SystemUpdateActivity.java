/*
 * Loads the page at the "URL" extra into the layout's WebView through showPage; a missing extra
 * passes null.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;

import gnnt.MEBS.FrameWork62.R;

/**
 * 系统升级页：显示传入的"URL"地址的网页
 */
public class SystemUpdateActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.systemupdate);
		showPage(R.id.webViewSystemUpdate, getIntent().getStringExtra("URL"));
	}
}
