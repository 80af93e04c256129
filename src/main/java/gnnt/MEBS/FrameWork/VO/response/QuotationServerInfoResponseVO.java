/*
 * Holds the list of quotation servers: RESULT gives the status, and RESULTLIST gives one
 * QuotationServerInfo per server.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 行情服务器列表
 */
public class QuotationServerInfoResponseVO extends RepVO {
	public class QuotationServerInfoResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class QuotationServerInfoResultList {
		/**
		 * Starts empty. getQuotationServerInfoList returns this very ArrayList, not a copy.
		 */
		private ArrayList<QuotationServerInfo> REC = new ArrayList<QuotationServerInfo>();

		public ArrayList<QuotationServerInfo> getQuotationServerInfoList() {
			return REC;
		}
	}

	/**
	 * Each server is an IP with separate socket and HTTP ports. The ports stay text, so a caller
	 * must parse them before using them as numbers.
	 */
	public class QuotationServerInfo {
		private String IP;
		private String SOCKETPORT;
		private String HTTPPORT;

		public String getIP() {
			return IP;
		}

		public String getSocketPort() {
			return SOCKETPORT;
		}

		public String getHttpPort() {
			return HTTPPORT;
		}
	}

	private QuotationServerInfoResult RESULT;
	private QuotationServerInfoResultList RESULTLIST;

	public QuotationServerInfoResult getResult() {
		return RESULT;
	}

	public QuotationServerInfoResultList getResultList() {
		return RESULTLIST;
	}
}
