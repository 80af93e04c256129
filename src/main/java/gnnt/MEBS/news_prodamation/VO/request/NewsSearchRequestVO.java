/*
 * Request for the "searchnews" protocol carrying the search keyword; it shares NewsResponseVO with
 * the column news request, so results arrive as the same News records.
 */
package gnnt.MEBS.news_prodamation.VO.request;

import gnnt.MEBS.news_prodamation.VO.response.NewsResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 按关键字搜索资讯
 */
public class NewsSearchRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String KEY;

	@Override
	protected void setProtocolName() {
		this.protocolName = "searchnews";
	}

	@Override
	public RepVO getRepVO() {
		return new NewsResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	/**
	 * NewsHistorySearchActivity passes only a trimmed, non-empty keyword.
	 */
	public void setKey(String key) {
		this.KEY = key;
	}
}
