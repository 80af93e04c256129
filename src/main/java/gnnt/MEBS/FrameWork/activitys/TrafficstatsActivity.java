package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;

import gnnt.MEBS.FrameWork62.R;

/**
 * 流量统计
 */
public class TrafficstatsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trafficstats_layout);
		initTitle(getText(R.string.title_trafficstats));
	}
}
