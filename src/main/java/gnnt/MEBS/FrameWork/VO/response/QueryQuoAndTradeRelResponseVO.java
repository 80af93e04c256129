/*
 * Holds one reply relating a quotation to its market and trade module. All values sit in RESULT;
 * there is no result list.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 行情所属市场、交易模块，以及用户是否已绑定该市场
 */
public class QueryQuoAndTradeRelResponseVO extends RepVO {
	public class QueryQuoAndTradeRelResult {
		private String RETCODE;
		private String MESSAGE;
		private String MARKETID;
		private String TRADEMODELID;
		private String ISSIGN;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		/**
		 * The market and module IDs are parsed to int on each call.
		 */
		public int getMarketID() {
			return StrConvertTool.strToInt(MARKETID);
		}

		public int getTradeModelID() {
			return StrConvertTool.strToInt(TRADEMODELID);
		}

		/**
		 * True only when ISSIGN is exactly "Y"; null, "y" or any other text gives false.
		 */
		public boolean isSign() {
			return "Y".equals(ISSIGN);
		}
	}

	private QueryQuoAndTradeRelResult RESULT;

	public QueryQuoAndTradeRelResult getResult() {
		return RESULT;
	}
}
