/*
 * Reply carrying the news server name along with the return code and message.
 */
package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 资讯服务器名称返回
 */
public class GetServerNameResponseVO extends RepVO {
	public class GetServerNameResult {
		private String RETCODE;
		private String MESSAGE;
		private String SERVERNAME;

		/**
		 * RETCODE stays text and is parsed to a long on every call.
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

	private GetServerNameResult RESULT;

	public GetServerNameResult getResult() {
		return RESULT;
	}
}
