/*
 * Holds a ranking list reply: a RESULT record with a return code and a message, and a RESULTLIST
 * whose REC list holds RankingListInfo rows. Each row keeps its values as raw strings and formats
 * them only when a getter is called, turning numbers into display strings through StrConvertTool.
 * RankingListInfo is static, unlike the two result classes, so a row can exist without an
 * enclosing response.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RankingListInfoResponseVO extends RepVO {
	private RankingListInfoResult RESULT;
	private RankingListInfoResultList RESULTLIST;

	public class RankingListInfoResult {
		private String RETCODE;
		private String MESSAGE;

		public RankingListInfoResult() {
			super();
		}

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class RankingListInfoResultList {
		private ArrayList<RankingListInfo> REC;

		public RankingListInfoResultList() {
			super();
		}

		public ArrayList<RankingListInfo> getRankingListInfo() {
			return REC;
		}
	}

	public RankingListInfoResult getResult() {
		return RESULT;
	}

	public RankingListInfoResultList getResultList() {
		return RESULTLIST;
	}

	public static class RankingListInfo {
		// field names are the protocol's tag names
		private String I;
		private String M;
		private String Q;
		private String S;
		private String U;
		private String V;

		public int getMarketId() {
			return StrConvertTool.strToInt(I);
		}

		public String getMarketValue() {
			// V must hold a decimal string such as "1234.5", because new BigDecimal throws
			// NumberFormatException on other text and NullPointerException on null. The value then
			// goes to formatBigNumber as a double.
			BigDecimal bd = new BigDecimal(V);
			
			return StrConvertTool.formatBigNumber(bd.doubleValue());
		}

		public String getRange() {
			// Treats U as a fraction and multiplies it by 100 before formatting, so "0.0125"
			// reaches fmtDouble2WithoutSparator as about 1.25.
			return StrConvertTool.fmtDouble2WithoutSparator(StrConvertTool.strToDouble(U) * 100);
		}

		public String getTradeAmount() {
			// Follows the same path as getMarketValue but reads M. getTradeCount instead parses Q
			// with strToDouble and skips BigDecimal.
			BigDecimal bd = new BigDecimal(M);
			
			return StrConvertTool.formatBigNumber(bd.doubleValue());
		}

		public String getTradeCount() {
			return StrConvertTool.formatBigNumber(StrConvertTool.strToDouble(Q));
		}

		public String getStatus() {
			return S;
		}

		/**
		 * Prints the raw tag strings, not the formatted results of the getters.
		 */
		public String toString() {
			return "RankingListInfo [" + "MarketId=" + I + ", MarketValue=" + V + ", Range=" + U
					+ ", TradeAmount=" + M + ", TradeCount=" + Q + ", Status=" + S + "]";
		}
	}
}
