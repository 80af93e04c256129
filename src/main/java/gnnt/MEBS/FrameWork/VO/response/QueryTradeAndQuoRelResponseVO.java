/*
 * Holds a market's mapping from trade modules to quotations: RESULT gives the status, and
 * RESULTLIST gives one RelationInfo per pairing.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场的交易模块与行情对应关系
 */
public class QueryTradeAndQuoRelResponseVO extends RepVO {
	public class QueryTradeAndQuoRelResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class QueryTradeAndQuoRelResultList {
		/**
		 * Starts empty. The getter returns this same list as a List, so callers edit it directly.
		 */
		private ArrayList<RelationInfo> REC = new ArrayList<RelationInfo>();

		public List<RelationInfo> getRelationInfoList() {
			return REC;
		}
	}

	/**
	 * An inner class, so an instance needs an enclosing reply. Both IDs stay text, unlike
	 * QueryQuoAndTradeRelResponseVO, which parses them to int.
	 */
	public class RelationInfo {
		private String TRADEMODELID;
		private String QUOTATIONID;

		public String getTradeModelID() {
			return TRADEMODELID;
		}

		public String getQuotationID() {
			return QUOTATIONID;
		}
	}

	private QueryTradeAndQuoRelResult RESULT;
	private QueryTradeAndQuoRelResultList RESULTLIST;

	public QueryTradeAndQuoRelResult getResult() {
		return RESULT;
	}

	public QueryTradeAndQuoRelResultList getResultList() {
		return RESULTLIST;
	}
}
