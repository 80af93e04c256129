/*
 * Stand-in for the push SDK's registration (com.umeng.message.UmengRegistrar), which is not
 * here. The device token is made once per install and kept in the app's preferences.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmengRegistrar {
	public static synchronized String getRegistrationId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
		String token = preferences.getString("device_token", null);
		if (token == null) {
			// The token is a random UUID made on the device, whereas the SDK gets the device token
			// by registering the device with its push service.
			token = UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString("device_token", token).commit();
		}
		return token;
	}
}
