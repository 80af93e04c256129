/*
 * Request for the "gettopnews" protocol with only the pins code and session id;
 * NewsWelcomeActivity sends it once the column reply has been handled, and the reply is a
 * NewsTopResponseVO.
 */
package gnnt.MEBS.news_prodamation.VO.request;

import gnnt.MEBS.news_prodamation.VO.response.NewsTopResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 资讯头条
 */
public class NewsTopRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "gettopnews";
	}

	@Override
	public RepVO getRepVO() {
		return new NewsTopResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}
}
