/*
 * Reply with the top news: RESULT has the return code and message, and RESULTLIST.REC holds the
 * NewsTop records. NewsWelcomeActivity keeps that records list itself, not a copy, and leaves its
 * field unset when the code is not 0.
 */
package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 资讯头条；图片和详情地址相对于资讯服务器地址
 */
public class NewsTopResponseVO extends RepVO {
	public class NewsTopResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class NewsTopResultList {
		private ArrayList<NewsTop> REC;

		public ArrayList<NewsTop> getRecords() {
			return REC;
		}
	}

	private NewsTopResult RESULT;
	private NewsTopResultList RESULTLIST;

	public NewsTopResult getResult() {
		return RESULT;
	}

	public NewsTopResultList getResultList() {
		return RESULTLIST;
	}

	/**
	 * Read-only record; besides its own id, each item carries the id of its column in MODEID.
	 */
	public static class NewsTop {
		private String ID;
		private String MODEID;
		private String TITLE;
		private String IMAGEURL;
		private String DETAILURL;

		public String getID() {
			return ID;
		}

		public String getModeID() {
			return MODEID;
		}

		public String getTitle() {
			return TITLE;
		}

		public String getImageUrl() {
			return IMAGEURL;
		}

		public String getDetailUrl() {
			return DETAILURL;
		}
	}
}
