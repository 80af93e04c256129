package gnnt.MEBS.FrameWork.activitys;

import android.widget.RadioButton;

public class MarketActivity extends BaseActivity {
	public RadioButton rbNoSigned;

	public void refresh() {
	}
}
