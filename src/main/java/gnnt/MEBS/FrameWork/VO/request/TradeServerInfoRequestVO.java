/*
 * Builds the "tradeserverinfo" request, which names both a market and a trade model, with a
 * TradeServerInfoResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 市场某交易模块的交易服务器列表
 */
public class TradeServerInfoRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String MARKETID;
	private String TRADEMODELID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "tradeserverinfo";
	}

	@Override
	public RepVO getRepVO() {
		return new TradeServerInfoResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	public void setMarketID(int marketID) {
		this.MARKETID = String.valueOf(marketID);
	}

	/**
	 * Both IDs are ints stored as decimal text, so market 3 with model 15 sends "3" and "15";
	 * neither is range-checked.
	 */
	public void setTradeModelID(int tradeModelID) {
		this.TRADEMODELID = String.valueOf(tradeModelID);
	}
}
