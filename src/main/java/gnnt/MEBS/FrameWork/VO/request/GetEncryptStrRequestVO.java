/*
 * Builds the "getencryptstr" request from the platform credentials plus a market, trader ID and
 * password, with a GetEncryptStrResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.GetEncryptStrResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 取交易服务器登录用的加密串
 */
public class GetEncryptStrRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String MARKETID;
	private String TRADERID;
	private String PASSWORD;

	@Override
	protected void setProtocolName() {
		this.protocolName = "getencryptstr";
	}

	@Override
	public RepVO getRepVO() {
		return new GetEncryptStrResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	/**
	 * Stored as decimal text, so 7 becomes "7".
	 */
	public void setMarketID(int marketID) {
		this.MARKETID = String.valueOf(marketID);
	}

	public void setTraderID(String traderID) {
		this.TRADERID = traderID;
	}

	/**
	 * Kept as given in a String field; no hashing or encoding is applied here.
	 */
	public void setPassword(String password) {
		this.PASSWORD = password;
	}
}
