/*
 * Holds the reply to an activation-code request: RESULT has a message and a return code, which
 * getRetCode parses from text to a long.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 激活码发送返回
 */
public class GetActiveCodeResponseVO extends RepVO {
	public class GetActiveCodeResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	private GetActiveCodeResult RESULT;

	public GetActiveCodeResult getResult() {
		return RESULT;
	}
}
