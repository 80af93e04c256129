/*
 * Builds the "getactivecode" request, which asks for an activation code to be sent to the given
 * phone, with a GetActiveCodeResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.GetActiveCodeResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 请求把激活码短信发到手机
 */
public class GetActiveCodeRequestVO extends ReqVO {
	private String USERID;
	private String SESSIONID;
	private String PHONE;
	private String MARKETID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "getactivecode";
	}

	@Override
	public RepVO getRepVO() {
		return new GetActiveCodeResponseVO();
	}

	public void setUserID(String userID) {
		this.USERID = userID;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	/**
	 * The phone number is kept as given; no format check happens here.
	 */
	public void setPhone(String phone) {
		this.PHONE = phone;
	}

	public void setMarketID(int marketID) {
		this.MARKETID = String.valueOf(marketID);
	}
}
