/*
 * Holds the reply to an unbind request: RESULT has a message and a return code, which getRetCode
 * parses from text to a long.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 解除绑定返回
 */
public class UnBindingResponseVO extends RepVO {
	public class UnBindingResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	private UnBindingResult RESULT;

	public UnBindingResult getResult() {
		return RESULT;
	}
}
