/*
 * Opens a web page full screen: the address comes from the starting intent's EXTRA_URL and is
 * handed to BaseActivity.showPage with the web view id, and the back button closes the screen.
 */
package gnnt.MEBS.news_prodamation.activity;

import android.os.Bundle;
import android.view.View;

import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork62.R;

/**
 * 资讯详情：显示EXTRA_URL所指的网页
 */
public class NewsDetailActivity extends BaseActivity {
	public static final String EXTRA_URL = "EXTRA_URL";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.np_activity_news_detail);
		// The extra is null when the caller did not set it.
		showPage(R.id.webview_news, getIntent().getStringExtra(EXTRA_URL));
		findViewById(R.id.imgBtn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
