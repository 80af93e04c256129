/*
 * Builds the "bindmarketinfo" query for the markets of one trade model, with a
 * BindMarketInfoResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 查询交易模块下的市场：STATUS 1为已绑定，2为未绑定，0为全部
 */
public class BindMarketInfoRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String TRADEMODELID;
	private String STATUS;

	@Override
	protected void setProtocolName() {
		this.protocolName = "bindmarketinfo";
	}

	@Override
	public RepVO getRepVO() {
		return new BindMarketInfoResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	public void setTradeModelID(int tradeModelID) {
		this.TRADEMODELID = String.valueOf(tradeModelID);
	}

	/**
	 * Takes a short and stores its decimal text, so status 1 is sent as "1". The value is not
	 * checked against 0, 1 or 2.
	 */
	public void setStautus(short status) {
		this.STATUS = String.valueOf(status);
	}
}
