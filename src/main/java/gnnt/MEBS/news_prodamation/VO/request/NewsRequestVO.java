/*
 * Request for the "getnews" protocol: the column id in MID plus a page number and page size, along
 * with the usual pins code and session id; the reply is a NewsResponseVO.
 */
package gnnt.MEBS.news_prodamation.VO.request;

import gnnt.MEBS.news_prodamation.VO.response.NewsResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 栏目资讯，按页取（PAGE从1起，每页SIZE条）
 */
public class NewsRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String MID;
	private String PAGE;
	private String SIZE;

	@Override
	protected void setProtocolName() {
		this.protocolName = "getnews";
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

	public void setModeID(String modeID) {
		this.MID = modeID;
	}

	/**
	 * Page and size are set together so they cannot get out of step; page 2 with size 20 is sent
	 * as "2" and "20".
	 */
	public void setPage(int page, int size) {
		this.PAGE = String.valueOf(page);
		this.SIZE = String.valueOf(size);
	}
}
