/*
 * Holds the reply to a device-info report: RESULT carries a message and a return code, which
 * getRetCode parses from text to a long.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 设备信息上报返回
 */
public class StartDeviceInfoResponseVO extends RepVO {
	public class StartDeviceInfoResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	private StartDeviceInfoResult RESULT;

	public StartDeviceInfoResult getResult() {
		return RESULT;
	}
}
