package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;

import gnnt.MEBS.FrameWork62.R;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_layout);
		initTitle(getText(R.string.feedback_title));
	}
}
