/*
 * Builds the "checkuser" request. Its only parameter is the session ID, held as decimal text, and
 * a CheckUserResponseVO takes the reply.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.CheckUserResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 查询平台会话是否有效
 */
public class CheckUserRequestVO extends ReqVO {
	private String SESSIONID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "checkuser";
	}

	@Override
	public RepVO getRepVO() {
		return new CheckUserResponseVO();
	}

	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}
}
