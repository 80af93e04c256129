/*
 * Groups what one logged-in trade model needs: its own HTTPCommunicate to the chosen trade server,
 * the server record, the model record and a module ID. All of these are set by callers through
 * plain setters, with no checks.
 */
package gnnt.MEBS.FrameWork.VO;

import gnnt.MEBS.FrameWork.VO.response.TradeModelInfoResponseVO.TradeModelInfo;
import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO.TradeServerInfo;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;

/**
 * 已登录的交易板块：交易服务器、与它的通讯、模块号
 */
public class LogonTradeModelInfo {
	/**
	 * Separate from AppSession's framework-server connection; each logged-in trade model keeps its
	 * own.
	 */
	private HTTPCommunicate httpCommunicate;
	private TradeServerInfo tradeServerInfo;
	private TradeModelInfo tradeModelVO;
	private String moduleID;

	public HTTPCommunicate getHttpCommunicate() {
		return httpCommunicate;
	}

	public void setHttpCommunicate(HTTPCommunicate httpCommunicate) {
		this.httpCommunicate = httpCommunicate;
	}

	public TradeServerInfo getTradeServerInfo() {
		return tradeServerInfo;
	}

	public void setTradeServerInfo(TradeServerInfo tradeServerInfo) {
		this.tradeServerInfo = tradeServerInfo;
	}

	public void setTradeModelVO(TradeModelInfo tradeModelVO) {
		this.tradeModelVO = tradeModelVO;
	}

	public String getModuleID() {
		return moduleID;
	}

	public void setModuleID(String moduleID) {
		this.moduleID = moduleID;
	}
}
