/*
 * Opens the multi-market home MainActivity with one trade module installed. It checks, in order,
 * the grid titles, the ranking pager and its first page, the ad banner, and a tap on a module.
 * Rankings and ads load in the background, so each is waited for before it is read. Tapping a
 * module starts MarketActivity with the module's trade model ID.
 */
package gnnt.MEBS.FrameWork.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import gnnt.MEBS.FrameWork.adapter.ChartPagerAdapter;
import gnnt.MEBS.FrameWork.fragment.ChartsFragment;
import gnnt.MEBS.FrameWork62.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 5: the multi-market home with its ranking pager and ad banner. */
public class MainActivityTest extends HomeTestBase {
	@Test
	public void homeShowsRankingsAdsAndOpensTheMarketsOfAModule() {
		installModule("gnnt.MEBS.Issue", 3);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = controller.get();
		// multi-market, not logged on: every module, no password or logout items
		assertEquals(Arrays.asList("发售", "现货", "订单", "竞价", "行情", "资讯", "公告", "开户", "更新", "流量统计", "意见反馈", "关于", "退出"),
				titles(gridItems(home)));

		ViewPager rankPager = (ViewPager) home.getRankPager();
		// There are two ranking pages; only the first page's grid is read.
		assertEquals(2, rankPager.getAdapter().getCount());
		ChartsFragment charts = ((ChartPagerAdapter) rankPager.getAdapter()).getFragments().get(0);
		final GridView rankGrid = (GridView) charts.getView().findViewById(R.id.rank_NoScrollGV);
		// The first ranking page shows six entries once loaded.
		waitFor("the rankings", () -> rankGrid.getAdapter().getCount() == 6);
		View first = rankGrid.getAdapter().getView(0, null, rankGrid);
		// The first entry carries a visible medal image.
		assertEquals(View.VISIBLE, first.findViewById(R.id.main_rank_medal).getVisibility());
		assertTrue(((ImageView) first.findViewById(R.id.main_rank_medal)).getDrawable() != null);
		// The sixth entry opens RankingListActivity for module 1.
		rankGrid.getAdapter().getView(5, null, rankGrid).performClick();
		Intent more = nextStartedActivity();
		assertEquals(RankingListActivity.class.getName(), more.getComponent().getClassName());
		assertEquals(1, more.getIntExtra("moduleID", 0));

		waitFor("the ad banner", () -> home.findViewById(R.id.rl_ad).getVisibility() == View.VISIBLE);
		// The banner pager holds two ads.
		assertEquals(2, ((ViewPager) home.findViewById(R.id.main_ad_viewpager)).getAdapter().getCount());

		// Tapping 发售 opens the market list for trade model 1.
		tap(home, "发售");
		Intent markets = nextStartedActivity();
		assertEquals(MarketActivity.class.getName(), markets.getComponent().getClassName());
		assertEquals(1, markets.getIntExtra("tradeModelID", 0));
		controller.pause().stop().destroy(); // ends the ranking polls
	}
}
