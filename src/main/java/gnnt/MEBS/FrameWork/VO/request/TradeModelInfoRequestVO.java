/*
 * Builds the "trademodelinfo" request with a TradeModelInfoResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.TradeModelInfoResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 交易模块列表；带MARKETID时只取该市场的
 */
public class TradeModelInfoRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String MARKETID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "trademodelinfo";
	}

	@Override
	public RepVO getRepVO() {
		return new TradeModelInfoResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	/**
	 * If left uncalled, MARKETID stays null; once called, it holds the decimal text, so -1 is sent
	 * as "-1".
	 */
	public void setMarketID(int marketID) {
		this.MARKETID = String.valueOf(marketID);
	}
}
