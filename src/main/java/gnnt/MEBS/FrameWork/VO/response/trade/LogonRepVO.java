/*
 * Holds the trade server's logon reply, which LogonReqVO.getRepVO creates: RESULT adds a module ID
 * and a RANDOMKEY to the return code and message.
 */
package gnnt.MEBS.FrameWork.VO.response.trade;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 交易服务器登录返回：返回码大于0即成功，并是交易会话号
 */
public class LogonRepVO extends RepVO {
	public class LogonResult {
		private String RETCODE;
		private String MESSAGE;
		private String MODULEID;
		private String RANDOMKEY;

		/**
		 * Parsed to a long on every call.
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

		public String getRandomKey() {
			return RANDOMKEY;
		}
	}

	private LogonResult RESULT;

	public LogonResult getResult() {
		return RESULT;
	}
}
