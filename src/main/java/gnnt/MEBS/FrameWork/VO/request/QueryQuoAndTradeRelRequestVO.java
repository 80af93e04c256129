/*
 * Builds the "queryquoandtraderel" request from pinsCode, session and a quotation ID, with a
 * QueryQuoAndTradeRelResponseVO for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.QueryQuoAndTradeRelResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 由行情ID查所属市场和交易模块
 */
public class QueryQuoAndTradeRelRequestVO extends ReqVO {
	private String PINSCODE;
	private String SESSIONID;
	private String QUOTATIONID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "queryquoandtraderel";
	}

	@Override
	public RepVO getRepVO() {
		return new QueryQuoAndTradeRelResponseVO();
	}

	public void setPinsCode(String pinsCode) {
		this.PINSCODE = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	/**
	 * The quotation ID is a String kept as given, unlike the int market IDs that other requests
	 * convert.
	 */
	public void setQuotationID(String quotationID) {
		this.QUOTATIONID = quotationID;
	}
}
