/*
 * Builds the "binding" request, which carries the trader ID and password together with the
 * platform pinsCode and session; a BindingResponseVO takes the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.BindingResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 用交易员号和密码把市场绑定到平台用户
 */
public class BindingRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String MARKETID;
	private String TRADERID;
	private String PASSWORD;

	@Override
	protected void setProtocolName() {
		this.protocolName = "binding";
	}

	@Override
	public RepVO getRepVO() {
		return new BindingResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	/**
	 * Stored as text. The multi-market value -1 is sent as "-1", since nothing here checks the
	 * range.
	 */
	public void setMarketID(int marketID) {
		this.MARKETID = String.valueOf(marketID);
	}

	public void setTraderID(String traderID) {
		this.TRADERID = traderID;
	}

	public void setPassword(String password) {
		this.PASSWORD = password;
	}
}
