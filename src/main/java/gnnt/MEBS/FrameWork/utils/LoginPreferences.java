/*
 * Wraps one private SharedPreferences file of login data: the PIN code, the remembered trader ID,
 * the last trade server per trade model, a random key per market and trader, the cached market
 * list with its update time, and the next advertisement index. Every setter uses commit, which
 * writes synchronously, so the value is stored when the call returns. Getters return null, "" or 0
 * when nothing is stored.
 */
package gnnt.MEBS.FrameWork.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在本机的登录相关数据
 */
public class LoginPreferences {
	private static final String NAME = "login_preferences";
	private static final String PINS_CODE = "pinsCode";
	private static final String TRADER_ID = "traderID";
	/**
	 * This is a prefix: the trade model ID is appended, so model 2 gives "tradeServerName_2".
	 */
	private static final String TRADE_SERVER_NAME = "tradeServerName_";
	/**
	 * This prefix is followed by marketID, "_" and traderID: market 5 with trader "T01" gives
	 * "randomKey_5_T01". A null traderID becomes the text "null" in the key.
	 */
	private static final String RANDOM_KEY = "randomKey_";
	private static final String UP_TIME = "upTime";
	private static final String MARKET_JSON = "marketJson";
	private static final String AD_INDEX = "adIndex";

	private SharedPreferences preferences;

	public LoginPreferences(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public String getPinsCode() {
		return preferences.getString(PINS_CODE, null);
	}

	public void savePinsCode(String pinsCode) {
		preferences.edit().putString(PINS_CODE, pinsCode).commit();
	}

	/**
	 * @return 记住的交易员号
	 */
	public String getTraderID() {
		return preferences.getString(TRADER_ID, null);
	}

	public void saveTraderID(String traderID) {
		preferences.edit().putString(TRADER_ID, traderID).commit();
	}

	/**
	 * @return 该交易板块上次使用的交易服务器名
	 */
	public String getTradeServerName(int tradeModelID) {
		return preferences.getString(TRADE_SERVER_NAME + tradeModelID, null);
	}

	public void saveTradeServerName(int tradeModelID, String tradeServerName) {
		preferences.edit().putString(TRADE_SERVER_NAME + tradeModelID, tradeServerName).commit();
	}

	/**
	 * @return 交易服务器为该市场、交易员给的randomKey，没有时为""
	 */
	public String getRandomKey(int marketID, String traderID) {
		// Unlike the other string getters, this one returns "" rather than null when nothing is
		// stored.
		return preferences.getString(RANDOM_KEY + marketID + "_" + traderID, "");
	}

	public void saveRandomKey(int marketID, String traderID, String randomKey) {
		preferences.edit().putString(RANDOM_KEY + marketID + "_" + traderID, randomKey).commit();
	}

	/**
	 * @return 市场列表的更新时间，没有时为0
	 */
	public long getUpTime() {
		return preferences.getLong(UP_TIME, 0);
	}

	public void setUpTime(long upTime) {
		preferences.edit().putLong(UP_TIME, upTime).commit();
	}

	public String getMarketJson() {
		return preferences.getString(MARKET_JSON, null);
	}

	public void setMarketJson(String marketJson) {
		preferences.edit().putString(MARKET_JSON, marketJson).commit();
	}

	public void clearMarketJson() {
		// Only the JSON is removed: getMarketJson returns null again, while upTime keeps its
		// value.
		preferences.edit().remove(MARKET_JSON).commit();
	}

	/**
	 * @return 下次显示的欢迎广告序号
	 */
	public int getADIndex() {
		return preferences.getInt(AD_INDEX, 0);
	}

	public void setADIndex(int index) {
		preferences.edit().putInt(AD_INDEX, index).commit();
	}
}
