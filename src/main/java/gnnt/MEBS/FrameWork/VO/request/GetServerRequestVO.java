/*
 * Builds the parameterless "getserver" request; getRepVO supplies a GetServiceResponseVO, whose
 * name differs from this class's, for the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.GetServiceResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 取文件服务器、资讯服务器等地址
 */
public class GetServerRequestVO extends ReqVO {
	@Override
	protected void setProtocolName() {
		this.protocolName = "getserver";
	}

	@Override
	public RepVO getRepVO() {
		return new GetServiceResponseVO();
	}
}
