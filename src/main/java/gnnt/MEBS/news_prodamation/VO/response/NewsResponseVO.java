/*
 * Reply to both the column news request and the search request: RESULT holds the return code and
 * message, and RESULTLIST.REC holds the News records. NewsHistorySearchActivity shows the records
 * only when RESULT is present with code 0.
 */
package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 资讯列表项；广告也以News插入列表（isAD为真）
 */
public class NewsResponseVO extends RepVO {
	public class NewsResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class NewsResultList {
		private ArrayList<News> REC;

		public ArrayList<News> getRecords() {
			return REC;
		}
	}

	private NewsResult RESULT;
	private NewsResultList RESULTLIST;

	public NewsResult getResult() {
		return RESULT;
	}

	public NewsResultList getResultList() {
		return RESULTLIST;
	}

	/**
	 * The server fields are uppercase; the ad flag is not one of them and starts out false, so
	 * only items marked with setAD(true) count as ads.
	 */
	public static class News {
		private String ID;
		private String TITLE;
		private String INTRO;
		private String IMAGEURL;
		private String DETAILURL;
		private String CREATETIME;
		private boolean ad;

		public String getNewsID() {
			return ID;
		}

		/**
		 * Used as a path: NewsHistorySearchActivity puts AppSession's news information URL in
		 * front of it before opening the page.
		 */
		public String getDetailUrl() {
			return DETAILURL;
		}

		public void setNewsID(String newsID) {
			this.ID = newsID;
		}

		public String getTitle() {
			return TITLE;
		}

		public void setTitle(String title) {
			this.TITLE = title;
		}

		public String getIntro() {
			return INTRO;
		}

		public String getImageUrl() {
			return IMAGEURL;
		}

		public void setImageUrl(String imageUrl) {
			this.IMAGEURL = imageUrl;
		}

		public void setDetailUrl(String detailUrl) {
			this.DETAILURL = detailUrl;
		}

		public String getCreateTime() {
			return CREATETIME;
		}

		public boolean isAD() {
			return ad;
		}

		public void setAD(boolean ad) {
			this.ad = ad;
		}
	}
}
