/*
 * Describes one logged-in market: the session ID that DestroyManager sends when logging out, the
 * bound market record, the trade model in use, and a table of logged-in trade models keyed by ID.
 */
package gnnt.MEBS.FrameWork.VO;

import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;

import java.util.Hashtable;

/**
 * 已登录的市场
 */
public class LogonMarketInfo {
	/** 交易服务器登录返回的会话号 */
	private long sessionID;
	private BindMarketInfo marketInfo;
	/** 当前使用的交易板块 */
	private LogonTradeModelInfo logonTradeModelInfo;
	/** 交易板块号 -> 已登录的交易板块 */
	private Hashtable<Integer, LogonTradeModelInfo> logonTradeModelTable = new Hashtable<Integer, LogonTradeModelInfo>();

	public long getSessionID() {
		return sessionID;
	}

	public void setSessionID(long sessionID) {
		this.sessionID = sessionID;
	}

	public BindMarketInfo getMarketInfo() {
		return marketInfo;
	}

	public void setMarketInfo(BindMarketInfo marketInfo) {
		this.marketInfo = marketInfo;
	}

	public LogonTradeModelInfo getLogonTradeModelInfo() {
		return logonTradeModelInfo;
	}

	public void setLogonTradeModelInfo(LogonTradeModelInfo logonTradeModelInfo) {
		// Not checked against the table, so the current model need not be one of its entries.
		this.logonTradeModelInfo = logonTradeModelInfo;
	}

	/**
	 * Returned live, so callers add and remove entries directly; Hashtable rejects null keys and
	 * values.
	 */
	public Hashtable<Integer, LogonTradeModelInfo> getLogonTradeModelTable() {
		return logonTradeModelTable;
	}
}
