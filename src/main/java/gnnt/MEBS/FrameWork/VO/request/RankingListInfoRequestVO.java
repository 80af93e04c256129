/*
 * Builds an "electronichq" request that carries a trade model ID in T and an int in N; its reply
 * is read into RankingListInfoResponseVO.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.RankingListInfoResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class RankingListInfoRequestVO extends ReqVO {
	// field names are the protocol's tag names
	private String T;
	/**
	 * Stays -1 unless setN is called, so a request built without setN carries -1.
	 */
	private int N = -1;

	public RankingListInfoRequestVO() {
		super();
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "electronichq";
	}

	@Override
	public RepVO getRepVO() {
		return new RankingListInfoResponseVO();
	}

	public String getTradeModelId() {
		return T;
	}

	public void setTradeModelId(String strTradeModelId) {
		this.T = strTradeModelId;
	}

	public int getN() {
		return N;
	}

	public void setN(int n) {
		this.N = n;
	}

}
