/*
 * Builds the "logon" request from a user ID and password only, with a LogonResponseVO for the
 * reply; it sends no pinsCode or session ID.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.LogonResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 平台用户登录，成功时返回码即会话号
 */
public class LogonRequestVO extends ReqVO {
	private String USERID;
	private String PASSWORD;

	@Override
	protected void setProtocolName() {
		this.protocolName = "logon";
	}

	@Override
	public RepVO getRepVO() {
		return new LogonResponseVO();
	}

	public void setUserID(String userID) {
		this.USERID = userID;
	}

	public void setPassword(String password) {
		this.PASSWORD = password;
	}
}
