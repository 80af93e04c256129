/*
 * Builds the "logoutuser" request from a user ID and session ID. getRepVO returns a
 * LogoutResponseVO, the same type DestroyManager casts its market logout result to.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.LogoutResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 注销用户登录的会话
 */
public class LogoutUserRequestVO extends ReqVO {
	private String USERID;
	private String SESSIONID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "logoutuser";
	}

	@Override
	public RepVO getRepVO() {
		return new LogoutResponseVO();
	}

	public void setUserID(String userID) {
		this.USERID = userID;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}
}
