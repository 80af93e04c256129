/*
 * Holds the reply to registering a trader's login to a market: RESULT has a message and a return
 * code, which getRetCode parses to a long.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 登记交易员登录市场返回
 */
public class MarketLogonInfoResponseVO extends RepVO {
	public class MarketLogonInfoResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	private MarketLogonInfoResult RESULT;

	public MarketLogonInfoResult getResult() {
		return RESULT;
	}
}
