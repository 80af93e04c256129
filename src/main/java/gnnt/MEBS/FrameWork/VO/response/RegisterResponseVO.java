/*
 * Holds the registration reply: RESULT has a message and a return code, parsed from text into a
 * long each time getRetCode is called.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 注册返回
 */
public class RegisterResponseVO extends RepVO {
	public class RegisterResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	private RegisterResult RESULT;

	public RegisterResult getResult() {
		return RESULT;
	}
}
