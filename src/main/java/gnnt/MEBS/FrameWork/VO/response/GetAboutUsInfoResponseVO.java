package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 关于我们返回
 */
public class GetAboutUsInfoResponseVO extends RepVO {
	public class GetAboutUsInfoResult {
		private String RETCODE;
		private String MESSAGE;
		private String WEBSITE;
		private String EMAIL;
		private String CUSTPHONE;
		private String PUBLISHDATE;
		private String COPYRIGHT;
		private String ADPHONE;

		/**
		 * Only the return code is converted, to a long on each call; every other field, the
		 * publish date included, comes back as raw text.
		 */
		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		public String getWebSite() {
			return WEBSITE;
		}

		public String getEmail() {
			return EMAIL;
		}

		public String getCustPhone() {
			return CUSTPHONE;
		}

		public String getPublishDate() {
			return PUBLISHDATE;
		}

		public String getCopyRight() {
			return COPYRIGHT;
		}

		public String getADPhone() {
			return ADPHONE;
		}
	}

	private GetAboutUsInfoResult RESULT;

	public GetAboutUsInfoResult getResult() {
		return RESULT;
	}
}
