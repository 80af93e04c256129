package gnnt.MEBS.FrameWork.activitys;

import android.view.View;

public class MainActivity extends SingleMainActivity {
	public View getRankPager() {
		return null;
	}

	public View getRankIndicator() {
		return null;
	}
}
