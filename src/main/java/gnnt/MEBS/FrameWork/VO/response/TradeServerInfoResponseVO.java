/*
 * Holds a trade server list reply: a RESULT record with a return code and a message, and a
 * RESULTLIST whose REC list holds TradeServerInfo entries, each a name and URL pair. Only the
 * return code is converted, to a long via StrConvertTool; the name and URL come back as stored
 * strings.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class TradeServerInfoResponseVO extends RepVO {

	public class TradeServerInfoResult {
		private String RETCODE;
		private String MESSAGE;

		public TradeServerInfoResult() {
			super();
		}

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class TradeServerInfo {
		private String TRADENAME;
		private String TRADEURL;

		public TradeServerInfo() {
			super();
		}

		public String getTradeName() {
			return TRADENAME;
		}

		public String getTradeUrl() {
			return TRADEURL;
		}
	}

	public class TradeServerInfoResultList {
		private ArrayList<TradeServerInfo> REC;

		public TradeServerInfoResultList() {
			super();
		}

		/**
		 * Returns the list object itself, not a copy, so any change a caller makes to it changes
		 * this response's contents.
		 */
		public ArrayList<TradeServerInfo> getTradeServerInfoList() {
			return REC;
		}
	}

	private TradeServerInfoResult RESULT;
	private TradeServerInfoResultList RESULTLIST;

	public TradeServerInfoResult getResult() {
		return RESULT;
	}

	public TradeServerInfoResultList getResultList() {
		return RESULTLIST;
	}
}
