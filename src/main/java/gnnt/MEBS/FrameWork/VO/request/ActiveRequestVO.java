/*
 * Builds the "active" request that exchanges an activation code for the device's pinsCode;
 * getRepVO supplies a fresh ActiveResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.ActiveResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 激活设备：用户的短信激活码换取本设备的pinsCode
 */
public class ActiveRequestVO extends ReqVO {
	private String USERID;
	private String SESSIONID;
	private String ACTIVECODE;
	private String MARKETID;
	private String PHONE;
	private String DEVICEID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "active";
	}

	@Override
	public RepVO getRepVO() {
		return new ActiveResponseVO();
	}

	public void setUserID(String userID) {
		this.USERID = userID;
	}

	/**
	 * Numbers are stored as decimal text, so every field is a String, and any setter left uncalled
	 * leaves its field null; setSessionID(42L) gives "42".
	 */
	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	public void setActiveCode(String activeCode) {
		this.ACTIVECODE = activeCode;
	}

	public void setMarketID(int marketID) {
		this.MARKETID = String.valueOf(marketID);
	}

	public void setPhone(String phone) {
		this.PHONE = phone;
	}

	public void setDeviceID(String deviceID) {
		this.DEVICEID = deviceID;
	}
}
