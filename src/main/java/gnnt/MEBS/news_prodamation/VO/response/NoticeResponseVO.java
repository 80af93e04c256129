package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 公告
 */
public class NoticeResponseVO extends RepVO {
	public static class NoticeInfo {
		private String MARKETID;
		private String MARKETNAME;
		private String TITLE;
		private String TIME;

		public int getMarketID() {
			return StrConvertTool.strToInt(MARKETID);
		}

		public String getMarketName() {
			return MARKETNAME;
		}

		public String getTitle() {
			return TITLE;
		}

		public String getTime() {
			return TIME;
		}
	}
}
