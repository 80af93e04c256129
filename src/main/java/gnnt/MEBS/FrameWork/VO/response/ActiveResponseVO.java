/*
 * Holds the activation reply: RESULT carries a return code, a message and the PINSCODE that
 * getPinCode exposes.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 激活返回：PINSCODE为本设备的pinsCode
 */
public class ActiveResponseVO extends RepVO {
	public class ActiveResult {
		private String RETCODE;
		private String MESSAGE;
		private String PINSCODE;

		/**
		 * The code arrives as text and is turned into a long on each call.
		 */
		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		public String getPinCode() {
			return PINSCODE;
		}
	}

	private ActiveResult RESULT;

	public ActiveResult getResult() {
		return RESULT;
	}
}
