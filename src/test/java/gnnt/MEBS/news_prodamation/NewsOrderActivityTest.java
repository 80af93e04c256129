/*
 * Checks the section order screen. The first test drags the first section onto the third cell and
 * taps the fourth to remove it, then leaves with back, which must set RESULT_OK. That result goes
 * to the news screen, whose tabs must then follow the saved order. The second test starts from a
 * database holding one section and checks that this section can't be removed.
 */
package gnnt.MEBS.news_prodamation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO.NewsMode;
import gnnt.MEBS.news_prodamation.activity.NewsOrderActivity;
import gnnt.MEBS.news_prodamation.activity.NewsWelcomeActivity;
import gnnt.MEBS.news_prodamation.db.NewsDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewsOrderActivityTest extends NewsTestBase {
	/** Job 16: a section dragged and one removed; the news screen rebuilds its tabs in that order. */
	@Test
	public void orderIsSavedAndTabsRebuilt() {
		NewsWelcomeActivity news = NewsWelcomeActivityTest.openNews();
		news.findViewById(R.id.imgBtn_news_order).performClick();
		Intent intent = nextStartedActivity();
		NewsOrderActivity order = Robolectric.buildActivity(NewsOrderActivity.class, intent).setup().get();
		GridView grid = (GridView) order.findViewById(R.id.dragGrid_news_order);
		// Calling the long-click listener directly starts the drag of cell 0.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		View target = grid.getChildAt(2);
		// Releasing 5 px inside cell 2 drops the dragged section there, so 要闻 市场 行业 国际 becomes 市场
		// 行业 要闻 国际.
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, target.getLeft() + 5, target.getTop() + 5, 0));
		// Tapping cell 3 removes 国际, leaving 市场 行业 要闻.
		grid.performItemClick(null, 3, 0);
		order.onBackPressed();

		assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
		// Passes the order screen's result to the news screen's onActivityResult for the intent it
		// started, which makes it rebuild its tabs from the saved order.
		shadowOf(news).receiveResult(intent, Activity.RESULT_OK, null);
		assertEquals("市场 行业 要闻", NewsWelcomeActivityTest.tabs(news));
	}

	/** The last chosen section stays chosen. */
	@Test
	public void oneSectionMustStay() {
		// Saving only 市场 makes the order screen open with a single chosen section.
		NewsDatabase.getInstance(app()).saveNewsModes(Arrays.asList(new NewsMode("2", "市场")));
		NewsOrderActivity order = Robolectric.buildActivity(NewsOrderActivity.class).setup().get();
		GridView grid = (GridView) order.findViewById(R.id.dragGrid_news_order);
		grid.performItemClick(null, 0, 0);
		// The tap is refused: the section stays and the must-have-one toast is shown.
		assertEquals(1, grid.getCount());
		assertEquals(order.getString(R.string.news_order_must_have_one), ShadowToast.getTextOfLatestToast());
	}
}
