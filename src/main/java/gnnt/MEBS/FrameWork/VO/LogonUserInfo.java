/*
 * Plain holder for the platform user after activation. Its pinsCode and long session ID match the
 * PINSCODE and SESSIONID parameters of the request classes.
 */
package gnnt.MEBS.FrameWork.VO;

/**
 * 激活码校验通过后的平台用户
 */
public class LogonUserInfo {
	private String pinsCode;
	private String userID;
	private String name;
	private String phone;
	private String mail;
	/** 用户在框架服务器上的会话号 */
	private long sessionID;

	public String getPinsCode() {
		return pinsCode;
	}

	public void setPinsCode(String pinsCode) {
		this.pinsCode = pinsCode;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public long getSessionID() {
		return sessionID;
	}

	/**
	 * Kept as a long; the request setters turn it into decimal text, so 42 is sent as "42".
	 */
	public void setSessionID(long sessionID) {
		this.sessionID = sessionID;
	}
}
