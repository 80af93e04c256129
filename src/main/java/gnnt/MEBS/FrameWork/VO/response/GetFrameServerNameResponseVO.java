/*
 * Holds the reply naming the framework server: RESULT has a return code, a message and SERVERNAME.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 框架服务器名称返回
 */
public class GetFrameServerNameResponseVO extends RepVO {
	public class GetFrameServerNameResult {
		private String RETCODE;
		private String MESSAGE;
		private String SERVERNAME;

		/**
		 * The return code is kept as text and parsed to a long each time it is read.
		 */
		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		public String getServerName() {
			return SERVERNAME;
		}
	}

	private GetFrameServerNameResult RESULT;

	public GetFrameServerNameResult getResult() {
		return RESULT;
	}
}
