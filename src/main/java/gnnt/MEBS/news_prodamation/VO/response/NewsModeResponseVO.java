package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 资讯栏目
 */
public class NewsModeResponseVO extends RepVO {
	public static class NewsMode {
		private String ID;
		private String NAME;

		public String getID() {
			return ID;
		}

		public String getName() {
			return NAME;
		}
	}
}
