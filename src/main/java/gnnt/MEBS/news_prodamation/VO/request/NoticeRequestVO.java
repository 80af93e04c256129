/*
 * Request for the "getnotice" protocol, filtered by market id and notice type; both ints are sent
 * as decimal text, so the all-markets value -1 goes out as "-1". The reply is a NoticeResponseVO.
 */
package gnnt.MEBS.news_prodamation.VO.request;

import gnnt.MEBS.news_prodamation.VO.response.NoticeResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 市场公告；MARKETID为-1取全部市场，TYPE为-1取全部类型
 */
public class NoticeRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String MARKETID;
	private String TYPE;

	@Override
	protected void setProtocolName() {
		this.protocolName = "getnotice";
	}

	@Override
	public RepVO getRepVO() {
		return new NoticeResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	/**
	 * The long session id is kept as decimal text, as in the other requests.
	 */
	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	public void setMarketID(int marketID) {
		this.MARKETID = String.valueOf(marketID);
	}

	public void setType(int type) {
		this.TYPE = String.valueOf(type);
	}
}
