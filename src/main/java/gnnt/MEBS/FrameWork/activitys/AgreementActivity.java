package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gnnt.MEBS.FrameWork62.R;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreement_layout);
		((TextView) findViewById(R.id.title)).setText(R.string.title_agreement);
		findViewById(R.id.imgBtn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
