/*
 * Builds the "checkpins" request from a pinsCode and device ID, with a CheckPinsResponseVO for the
 * reply; unlike most requests here, it sends no session ID.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.CheckPinsResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * pinsCode登录，成功时返回码即会话号
 */
public class CheckPinsRequestVO extends ReqVO {
	private String PINSCODE;
	private String DEVICEID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "checkpins";
	}

	@Override
	public RepVO getRepVO() {
		return new CheckPinsResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setDeviceID(String deviceID) {
		this.DEVICEID = deviceID;
	}
}
