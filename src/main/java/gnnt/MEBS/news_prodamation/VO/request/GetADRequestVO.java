/*
 * Request for the "getad" protocol, answered by GetADResponseVO; besides the login pins code and
 * session id it carries the ad type number.
 */
package gnnt.MEBS.news_prodamation.VO.request;

import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 按类型取广告：1欢迎页 2首页 3资讯头条 4排行 5资讯列表
 */
public class GetADRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String TYPE;

	@Override
	protected void setProtocolName() {
		this.protocolName = "getad";
	}

	@Override
	public RepVO getRepVO() {
		return new GetADResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	/**
	 * Stored as decimal text; NewsWelcomeActivity sends 3 for top ads and 5 for list ads.
	 */
	public void setType(int type) {
		this.TYPE = String.valueOf(type);
	}
}
