/*
 * Request for the "adstat" protocol: it carries the login pins code, the session id and the
 * clicked ad's id, and getRepVO supplies the ADStatResponseVO the reply is read into.
 */
package gnnt.MEBS.news_prodamation.VO.request;

import gnnt.MEBS.news_prodamation.VO.response.ADStatResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 广告点击统计
 */
public class ADStatRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String ADID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "adstat";
	}

	@Override
	public RepVO getRepVO() {
		return new ADStatResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	/**
	 * The session id arrives as a long and is kept as its decimal text, e.g. 123 becomes "123".
	 */
	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	public void setAdID(String adID) {
		this.ADID = adID;
	}
}
