/*
 * Changes the notice settings and checks that they are saved and read back. It opens the settings
 * from the notice screen, reorders and removes chosen markets, then switches to the push part and
 * turns off one notice type and one push market. It saves and hands the RESULT_OK result back, so
 * the notice tabs are rebuilt. A second settings activity built from the same intent must then
 * show the saved choices.
 */
package gnnt.MEBS.news_prodamation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.activity.ProdamationSetActivity;
import gnnt.MEBS.news_prodamation.activity.ProdamationWelcomeActivity;
import gnnt.MEBS.news_prodamation.adapter.MarketSelectAdapter.MarketItem;
import gnnt.MEBS.news_prodamation.adapter.NoticeTypeAdapter.NoticeTypeItem;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProdamationSetActivityTest extends NewsTestBase {
	/** Job 19: markets reordered and removed, push choices changed; saved, read back, tabs rebuilt. */
	@Test
	public void settingsSavedAndReadBack() {
		ProdamationWelcomeActivity notices = Robolectric.buildActivity(ProdamationWelcomeActivity.class).setup().get();
		notices.findViewById(R.id.ibSet).performClick();
		Intent intent = nextStartedActivity();
		ProdamationSetActivity set = Robolectric.buildActivity(ProdamationSetActivity.class, intent).setup().get();
		GridView checked = (GridView) set.findViewById(R.id.checked_market);
		// Starts dragging cell 2, 华南市场, since the markets begin in the session order 演示市场 华东市场
		// 华南市场.
		checked.getOnItemLongClickListener().onItemLongClick(checked, checked.getChildAt(2), 2, 0);
		View target = checked.getChildAt(0);
		// Dropping it on cell 0 gives 华南市场 演示市场 华东市场.
		checked.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, target.getLeft() + 5, target.getTop() + 5, 0));
		// Tapping cell 1 moves 演示市场 to the unchosen grid, leaving 华南市场 and 华东市场 chosen and one
		// market unchosen.
		checked.performItemClick(null, 1, 0);
		assertEquals(1, ((GridView) set.findViewById(R.id.no_checked_market)).getCount());

		set.findViewById(R.id.btn_prodamation).performClick();
		GridView types = (GridView) set.findViewById(R.id.gv_tuisong_type);
		// The notice types load asynchronously after the switch to the push part.
		waitFor("the notice types", () -> types.getCount() == 3);
		// The tap turns type 1 off; type 0, left alone, must read back as checked.
		types.performItemClick(null, 1, 0);
		((GridView) set.findViewById(R.id.gv_tuisong_market)).performItemClick(null, 0, 0);
		set.findViewById(R.id.btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

		shadowOf(notices).receiveResult(intent, Activity.RESULT_OK, null);
		// The tabs follow the saved order after the fixed 全部 tab.
		assertEquals("全部 华南市场 华东市场", ProdamationWelcomeActivityTest.tabs(notices));
		// Built from the same intent, the new activity has only the saved settings to go by.
		set = Robolectric.buildActivity(ProdamationSetActivity.class, intent).setup().get();
		assertEquals(2, ((GridView) set.findViewById(R.id.checked_market)).getCount());
		assertFalse(((MarketItem) ((GridView) set.findViewById(R.id.gv_tuisong_market)).getItemAtPosition(0)).isChecked());
		GridView typesAgain = (GridView) set.findViewById(R.id.gv_tuisong_type);
		waitFor("the notice types again", () -> typesAgain.getCount() == 3);
		assertTrue(((NoticeTypeItem) typesAgain.getItemAtPosition(0)).isChecked());
		assertFalse(((NoticeTypeItem) typesAgain.getItemAtPosition(1)).isChecked());
	}
}
