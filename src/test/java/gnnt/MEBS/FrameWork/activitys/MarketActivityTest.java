/*
 * Tests MarketActivity, the market list of one trade model split into a signed page and a
 * not-signed page. It also holds helpers that MarketInfoActivityTest imports. open builds the
 * screen for a trade model ID, grid finds a page's GridView, and filled waits for a given count
 * and lays the grid out so item views exist. Each test logs on through MarketsSession first, using
 * the file server address.
 */
package gnnt.MEBS.FrameWork.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.FrameWork.MarketsSession;
import gnnt.MEBS.FrameWork62.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MarketActivityTest extends AppTestBase {
	@Before
	public void logOn() {
		MarketsSession.logOn(server.url("/files/"));
	}

	/**
	 * Passes the trade model ID as the "tradeModelID" extra and runs the screen through setup.
	 */
	public static MarketActivity open(int tradeModelID) {
		Intent intent = new Intent(app(), MarketActivity.class).putExtra("tradeModelID", tradeModelID);
		return Robolectric.buildActivity(MarketActivity.class, intent).setup().get();
	}

	/** The grid of the signed or the not-signed page. */
	public static GridView grid(MarketActivity activity, boolean signed) {
		ViewGroup pages = (ViewGroup) activity.findViewById(R.id.market_content);
		// Scans the pages in order and returns the first match.
		for (int i = 0;; i++) {
			View page = pages.getChildAt(i);
			// The signed page is the one without a search box. With signed true, a page lacking
			// etSearch gives null == null, which is true, so it matches.
			if ((page.findViewById(R.id.etSearch) == null) == signed) {
				return (GridView) page.findViewById(R.id.gvMarket);
			}
		}
	}

	public static GridView filled(final MarketActivity activity, final boolean page, final int count) {
		// Waits for both an adapter and the exact item count, so a page still loading is not read.
		waitFor("the markets", () -> grid(activity, page).getAdapter() != null && grid(activity, page).getCount() == count);
		GridView grid = grid(activity, page);
		// A GridView makes its item views only on layout, so without this getChildAt would return
		// null.
		grid.measure(480, 800);
		grid.layout(0, 0, 480, 800);
		return grid;
	}

	@Test
	public void tappingABoundMarketLogsTheTraderOnAndStartsTheModule() {
		MarketActivity activity = open(7);
		GridView grid = filled(activity, true, 1);
		assertEquals("演示市场", ((TextView) grid.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());

		// The tap passes 4 as the item id.
		grid.performItemClick(grid.getChildAt(0), 0, 4);
		// 先显示的是取交易服务器的进度框
		waitFor("the logon dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.etTraderID) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog opens with trader ID "0001" already filled in.
		assertEquals("0001", ((EditText) dialog.findViewById(R.id.etTraderID)).getText().toString());
		((EditText) dialog.findViewById(R.id.etTraderPassword)).setText("111111");
		dialog.findViewById(R.id.btnLogonMarket).performClick();

		Intent module = nextStartedActivity();
		assertEquals("gnnt.MEBS.Order.MAIN", module.getAction());
		assertEquals("0001", module.getStringExtra("traderID"));
		assertTrue(module.getLongExtra("sessionID", 0) > 0);
		// The screen closes itself after starting the module.
		waitFor("the screen to close", activity::isFinishing);
	}

	@Test
	public void editModeUnbindsAndBackLeavesItFirst() {
		MarketActivity activity = open(7);
		GridView grid = filled(activity, true, 1);
		// A long press enters edit mode, which shows the cross on the item.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 4);
		View cross = grid.getChildAt(0).findViewById(R.id.cross_icon_ll);
		assertEquals(View.VISIBLE, cross.getVisibility());

		// In edit mode, back only leaves edit mode and hides the cross; the screen stays open.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(View.INVISIBLE, cross.getVisibility());

		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 4);
		// In edit mode a tap asks for confirmation to unbind instead of opening the market.
		grid.performItemClick(grid.getChildAt(0), 0, 4);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// 解绑后已签约为空，转到未签约页，市场在其中
		waitFor("the not-signed page", () -> activity.rbNoSigned.isChecked());
		// The one unbound market now appears on the not-signed page.
		assertEquals(1, filled(activity, false, 1).getCount());
		activity.onBackPressed();
		// Out of edit mode, back closes the screen.
		assertTrue(activity.isFinishing());
	}
}
