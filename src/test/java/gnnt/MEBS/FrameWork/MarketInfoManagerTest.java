/*
 * Tests how MarketInfoManager moves market items between its signed and unsigned maps, which are
 * keyed by trade model ID as a string. Each test clears the singleton first because its maps
 * outlive a single test. The first test takes market 1 out of the signed lists and puts it back.
 * The second checks which lists a call changes when the trade model passed does not hold the
 * market.
 */
package gnnt.MEBS.FrameWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;
import gnnt.MEBS.FrameWork.activitys.WaitActivity;
import gnnt.MEBS.FrameWork.adapter.FragmentMarketGridAdapter.FragmentMarketItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MarketInfoManagerTest extends AppTestBase {
	/**
	 * Each call builds a new item holding a new BindMarketInfo for the given market, always with
	 * the same trader ID.
	 */
	private static FragmentMarketItem item(int marketID) {
		BindMarketInfo info = new BindMarketInfo();
		info.setMarketID(marketID);
		info.setTraderID("1001");
		FragmentMarketItem item = new FragmentMarketItem();
		item.setMarketInfo(info);
		return item;
	}

	@Test
	public void aMarketMovesBetweenSignedAndUnsignedUnderEveryTradeModel() {
		MarketInfoManager.getInstance().clear();
		MarketInfoManager manager = MarketInfoManager.getInstance();
		FragmentMarketItem market1 = item(1), market2 = item(2);
		manager.getSignedMarketMap().put("1", new ArrayList<FragmentMarketItem>(Arrays.asList(market1)));
		manager.getSignedMarketMap().put("4", new ArrayList<FragmentMarketItem>(Arrays.asList(market1, market2)));

		// Unsigning under trade model 1 also takes market 1 out of trade model 4's list and adds
		// it to the unsigned lists of both models.
		manager.unsignMarketInfo(1, market1.getMarketInfo());
		assertEquals(0, manager.getSignedMarketMap().get("1").size());
		assertEquals(Arrays.asList(market2), manager.getSignedMarketMap().get("4"));
		assertEquals(Arrays.asList(market1), manager.getNoSignedMarketMap().get("1"));
		assertEquals(Arrays.asList(market1), manager.getNoSignedMarketMap().get("4"));

		BindMarketInfo bound = item(1).getMarketInfo();
		// Signing again under model 4 puts market 1 back under both models, after market 2 in
		// model 4's list, and empties model 4's unsigned list. The existing item receives the new
		// BindMarketInfo; no new item is made.
		manager.updateMarketInfo(4, bound);
		assertEquals(Arrays.asList(market1), manager.getSignedMarketMap().get("1"));
		assertEquals(Arrays.asList(market2, market1), manager.getSignedMarketMap().get("4"));
		assertEquals(0, manager.getNoSignedMarketMap().get("4").size());
		assertSame(bound, market1.getMarketInfo());
	}

	@Test
	public void eachCallActsOnItsOwnMarketOnly() {
		MarketInfoManager.getInstance().clear();
		MarketInfoManager manager = MarketInfoManager.getInstance();
		Robolectric.buildActivity(WaitActivity.class).setup(); // the screen a new item takes its logo through
		FragmentMarketItem market1 = item(1), market2 = item(2);
		manager.getNoSignedMarketMap().put("1", new ArrayList<FragmentMarketItem>(Arrays.asList(market1)));
		manager.getNoSignedMarketMap().put("4", new ArrayList<FragmentMarketItem>(Arrays.asList(market2)));
		// Moves market 1 into model 1's signed list so that market 2 is the only unsigned market
		// left, under model 4.
		manager.updateMarketInfo(1, market1.getMarketInfo());

		// market 2 is not among trade model 1's unsigned markets: it gets an item of its own
		manager.updateMarketInfo(1, item(2).getMarketInfo());
		assertEquals(Arrays.asList(market1), manager.getSignedMarketMap().get("1"));
		assertEquals(0, manager.getNoSignedMarketMap().get("4").size());
		// Market 2 lands in model 4's signed list even though the call named model 1.
		assertEquals(2, manager.getSignedMarketMap().get("4").get(0).getMarketInfo().getMarketID());

		// trade model 7 has no signed markets: nothing moves
		manager.unsignMarketInfo(7, market1.getMarketInfo());
		assertEquals(Arrays.asList(market1), manager.getSignedMarketMap().get("1"));
	}
}
