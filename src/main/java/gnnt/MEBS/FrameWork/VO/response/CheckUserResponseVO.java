/*
 * Holds a session-check reply: RESULT has a message and a return code, parsed to a long so callers
 * can compare it with 1 and 0.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 会话检查返回：1有效，0未登录
 */
public class CheckUserResponseVO extends RepVO {
	public class CheckUserResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	private CheckUserResult RESULT;

	public CheckUserResult getResult() {
		return RESULT;
	}
}
