package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import gnnt.MEBS.FrameWork62.R;

/**
 * 系统升级页：显示传入的"URL"地址的网页
 */
public class SystemUpdateActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.systemupdate);
		WebView webView = (WebView) findViewById(R.id.webViewSystemUpdate);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("URL"));
	}
}
