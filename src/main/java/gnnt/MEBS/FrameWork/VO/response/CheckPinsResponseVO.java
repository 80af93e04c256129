/*
 * Holds the reply to a pinsCode login: RESULT carries the return code plus the user's ID, name,
 * phone and mail as plain text.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * pinsCode登录返回：返回码不小于0即成功，并是会话号
 */
public class CheckPinsResponseVO extends RepVO {
	public class CheckPinsResult {
		private String RETCODE;
		private String MESSAGE;
		private String USERID;
		private String NAME;
		private String PHONE;
		private String MAIL;

		/**
		 * Parsed from text to a long on each call.
		 */
		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		public String getUserID() {
			return USERID;
		}

		public String getName() {
			return NAME;
		}

		public String getPhone() {
			return PHONE;
		}

		public String getMail() {
			return MAIL;
		}
	}

	private CheckPinsResult RESULT;

	public CheckPinsResult getResult() {
		return RESULT;
	}
}
