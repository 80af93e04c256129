/*
 * Builds the "querytradeandquorel" request with a QueryTradeAndQuoRelResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.QueryTradeAndQuoRelResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 由市场查交易模块与行情的对应关系
 */
public class QueryTradeAndQuoRelRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String MARKETID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "querytradeandquorel";
	}

	@Override
	public RepVO getRepVO() {
		return new QueryTradeAndQuoRelResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	/**
	 * Takes the market ID as a String and stores it unchanged, unlike the int setters of the other
	 * requests, so no conversion happens and a null argument leaves the field null.
	 */
	public void setMarketID(String marketID) {
		this.MARKETID = marketID;
	}
}
