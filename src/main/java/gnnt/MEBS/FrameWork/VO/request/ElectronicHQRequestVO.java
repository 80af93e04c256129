/*
 * Builds the "electronichq" request with an ElectronicHQResponseVO for the reply. T and N are
 * taken as strings without conversion, so a count of 10 must be passed as "10".
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.ElectronicHQResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 交易模块T下的市场行情排行，N为条数
 */
public class ElectronicHQRequestVO extends ReqVO {
	private String T;
	private String N;

	@Override
	protected void setProtocolName() {
		this.protocolName = "electronichq";
	}

	@Override
	public RepVO getRepVO() {
		return new ElectronicHQResponseVO();
	}

	public void setT(String t) {
		this.T = t;
	}

	public void setN(String n) {
		this.N = n;
	}
}
