/*
 * Covers the notice screen; helpers join tab labels and notice titles and find the list of the
 * pager page on screen. The first test checks the tabs, the notices under 全部 and under one market,
 * and the type popup that filters the shown page. The second checks that a notice from a market
 * missing from the session's market list gets the bundled logo.
 */
package gnnt.MEBS.news_prodamation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.VO.response.NoticeResponseVO.NoticeInfo;
import gnnt.MEBS.news_prodamation.activity.ProdamationWelcomeActivity;
import gnnt.MEBS.news_prodamation.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProdamationWelcomeActivityTest extends NewsTestBase {
	static String tabs(ProdamationWelcomeActivity activity) {
		RadioGroup group = (RadioGroup) activity.findViewById(R.id.radiogroup_prodamation_nav);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			names.append(((RadioButton) group.getChildAt(i)).getText()).append(' ');
		}
		return names.toString().trim();
	}

	static String notices(ListView list) {
		StringBuilder titles = new StringBuilder();
		// A null list, which currentList returns while no page sits at the scroll offset, gives an
		// empty string, so the waits keep waiting.
		for (int i = 0; list != null && i < list.getCount(); i++) {
			titles.append(((NoticeInfo) list.getItemAtPosition(i)).getTitle()).append(' ');
		}
		return titles.toString().trim();
	}

	/** Job 18: market tabs with their notices; the type popup filters every page. */
	@Test
	public void noticesByMarketAndType() {
		ProdamationWelcomeActivity activity = Robolectric.buildActivity(ProdamationWelcomeActivity.class).setup().get();
		// 全部 comes first, then the markets in the session's order.
		assertEquals("全部 演示市场 华东市场 华南市场", tabs(activity));
		waitFor("all notices", () -> list(activity, R.id.list_prodamation_page).getCount() == 4);

		((RadioButton) ((RadioGroup) activity.findViewById(R.id.radiogroup_prodamation_nav)).getChildAt(1)).performClick();
		waitFor("the demo market's notices", () -> "演示市场新品种挂牌公告 演示市场结算价格公告".equals(notices(currentList(activity))));

		activity.findViewById(R.id.llScreen).performClick();
		// The type list is read from the latest popup window the screen opened.
		ListView types = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lvType);
		assertEquals(4, types.getCount());
		// Row 2 of the popup picks 结算公告, which is shown on the screen and narrows the 演示市场 page to
		// one notice.
		types.performItemClick(null, 2, 0);
		assertEquals("结算公告", ((TextView) activity.findViewById(R.id.type)).getText().toString());
		waitFor("the filtered notices", () -> "演示市场结算价格公告".equals(notices(currentList(activity))));
	}

	@Test
	public void noticeOfAMarketMissingFromTheListShowsTheBundledLogo() {
		JsonObject notice = new JsonObject();
		// Market 9 is not among the session's markets.
		notice.addProperty("MARKETID", "9");
		notice.addProperty("TYPE", "1");
		notice.addProperty("TITLE", "新市场开业公告");
		notice.addProperty("TIME", "2026-12-16");
		server.data.getAsJsonArray("notices").add(notice);
		ProdamationWelcomeActivity activity = Robolectric.buildActivity(ProdamationWelcomeActivity.class).setup().get();
		waitFor("all notices", () -> list(activity, R.id.list_prodamation_page).getCount() == 5);
		ListView list = list(activity, R.id.list_prodamation_page);
		int position = 0;
		while (!"新市场开业公告".equals(((NoticeInfo) list.getItemAtPosition(position)).getTitle())) {
			position++;
		}
		// The adapter builds a fresh row with no view to reuse, so its picture can be read
		// directly.
		View row = list.getAdapter().getView(position, null, list);
		// getCreatedFromResId tells which drawable resource the picture was made from.
		assertEquals(R.drawable.logo, shadowOf(((ImageView) row.findViewById(R.id.img_prodamation_picture)).getDrawable()).getCreatedFromResId());
	}

	/** The list of the page shown. */
	static ListView currentList(ProdamationWelcomeActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_prodamation_page);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The pager is scrolled to the page on screen, so that page's left edge equals the
			// scroll offset.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return ((PullToRefreshListView) pager.getChildAt(i).findViewById(R.id.list_prodamation_page))
						.getRefreshableView();
			}
		}
		return null;
	}
}
