/*
 * Reply listing the notice types: RESULT holds the return code and message, and RESULTLIST.REC
 * holds the NoticeTypeInfo records, which ProdamationSetActivity turns into checkable push-type
 * items.
 */
package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 公告类型
 */
public class NoticeTypeResponseVO extends RepVO {
	public class NoticeTypeResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class NoticeTypeResultList {
		private ArrayList<NoticeTypeInfo> REC;

		public ArrayList<NoticeTypeInfo> getRecords() {
			return REC;
		}
	}

	private NoticeTypeResult RESULT;
	private NoticeTypeResultList RESULTLIST;

	public NoticeTypeResult getResult() {
		return RESULT;
	}

	public NoticeTypeResultList getResultList() {
		return RESULTLIST;
	}

	public static class NoticeTypeInfo {
		private String ID;
		private String NAME;

		public NoticeTypeInfo() {
		}

		/**
		 * Stores the id as text, the same form the server sends, so 7 becomes "7" and getID gives
		 * back 7.
		 */
		public NoticeTypeInfo(int id, String name) {
			this.ID = String.valueOf(id);
			this.NAME = name;
		}

		/**
		 * ProdamationSetActivity wraps this value in commas, e.g. ",7,", to match it against the
		 * saved push types.
		 */
		public int getID() {
			return StrConvertTool.strToInt(ID);
		}

		public String getName() {
			return NAME;
		}
	}
}
