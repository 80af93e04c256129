/*
 * Builds the "marketlogoninfo" request, which reports a trader's market login along with the
 * platform pinsCode and session, with a MarketLogonInfoResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.MarketLogonInfoResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 登记交易员已登录市场
 */
public class MarketLogonInfoRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String MARKETID;
	private String TRADERID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "marketlogoninfo";
	}

	@Override
	public RepVO getRepVO() {
		return new MarketLogonInfoResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	/**
	 * The int market ID is sent as decimal text, so 12 becomes "12".
	 */
	public void setMarketID(int marketID) {
		this.MARKETID = String.valueOf(marketID);
	}

	public void setTraderID(String traderID) {
		this.TRADERID = traderID;
	}
}
