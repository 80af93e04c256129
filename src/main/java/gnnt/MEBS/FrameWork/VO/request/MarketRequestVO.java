/*
 * Builds the "market" request with a MarketResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 市场列表，只取UPTIME之后变化的市场
 */
public class MarketRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String MARKETID;
	private String UPTIME;

	@Override
	protected void setProtocolName() {
		this.protocolName = "market";
	}

	@Override
	public RepVO getRepVO() {
		return new MarketResponseVO();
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
	 * The long time is sent as decimal text with no unit conversion, so whatever the caller
	 * passes, such as 0, is exactly what the server receives.
	 */
	public void setUptime(long uptime) {
		this.UPTIME = String.valueOf(uptime);
	}
}
