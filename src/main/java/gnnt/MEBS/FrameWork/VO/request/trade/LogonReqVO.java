/*
 * Builds the "logon" request to a trade server from a user ID, password, ICD and random key.
 * getRepVO supplies a LogonRepVO to receive the reply.
 */
package gnnt.MEBS.FrameWork.VO.request.trade;

import gnnt.MEBS.FrameWork.VO.response.trade.LogonRepVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 交易服务器登录，ICD为平台给的加密串；成功时返回码即交易会话号
 */
public class LogonReqVO extends ReqVO {
	private String USERID;
	private String PASSWORD;
	private String ICD;
	private String RANDOMKEY;

	@Override
	protected void setProtocolName() {
		this.protocolName = "logon";
	}

	@Override
	public RepVO getRepVO() {
		return new LogonRepVO();
	}

	/**
	 * The setters store the text exactly as given; none of them checks for null or empty input.
	 */
	public void setUserID(String userID) {
		this.USERID = userID;
	}

	public void setPassword(String password) {
		this.PASSWORD = password;
	}

	public void setICd(String iCd) {
		this.ICD = iCd;
	}

	public void setRandomKey(String randomKey) {
		this.RANDOMKEY = randomKey;
	}
}
