/*
 * Builds the "quotationserverinfo" request, which carries only pinsCode and session ID, with a
 * QuotationServerInfoResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.QuotationServerInfoResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 行情服务器列表
 */
public class QuotationServerInfoRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "quotationserverinfo";
	}

	@Override
	public RepVO getRepVO() {
		return new QuotationServerInfoResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	/**
	 * The long session ID is stored as decimal text, so 1001 is sent as "1001".
	 */
	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}
}
