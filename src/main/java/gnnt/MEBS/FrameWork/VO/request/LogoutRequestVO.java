/*
 * Builds a "logout" request that holds one session ID; its reply is read into LogoutResponseVO.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.LogoutResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

public class LogoutRequestVO extends ReqVO {
	private String SESSIONID;

	public LogoutRequestVO() {
		super();
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "logout";
	}

	@Override
	public RepVO getRepVO() {
		return new LogoutResponseVO();
	}

	/**
	 * Keeps the Long as its decimal string, so a null argument throws NullPointerException from
	 * toString.
	 */
	public void setSessionID(Long sessionID) {
		SESSIONID = sessionID.toString();
	}

	public Long getSessionID() {
		return StrConvertTool.strToLong(SESSIONID);
	}

}
