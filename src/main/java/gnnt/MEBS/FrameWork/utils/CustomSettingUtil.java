/*
 * Keeps each user's settings for each trade model as one JSON string in private shared
 * preferences, under the key userID_tradeModelID, for example "u1_3". saveSetting reads the stored
 * object, puts one entry and writes the whole string back.
 */
package gnnt.MEBS.FrameWork.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易模块的个性设置，按用户和交易板块分别保存为一个JSON对象
 */
public class CustomSettingUtil {
	private static final String NAME = "custom_setting";

	private SharedPreferences preferences;
	private String key;

	public CustomSettingUtil(Context context, String userID, int tradeModelID) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		key = userID + "_" + tradeModelID;
	}

	/**
	 * @return 设置的JSON对象，没有设置时为"{}"
	 */
	public String getSettingJson() {
		return preferences.getString(key, "{}");
	}

	public void saveSetting(String settingKey, String settingValue) {
		try {
			JSONObject settings = new JSONObject(getSettingJson());
			settings.put(settingKey, settingValue);
			preferences.edit().putString(key, settings.toString()).commit();
		} catch (JSONException e) {
			// A stored value that is not valid JSON makes saving fail with an unchecked exception
			// rather than overwrite it.
			throw new IllegalStateException(e);
		}
	}
}
