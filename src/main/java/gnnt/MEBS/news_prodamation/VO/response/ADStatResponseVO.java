/*
 * Reply to the ad-click statistics request, holding only a result code and a message.
 */
package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 广告点击统计返回
 */
public class ADStatResponseVO extends RepVO {
	public class ADStatResult {
		private String RETCODE;
		private String MESSAGE;

		/**
		 * RETCODE is kept as text and converted with StrConvertTool.strToLong on each call.
		 */
		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	private ADStatResult RESULT;

	public ADStatResult getResult() {
		return RESULT;
	}
}
