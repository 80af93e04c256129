/*
 * Holds one process-wide session, reached through getInstance, that the framework's classes use to
 * share login state, server addresses, and market, trade-model and trade-server caches. Most
 * members are plain getters and setters with no checks. The maps are handed out live, so callers
 * fill and clear them in place, as DestroyManager.clearCache does. The framework-server connection
 * is built lazily and rebuilt whenever the configured URL changes. The market list falls back from
 * the in-memory JSON to the copy kept by LoginPreferences.
 */
package gnnt.MEBS.FrameWork;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gnnt.MEBS.FrameWork.VO.LogonMarketInfo;
import gnnt.MEBS.FrameWork.VO.LogonUserInfo;
import gnnt.MEBS.FrameWork.VO.SystemInfoVO;
import gnnt.MEBS.FrameWork.VO.TradeModelVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork.VO.response.TradeModelInfoResponseVO.TradeModelInfo;
import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO.TradeServerInfo;
import gnnt.MEBS.FrameWork.utils.LoginPreferences;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 会话数据：登录用户、市场、交易板块、服务器地址和与框架服务器的通讯
 */
public class AppSession {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static AppSession instance = new AppSession();

	private HTTPCommunicate httpCommunicate;
	private LogonUserInfo logonUserInfo;
	private LogonMarketInfo logonMarketInfo;
	private SystemInfoVO systemInfo;
	/** 市场列表的JSON，即MarketInfo的列表 */
	private String marketJson;
	/** 文件服务器地址，以"/"结尾 */
	private String fileServer;
	/** 资讯、广告图片服务器地址 */
	private String npInformationUrl;
	/** 资讯前置机地址 */
	private String npFrontMachineUrl;
	private String hsUrl;
	private String hqMarketID;
	private String commodityID;
	private String curTradeModelID;
	/** 市场号 -> 该市场的交易板块 */
	private Map<String, ArrayList<TradeModelInfo>> tradeModelInfoMap = new HashMap<String, ArrayList<TradeModelInfo>>();
	/** 交易板块号+市场号 -> 交易服务器 */
	private Map<String, ArrayList<TradeServerInfo>> tradeServerInfoMap = new HashMap<String, ArrayList<TradeServerInfo>>();
	/** 交易板块号 -> 交易板块及已安装的版本 */
	private Hashtable<Integer, TradeModelVO> tradeModelVOTable = new Hashtable<Integer, TradeModelVO>();

	public static AppSession getInstance() {
		return instance;
	}

	/**
	 * @return 本版本的市场号，大于0为单市场版
	 */
	public int getMarketID() {
		// Read from the config field on every call, so a reassigned MARKET_ID shows up at once.
		return CommunicateConfig.MARKET_ID;
	}

	/**
	 * @return 与框架服务器通讯的对象，地址改变后换新的
	 */
	public synchronized HTTPCommunicate getHttpCommunicate() {
		String url = CommunicateConfig.COMMUNICATE_URL;
		// Synchronized so that two threads that both see a changed URL do not each build a
		// connection. TextUtils.equals counts two nulls as equal. Example: after COMMUNICATE_URL
		// is reassigned, the next call finds that the old connection's URL differs and returns a
		// new HTTPCommunicate.
		if (httpCommunicate == null || !TextUtils.equals(httpCommunicate.getUrl(), url)) {
			httpCommunicate = new HTTPCommunicate(url);
		}
		return httpCommunicate;
	}

	public LogonUserInfo getLogonUserInfo() {
		return logonUserInfo;
	}

	public void setLogonUserInfo(LogonUserInfo logonUserInfo) {
		this.logonUserInfo = logonUserInfo;
	}

	public LogonMarketInfo getLogonMarketInfo() {
		return logonMarketInfo;
	}

	public void setLogonMarketInfo(LogonMarketInfo logonMarketInfo) {
		this.logonMarketInfo = logonMarketInfo;
	}

	public SystemInfoVO getSystemInfo() {
		return systemInfo;
	}

	public void setSystemInfo(SystemInfoVO systemInfo) {
		this.systemInfo = systemInfo;
	}

	public void setMarketJson(String marketJson) {
		this.marketJson = marketJson;
	}

	public String getMarketListJson() {
		return marketJson;
	}

	/**
	 * @return 市场列表；本次会话没有时读保存的列表，都没有时为空列表
	 */
	public List<MarketInfo> getMarketInfoList(Context context) {
		String json = marketJson;
		// An empty session string is treated like null and falls through to the saved JSON.
		if (TextUtils.isEmpty(json)) {
			json = new LoginPreferences(context).getMarketJson();
		}
		List<MarketInfo> list = null;
		if (!TextUtils.isEmpty(json)) {
			// The TypeToken keeps the generic element type, so Gson builds MarketInfo objects. A
			// JSON literal null yields null, which the return line turns into an empty list.
			// Malformed JSON throws from here.
			list = new Gson().fromJson(json, new TypeToken<List<MarketInfo>>() {
			}.getType());
		}
		return list == null ? new ArrayList<MarketInfo>() : list;
	}

	public String getFileServer() {
		return fileServer;
	}

	public void setFileServer(String fileServer) {
		if (fileServer != null && !fileServer.endsWith("/")) {
			fileServer += "/";
		}
		this.fileServer = fileServer;
	}

	/**
	 * @return 市场图标的地址前缀，图标在文件服务器上
	 */
	public String getLogoBaseUrl() {
		// Same value as getFileServer, so it carries the same trailing slash.
		return fileServer;
	}

	public String getNPInformationUrl() {
		return npInformationUrl;
	}

	public void setNPInformationUrl(String npInformationUrl) {
		this.npInformationUrl = npInformationUrl;
	}

	public String getNPFrontMachineUrl() {
		return npFrontMachineUrl;
	}

	public void setNPFrontMachineUrl(String npFrontMachineUrl) {
		this.npFrontMachineUrl = npFrontMachineUrl;
	}

	public void setHSUrl(String hsUrl) {
		this.hsUrl = hsUrl;
	}

	public String getHqMarketID() {
		return hqMarketID;
	}

	public void setHqMarketID(String hqMarketID) {
		this.hqMarketID = hqMarketID;
	}

	public String getCommodityID() {
		return commodityID;
	}

	public void setCommodityID(String commodityID) {
		this.commodityID = commodityID;
	}

	public String getCurTradeModelID() {
		return curTradeModelID;
	}

	public void setCurrentTradeModelID(String tradeModelID) {
		this.curTradeModelID = tradeModelID;
	}

	public Map<String, ArrayList<TradeModelInfo>> getTradeModelInfoMap() {
		return tradeModelInfoMap;
	}

	public Map<String, ArrayList<TradeServerInfo>> getTradeServerInfoMap() {
		return tradeServerInfoMap;
	}

	/**
	 * Returned live; Hashtable rejects null keys and values.
	 */
	public Hashtable<Integer, TradeModelVO> getTradeModelVOTable() {
		return tradeModelVOTable;
	}
}
