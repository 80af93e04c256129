/*
 * Holds the trade server's session-check reply, paired with CheckUserReqVO: RESULT gives a return
 * code, a message and a MODULEID kept as text.
 */
package gnnt.MEBS.FrameWork.VO.response.trade;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 交易服务器会话检查返回
 */
public class CheckUserRepVO extends RepVO {
	public class CheckUserResult {
		private String RETCODE;
		private String MESSAGE;
		private String MODULEID;

		/**
		 * Parsed to a long on each call.
		 */
		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		public String getModuleID() {
			return MODULEID;
		}
	}

	private CheckUserResult RESULT;

	public CheckUserResult getResult() {
		return RESULT;
	}
}
