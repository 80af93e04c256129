package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gnnt.MEBS.FrameWork62.R;

/**
 * 尚未提供下载地址的交易模块："tradeName"为模块名称
 */
public class WaitActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait_layout);
		String tradeName = getIntent().getStringExtra("tradeName");
		((TextView) findViewById(R.id.title)).setText(tradeName);
		((TextView) findViewById(R.id.txtDescription)).setText(String.format(getString(R.string.NotDevelopment), tradeName));
		findViewById(R.id.imgBtn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
