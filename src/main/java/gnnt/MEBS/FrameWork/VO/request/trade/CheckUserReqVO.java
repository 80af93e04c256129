/*
 * Builds the "checkuser" request that asks the trade server whether a session is still valid.
 * getRepVO hands back a CheckUserRepVO to receive the reply.
 */
package gnnt.MEBS.FrameWork.VO.request.trade;

import gnnt.MEBS.FrameWork.VO.response.trade.CheckUserRepVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 交易服务器：检查交易会话是否有效
 */
public class CheckUserReqVO extends ReqVO {
	private String USERID;
	private String SESSIONID;
	private String MODULEID;

	@Override
	protected void setProtocolName() {
		this.protocolName = "checkuser";
	}

	@Override
	public RepVO getRepVO() {
		return new CheckUserRepVO();
	}

	public void setUserID(String userID) {
		this.USERID = userID;
	}

	/**
	 * The session number is stored as decimal text, so 12345 becomes "12345".
	 */
	public void setSessionID(long sessionID) {
		this.SESSIONID = String.valueOf(sessionID);
	}

	public void setModuleID(String moduleID) {
		this.MODULEID = moduleID;
	}
}
