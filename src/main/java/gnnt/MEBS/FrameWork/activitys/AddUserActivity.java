/*
 * onCreate sets the layout and title, then has BaseActivity.showPage load the "ADDURL" extra,
 * which AddUserMarketActivity sets, into the WebView.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;

import gnnt.MEBS.FrameWork62.R;

/**
 * 开户：显示传入的"ADDURL"地址的网页
 */
public class AddUserActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_user_layout);
		initTitle(getText(R.string.title_addUser));
		showPage(R.id.webViewAddUser, getIntent().getStringExtra("ADDURL"));
	}
}
