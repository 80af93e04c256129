/*
 * Holds the framework login reply. On success LoginActivity saves getRetCode into LogonUserInfo
 * before opening ActivateActivity.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 登录返回：返回码不小于0即成功，并是会话号
 */
public class LogonResponseVO extends RepVO {
	public class LogonResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	private LogonResult RESULT;

	public LogonResult getResult() {
		return RESULT;
	}
}
