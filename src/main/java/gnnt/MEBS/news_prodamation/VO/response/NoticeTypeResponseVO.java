package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 公告类型
 */
public class NoticeTypeResponseVO extends RepVO {
	public static class NoticeTypeInfo {
		private String NAME;

		public String getName() {
			return NAME;
		}
	}
}
