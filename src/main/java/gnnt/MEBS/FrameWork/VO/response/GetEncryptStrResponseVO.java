/*
 * Holds the reply carrying an encryption string: RESULT has a return code and message, and
 * getEnCryptin returns ENCRYPTIN as received.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 加密串返回
 */
public class GetEncryptStrResponseVO extends RepVO {
	public class GetEncryptStrResult {
		private String RETCODE;
		private String MESSAGE;
		private String ENCRYPTIN;

		/**
		 * Converted from text to a long on every call.
		 */
		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		public String getEnCryptin() {
			return ENCRYPTIN;
		}
	}

	private GetEncryptStrResult RESULT;

	public GetEncryptStrResult getResult() {
		return RESULT;
	}
}
