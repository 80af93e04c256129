/*
 * Request for the "getnoticetype" protocol with only the pins code and session id;
 * ProdamationSetActivity sends it to fill its push-type grid and reads the reply as a
 * NoticeTypeResponseVO.
 */
package gnnt.MEBS.news_prodamation.VO.request;

import gnnt.MEBS.news_prodamation.VO.response.NoticeTypeResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 公告类型
 */
public class NoticeTypeRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "getnoticetype";
	}

	@Override
	public RepVO getRepVO() {
		return new NoticeTypeResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}
}
