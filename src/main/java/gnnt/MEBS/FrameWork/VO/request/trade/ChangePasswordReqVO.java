/*
 * Builds the "changepassword" request with a ChangePasswordRepVO for the reply. It sends the user
 * ID, the long session ID as text, and both passwords.
 */
package gnnt.MEBS.FrameWork.VO.request.trade;

import gnnt.MEBS.FrameWork.VO.response.trade.ChangePasswordRepVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 交易服务器：修改已登录交易员的密码
 */
public class ChangePasswordReqVO extends ReqVO {
	private String USERID;
	private String SESSIONID;
	private String OLDPASSWORD;
	private String NEWPASSWORD;

	@Override
	protected void setProtocolName() {
		this.protocolName = "changepassword";
	}

	@Override
	public RepVO getRepVO() {
		return new ChangePasswordRepVO();
	}

	public void setUserID(String userID) {
		this.USERID = userID;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	public void setOldPassword(String oldPassword) {
		this.OLDPASSWORD = oldPassword;
	}

	/**
	 * Old and new passwords are kept as given; this class neither compares them nor checks their
	 * strength.
	 */
	public void setNewPassword(String newPassword) {
		this.NEWPASSWORD = newPassword;
	}
}
