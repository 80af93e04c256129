/*
 * Holds the trade server's password-change reply. ChangePasswordActivity shows a toast and closes
 * on success; otherwise it shows getRetMessage in a dialog.
 */
package gnnt.MEBS.FrameWork.VO.response.trade;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 修改交易员密码返回：返回码不小于0为成功
 */
public class ChangePasswordRepVO extends RepVO {
	public class ChangePasswordResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	private ChangePasswordResult RESULT;

	public ChangePasswordResult getResult() {
		return RESULT;
	}
}
