/*
 * Builds the "getaboutusinfo" request for one market, with a GetAboutUsInfoResponseVO for the
 * reply; uncalled setters leave their fields null.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.GetAboutUsInfoResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 关于我们信息
 */
public class GetAboutUsInfoRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String MARKETID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "getaboutusinfo";
	}

	@Override
	public RepVO getRepVO() {
		return new GetAboutUsInfoResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	/**
	 * The int market ID is stored as text, so -1 is sent as "-1" without any check.
	 */
	public void setMarketID(int marketID) {
		this.MARKETID = String.valueOf(marketID);
	}
}
