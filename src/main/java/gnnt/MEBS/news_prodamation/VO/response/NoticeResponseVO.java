/*
 * Reply with market notices: RESULT holds the return code and message, and RESULTLIST.REC holds
 * the NoticeInfo records, each naming its market, title and time.
 */
package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 公告
 */
public class NoticeResponseVO extends RepVO {
	public class NoticeResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class NoticeResultList {
		private ArrayList<NoticeInfo> REC;

		public ArrayList<NoticeInfo> getRecords() {
			return REC;
		}
	}

	private NoticeResult RESULT;
	private NoticeResultList RESULTLIST;

	public NoticeResult getResult() {
		return RESULT;
	}

	public NoticeResultList getResultList() {
		return RESULTLIST;
	}

	public static class NoticeInfo {
		private String MARKETID;
		private String MARKETNAME;
		private String TITLE;
		private String TIME;

		/**
		 * MARKETID arrives as text and is converted to an int on each call with
		 * StrConvertTool.strToInt.
		 */
		public int getMarketID() {
			return StrConvertTool.strToInt(MARKETID);
		}

		public String getMarketName() {
			return MARKETNAME;
		}

		public String getTitle() {
			return TITLE;
		}

		/**
		 * TIME is passed on as the server's text, without parsing.
		 */
		public String getTime() {
			return TIME;
		}
	}
}
