/*
 * Holds a reply whose single RESULT record carries a return code, a message and several server
 * addresses. Only the return code is parsed, to a long; every address comes back as the stored
 * string.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

public class GetServiceResponseVO extends RepVO {

	public class GetServerResult {

		private String RETCODE;
		private String MESSAGE;
		private String FILESERVER;
		// field names are the protocol's tag names
		private String DS;
		private String IS;
		private String HS;

		public GetServerResult() {
			super();
		}

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		public String getFileServer() {
			return FILESERVER;
		}

		/**
		 * The getter names differ from the tags: DS is read by getNPInformationUrl, IS by
		 * getNPFrontMachineUrl and HS by getHSUrl.
		 */
		public String getNPInformationUrl() {
			return DS;
		}

		public String getNPFrontMachineUrl() {
			return IS;
		}

		public String getHSUrl() {
			return HS;
		}
	}

	private GetServerResult RESULT;

	public GetServerResult getResult() {
		return RESULT;
	}

	public GetServiceResponseVO() {

	}

}
