/*
 * Request for the "getnewsmode" protocol, the first one NewsWelcomeActivity sends; it carries only
 * the login pins code and session id, and its reply becomes a NewsModeResponseVO.
 */
package gnnt.MEBS.news_prodamation.VO.request;

import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 资讯栏目
 */
public class NewsModeRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "getnewsmode";
	}

	@Override
	public RepVO getRepVO() {
		return new NewsModeResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}
}
