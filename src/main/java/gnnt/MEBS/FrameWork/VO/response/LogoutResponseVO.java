/*
 * Holds the reply to a "logout" request as one RESULT record: a return code, parsed to a long by
 * StrConvertTool, and a message string.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

public class LogoutResponseVO extends RepVO {

	public class LogoutResult {
		private String RETCODE;
		private String MESSAGE;

		public LogoutResult() {
			super();
		}

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	private LogoutResult RESULT;

	public LogoutResponseVO() {
	}

	public LogoutResult getResult() {
		return RESULT;
	}

}
