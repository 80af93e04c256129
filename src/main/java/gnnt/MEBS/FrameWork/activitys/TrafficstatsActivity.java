package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gnnt.MEBS.FrameWork62.R;

/**
 * 流量统计
 */
public class TrafficstatsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trafficstats_layout);
		((TextView) findViewById(R.id.title)).setText(R.string.title_trafficstats);
		findViewById(R.id.imgBtn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
