/*
 * Builds a "getversion" request that carries a market ID and a frame version number, and names
 * CheckVersionResponseVO as the type its reply is read into.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.CheckVersionResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class CheckVersionRequestVO extends ReqVO {

	private String MARKETID;
	private String FRAMEVERSIONNO;

	public CheckVersionRequestVO() {
		super();
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "getversion";
	}

	@Override
	public RepVO getRepVO() {
		return new CheckVersionResponseVO();
	}

	public String getMarketID() {
		return MARKETID;
	}

	/**
	 * Stores the int as its decimal string, so 12 becomes "12", and getMarketID returns that
	 * string rather than an int; setFrameverSionNO works the same way.
	 */
	public void setMarketID(int marketid) {
		this.MARKETID = String.valueOf(marketid);
	}

	public String getFrameverSionNO() {
		return FRAMEVERSIONNO;
	}

	public void setFrameverSionNO(int frameverSionNO) {
		this.FRAMEVERSIONNO = String.valueOf(frameverSionNO);
	}

}
