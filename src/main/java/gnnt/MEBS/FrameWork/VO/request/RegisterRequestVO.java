/*
 * Builds the "register" request from the new user's ID, name, password, phone and mail, with a
 * RegisterResponseVO for the reply; it sends no pinsCode or session.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.RegisterResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 注册平台用户
 */
public class RegisterRequestVO extends ReqVO {
	private String USERID;
	private String NAME;
	private String PASSWORD;
	private String PHONE;
	private String MAIL;

	@Override
	protected void setProtocolName() {
		this.protocolName = "register";
	}

	@Override
	public RepVO getRepVO() {
		return new RegisterResponseVO();
	}

	public void setUserID(String userID) {
		this.USERID = userID;
	}

	public void setName(String name) {
		this.NAME = name;
	}

	/**
	 * Stored as given; no hashing or length check happens here.
	 */
	public void setPassword(String password) {
		this.PASSWORD = password;
	}

	public void setPhone(String phone) {
		this.PHONE = phone;
	}

	public void setMail(String mail) {
		this.MAIL = mail;
	}
}
