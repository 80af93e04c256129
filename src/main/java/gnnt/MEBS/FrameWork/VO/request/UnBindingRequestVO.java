/*
 * Builds the "unbinding" request from pinsCode, session and one market ID, with an
 * UnBindingResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.UnBindingResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 解除市场绑定
 */
public class UnBindingRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String MARKETID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "unbinding";
	}

	@Override
	public RepVO getRepVO() {
		return new UnBindingResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	/**
	 * The int market ID is sent as decimal text, so 5 becomes "5"; nothing here checks that the
	 * market is bound.
	 */
	public void setMarketID(int marketID) {
		this.MARKETID = String.valueOf(marketID);
	}
}
