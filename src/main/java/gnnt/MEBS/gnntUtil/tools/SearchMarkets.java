/*
 * Filters a held set of markets by a substring of the name; setData replaces the set, and
 * inputMatch builds a new renumbered array without changing it.
 */
package gnnt.MEBS.gnntUtil.tools;

import android.util.SparseArray;

/**
 * 按名称查找市场
 */
public class SearchMarkets {
	/**
	 * Starts empty, so inputMatch returns an empty result before setData is called.
	 */
	private SparseArray<SimpleMarket> data = new SparseArray<SimpleMarket>();

	public void setData(SparseArray<SimpleMarket> data) {
		this.data = data;
	}

	/**
	 * @return 名称中包含input的市场，按原顺序，键为在结果中的位置（0起）
	 */
	public SparseArray<SimpleMarket> inputMatch(String input) {
		SparseArray<SimpleMarket> matched = new SparseArray<SimpleMarket>();
		// Iteration by index with valueAt ignores the original keys and follows SparseArray's
		// ascending key order.
		for (int i = 0; i < data.size(); i++) {
			SimpleMarket market = data.valueAt(i);
			// Matching is a case-sensitive substring test: an empty input matches every named
			// market, and markets with null names never match.
			if (market.getMarketName() != null && market.getMarketName().contains(input)) {
				// Using the current size as the key gives keys 0, 1, 2 and so on, so matches at
				// source keys 4 and 9 become keys 0 and 1; getSrcPos still gives the position the
				// caller set.
				matched.put(matched.size(), market);
			}
		}
		return matched;
	}

	/**
	 * 参与查找的市场：名称和在原列表中的位置
	 */
	public static class SimpleMarket {
		private String marketName;
		private int srcPos;

		public String getMarketName() {
			return marketName;
		}

		public void setMarketName(String marketName) {
			this.marketName = marketName;
		}

		public int getSrcPos() {
			return srcPos;
		}

		public void setSrcPos(int srcPos) {
			this.srcPos = srcPos;
		}
	}
}
