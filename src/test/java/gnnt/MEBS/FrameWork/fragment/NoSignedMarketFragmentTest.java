/*
 * Checks the search box on the not-signed markets page. The page is opened from MarketActivity on
 * the server's market list, and the test waits through filled until the grid shows 2 markets.
 * Typing text should then keep only the markets whose name contains it. Text that matches nothing
 * hides the grid and shows llSearchFail, and clearing the text brings both markets back.
 */
package gnnt.MEBS.FrameWork.fragment;

import static gnnt.MEBS.FrameWork.activitys.MarketActivityTest.filled;
import static gnnt.MEBS.FrameWork.activitys.MarketActivityTest.grid;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.FrameWork.MarketsSession;
import gnnt.MEBS.FrameWork.activitys.MarketActivity;
import gnnt.MEBS.FrameWork.activitys.MarketActivityTest;
import gnnt.MEBS.FrameWork.adapter.FragmentMarketGridAdapter.FragmentMarketItem;
import gnnt.MEBS.FrameWork62.R;

import org.junit.Test;

public class NoSignedMarketFragmentTest extends AppTestBase {
	@Test
	public void searchKeepsTheMarketsWhoseNameHoldsTheText() {
		MarketsSession.logOn(server.url("/files/"));
		MarketActivity activity = MarketActivityTest.open(1);
		activity.rbNoSigned.performClick();
		GridView grid = filled(activity, false, 2);
		View page = (View) grid.getParent();
		EditText search = (EditText) page.findViewById(R.id.etSearch);

		search.setText("华北");
		// The grid is looked up again after the first search, and the later checks use that same
		// instance.
		grid = grid(activity, false);
		assertEquals(1, grid.getCount());
		assertEquals("华北市场", ((FragmentMarketItem) grid.getItemAtPosition(0)).getMarketInfo().getMarketName());

		search.setText("西部");
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.llSearchFail).getVisibility());

		// An empty search text must show every market again and hide the no-result view.
		search.setText("");
		assertEquals(2, grid.getCount());
		assertEquals(View.GONE, page.findViewById(R.id.llSearchFail).getVisibility());
	}
}
