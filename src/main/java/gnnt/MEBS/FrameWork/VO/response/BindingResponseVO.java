/*
 * Holds the reply to a binding request: RESULT gives a message and a return code, which getRetCode
 * parses from text into a long.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 绑定返回
 */
public class BindingResponseVO extends RepVO {
	public class BindingResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	private BindingResult RESULT;

	public BindingResult getResult() {
		return RESULT;
	}
}
