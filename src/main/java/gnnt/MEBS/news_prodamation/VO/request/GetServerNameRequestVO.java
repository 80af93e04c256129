/*
 * Request for the "getservername" protocol carrying only the login pins code and session id; its
 * reply is read into GetServerNameResponseVO.
 */
package gnnt.MEBS.news_prodamation.VO.request;

import gnnt.MEBS.news_prodamation.VO.response.GetServerNameResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 资讯服务器名称
 */
public class GetServerNameRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "getservername";
	}

	@Override
	public RepVO getRepVO() {
		return new GetServerNameResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	/**
	 * Kept as the decimal text of the long session id.
	 */
	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}
}
