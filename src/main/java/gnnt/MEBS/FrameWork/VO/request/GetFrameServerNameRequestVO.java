/*
 * Builds the "getframeservername" request from pinsCode and session ID, with a
 * GetFrameServerNameResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.GetFrameServerNameResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 框架服务器名称
 */
public class GetFrameServerNameRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "getframeservername";
	}

	@Override
	public RepVO getRepVO() {
		return new GetFrameServerNameResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	/**
	 * The long session ID is kept as decimal text; if this setter is never called, the field stays
	 * null.
	 */
	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}
}
