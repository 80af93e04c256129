/*
 * Keeps one process-wide store of market items, grouped by trade-mode key into subscribed and
 * unsubscribed maps, plus a map of per-market flags. updateMarketInfo finds or builds the item for
 * a market and moves every item with that market ID from unsubscribed lists to subscribed ones.
 * unsignMarketInfo does the reverse. Both methods leave the moved item in currentItem, which each
 * call overwrites. clear empties and drops all of this and resets the singleton, so the next
 * getInstance starts with empty maps.
 */
package gnnt.MEBS.FrameWork;

import android.content.Context;

import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;
import gnnt.MEBS.FrameWork.adapter.FragmentMarketGridAdapter.FragmentMarketItem;
import gnnt.MEBS.FrameWork.utils.ActivityStack;
import gnnt.MEBS.gnntUtil.tools.NetWorkFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/*静态单例类，管理市场相关*/
public class MarketInfoManager {

	// 市场信息管理类
	private static MarketInfoManager instance;
	// 已订阅
	private HashMap<String, List<FragmentMarketItem>> signedMarketMap = new HashMap<String, List<FragmentMarketItem>>();

	// 未订阅
	private HashMap<String, List<FragmentMarketItem>> noSignedMarketMap = new HashMap<String, List<FragmentMarketItem>>();
	// 各个市场标志
	private HashMap<String, Boolean> marketFlags = new HashMap<String, Boolean>();
	// 当前操作的市场项
	private FragmentMarketItem currentItem;

	/**
	 * The instance is built lazily on the first call; the null check is repeated inside the class
	 * lock so that threads racing that first call construct only one object.
	 */
	public static MarketInfoManager getInstance() {
		if (instance == null) {
			synchronized (MarketInfoManager.class) {
				if (instance == null) {
					instance = new MarketInfoManager();
				}
			}
		}
		return instance;

	}

	// 更新市场信息，并将该市场从未订阅移到已订阅
	public void updateMarketInfo(int tradeModelID, BindMarketInfo marketInfo) {
		// Reset so that a failed lookup below falls through to building a new item.
		currentItem = null;
		HashMap<String, List<FragmentMarketItem>> noSignedMarketMap = MarketInfoManager.getInstance().getNoSignedMarketMap();
		if (noSignedMarketMap != null) {
			// Map keys are the trade model ID as decimal text, so ID 3 looks up "3".
			List<FragmentMarketItem> noSignedMarketInfoItemList = noSignedMarketMap.get(tradeModelID + "");
			if (noSignedMarketInfoItemList != null) {
				for (FragmentMarketItem marketInfoItems : noSignedMarketInfoItemList) {
					// Items match on market ID alone; a found item keeps its existing logo and
					// only takes the new market info.
					if (marketInfoItems.getMarketInfo().getMarketID() == marketInfo.getMarketID()) {
						currentItem = marketInfoItems;
						currentItem.setMarketInfo(marketInfo);
						break;
					}
				}
			} else if (noSignedMarketMap.size() > 0) {
				// 只查找第一个交易模式下的未订阅市场
				Set<String> key = noSignedMarketMap.keySet();
				// Here "first" means first in HashMap iteration order, which is not insertion
				// order.
				Iterator<String> it = key.iterator();
				if (it.hasNext()) {
					String s = it.next();
					List<FragmentMarketItem> firstNoSignedItemList = noSignedMarketMap.get(s);
					if (firstNoSignedItemList != null) {
						for (FragmentMarketItem marketInfoItems : firstNoSignedItemList) {
							if (marketInfoItems.getMarketInfo().getMarketID() == marketInfo.getMarketID()) {
								currentItem = marketInfoItems;
								currentItem.setMarketInfo(marketInfo);
								break;
							}
						}
					}
				}
			}
			// When no item is found, a new one is built. Its logo is fetched from logoBaseUrl +
			// "/" + the market's logo, using the top activity as context; with no activity stack
			// the item has no logo.
			if (currentItem == null) {
				currentItem = new FragmentMarketItem();
				if (ActivityStack.getActivityStack() != null) {
					Context context = ActivityStack.getActivityStack().lastElement();
					if (context != null) {
						currentItem.setLogo(NetWorkFile.getDrawable(context, AppSession.getInstance().getLogoBaseUrl()
								+ "/" + marketInfo.getLogo()));
					}
				}
				currentItem.setMarketInfo(marketInfo);
			}
			HashMap<String, List<FragmentMarketItem>> signedMarketInfoMap = MarketInfoManager.getInstance().getSignedMarketMap();
			HashMap<String, List<FragmentMarketItem>> noSignedMarketInfoMap = MarketInfoManager.getInstance().getNoSignedMarketMap();
			Set<String> key = null;

			// While any unsubscribed key exists, those keys drive the move; otherwise the
			// subscribed keys do. Either way the move runs under every trade mode, not only
			// tradeModelID.
			if (noSignedMarketInfoMap != null && noSignedMarketInfoMap.size() > 0) {
				key = noSignedMarketInfoMap.keySet();
			} else {
				key = signedMarketInfoMap.keySet();
			}

			for (Iterator<String> it = key.iterator(); it.hasNext();) {
				String s = it.next();
				List<FragmentMarketItem> signedItemList = signedMarketInfoMap.get(s);
				List<FragmentMarketItem> noSignedItemList = noSignedMarketInfoMap.get(s);
				if (noSignedItemList != null) {
					// After a removal, i-- keeps the index on the element that slid down: removing
					// index 1 of 3 means index 1 is checked again next.
					for (int i = 0; i < noSignedItemList.size(); i++) {
						FragmentMarketItem marketInfoItems = noSignedItemList.get(i);
						if (marketInfoItems.getMarketInfo().getMarketID() == currentItem.getMarketInfo().getMarketID()) {
							if (signedItemList == null) {
								signedItemList = new ArrayList<FragmentMarketItem>();
							}
							// The contains check stops currentItem being added twice when one list
							// holds several items with the same market ID.
							if (!signedItemList.contains(currentItem)) {
								signedItemList.add(currentItem);
							}
							MarketInfoManager.getInstance().getSignedMarketMap().put(s, signedItemList);
							noSignedItemList.remove(marketInfoItems);
							i--;
							MarketInfoManager.getInstance().getNoSignedMarketMap().put(s, noSignedItemList);
						}
					}
				} else {
					// This branch runs for keys with no unsubscribed list. currentItem is appended
					// to that key's subscribed list without the contains check.
					if (signedItemList == null) {
						signedItemList = new ArrayList<FragmentMarketItem>();
					}

					signedItemList.add(currentItem);
					MarketInfoManager.getInstance().getSignedMarketMap().put(s, signedItemList);
				}
			}
		}
	}

	// 将市场从已订阅移到未订阅
	public void unsignMarketInfo(int tradeModelID, BindMarketInfo marketInfo) {
		// The item is matched on both market ID and trader ID in the signed list for this trade
		// model. Without one there is nothing to move.
		currentItem = null;
		List<FragmentMarketItem> signedMarketInfoItemList = MarketInfoManager.getInstance().getSignedMarketMap()
				.get(tradeModelID + "");
		if (signedMarketInfoItemList != null) {
			for (FragmentMarketItem marketInfoItems : signedMarketInfoItemList) {
				if (marketInfoItems.getMarketInfo().getMarketID() == marketInfo.getMarketID()
						&& marketInfoItems.getMarketInfo().getTraderID().equals(marketInfo.getTraderID())) {
					currentItem = marketInfoItems;
					break;
				}
			}
		}
		if (currentItem == null) {
			return;
		}
		HashMap<String, List<FragmentMarketItem>> signedMarketInfoMap = MarketInfoManager.getInstance().getSignedMarketMap();
		HashMap<String, List<FragmentMarketItem>> noSignedMarketInfoMap = MarketInfoManager.getInstance().getNoSignedMarketMap();
		// Every subscribed trade mode is scanned, and items are matched on market ID only; trader
		// ID was checked just for the lookup above. currentItem, not each matched item, is what
		// goes into the unsubscribed list.
		Set<String> key = signedMarketInfoMap.keySet();
		for (Iterator<String> it = key.iterator(); it.hasNext();) {
			String s = it.next();
			List<FragmentMarketItem> signedItemList = signedMarketInfoMap.get(s);
			List<FragmentMarketItem> noSignedItemList = noSignedMarketInfoMap.get(s);
			for (int i = 0; i < signedItemList.size(); i++) {
				FragmentMarketItem marketInfoItems = signedItemList.get(i);
				if (marketInfoItems.getMarketInfo().getMarketID() == currentItem.getMarketInfo().getMarketID()) {
					signedItemList.remove(marketInfoItems);
					// Same index step-back as in updateMarketInfo, so that adjacent matches are
					// not skipped.
					i--;
					MarketInfoManager.getInstance().getSignedMarketMap().put(s, signedItemList);
					if (noSignedItemList == null) {
						noSignedItemList = new ArrayList<FragmentMarketItem>();
					}

					if (!noSignedItemList.contains(currentItem)) {
						noSignedItemList.add(currentItem);
					}
					MarketInfoManager.getInstance().getNoSignedMarketMap().put(s, noSignedItemList);
				}
			}
		}
	}

	public HashMap<String, List<FragmentMarketItem>> getSignedMarketMap() {
		return signedMarketMap;
	}

	public HashMap<String, List<FragmentMarketItem>> getNoSignedMarketMap() {
		return noSignedMarketMap;
	}

	public HashMap<String, Boolean> getMarketFlags() {
		return marketFlags;
	}

	/**
	 * After clear, the old instance's maps are null, so callers must fetch a fresh instance
	 * through getInstance rather than reuse a held reference.
	 */
	public void clear() {
		if (signedMarketMap != null) {
			signedMarketMap.clear();
			signedMarketMap = null;
		}
		if (noSignedMarketMap != null) {
			noSignedMarketMap.clear();
			noSignedMarketMap = null;
		}
		if (marketFlags != null) {
			marketFlags.clear();
			marketFlags = null;
		}
		if (currentItem != null) {
			currentItem = null;
		}

		instance = null;
	}
}
