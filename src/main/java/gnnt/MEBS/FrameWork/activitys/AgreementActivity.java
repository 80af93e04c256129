/*
 * Shows the user agreement layout under a title bar whose back button closes the screen; nothing
 * else happens here.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;

import gnnt.MEBS.FrameWork62.R;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreement_layout);
		initTitle(getText(R.string.title_agreement));
	}
}
