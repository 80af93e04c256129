/*
 * Holds the feedback reply. FeedBackActivity shows its message and closes only when getRetCode,
 * parsed from text to a long, is at least 0.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 意见反馈返回
 */
public class FeedBackResponseVO extends RepVO {
	public class FeedBackResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	private FeedBackResult RESULT;

	public FeedBackResult getResult() {
		return RESULT;
	}
}
