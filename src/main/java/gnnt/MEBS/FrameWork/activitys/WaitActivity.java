/*
 * Shows a module that has no download address yet: the "tradeName" extra becomes the title and is
 * formatted into the NotDevelopment message.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;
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
		((TextView) findViewById(R.id.txtDescription)).setText(String.format(getString(R.string.NotDevelopment), tradeName));
		initTitle(tradeName);
	}
}
