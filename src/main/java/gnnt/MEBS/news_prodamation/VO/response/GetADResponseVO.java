/*
 * Reply to the ad request: RESULT holds the return code, the message and the ads as one JSON
 * string, which callers parse into NewsTopAD or NewsListAD lists themselves. The two ad classes
 * differ only in which JSON keys they keep.
 */
package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 广告返回：ADJSON为广告的JSON数组，每项{"id","imgurl","ajurl","time","mid","title","index"}，
 * 图片地址相对于资讯服务器地址。NewsTopAD、NewsListAD用Gson从中读出。
 */
public class GetADResponseVO extends RepVO {
	public class GetADResult {
		private String RETCODE;
		private String MESSAGE;
		private String ADJSON;

		/**
		 * Callers treat 0 as success; NewsWelcomeActivity reads ADJSON only in that case.
		 */
		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		public String getADJson() {
			return ADJSON;
		}
	}

	/**
	 * 资讯头条广告
	 */
	public static class NewsTopAD {
		/**
		 * Field names must match the lowercase JSON keys exactly, because no name mapping is
		 * given; renaming a field leaves it null after parsing.
		 */
		private String id;
		private String imgurl;
		private String ajurl;
		private String mid;

		public String getId() {
			return id;
		}

		public String getImgUrl() {
			return imgurl;
		}

		public String getUrl() {
			return ajurl;
		}

		public String getMid() {
			return mid;
		}
	}

	/**
	 * 资讯列表广告，插在列表第index条（从1起）
	 */
	public static class NewsListAD implements Comparable<NewsListAD> {
		private String id;
		private String imgurl;
		private String ajurl;
		private String mid;
		private String title;
		private int index;

		public String getId() {
			return id;
		}

		public String getImgUrl() {
			return imgurl;
		}

		public String getUrl() {
			return ajurl;
		}

		public String getMid() {
			return mid;
		}

		public String getTitle() {
			return title;
		}

		public int getIndex() {
			return index;
		}

		/**
		 * Orders list ads by ascending index, e.g. 2 before 5. The explicit comparisons avoid the
		 * overflow that index - other.index could give for values of opposite sign near the int
		 * limits.
		 */
		@Override
		public int compareTo(NewsListAD other) {
			return index < other.index ? -1 : (index == other.index ? 0 : 1);
		}
	}

	private GetADResult RESULT;

	public GetADResult getResult() {
		return RESULT;
	}
}
