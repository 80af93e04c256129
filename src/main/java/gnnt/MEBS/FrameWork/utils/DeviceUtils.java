/*
 * Returns a device identifier. It tries the telephony device ID when READ_PHONE_STATE is granted,
 * falls back to ANDROID_ID, and returns null when both are empty.
 */
package gnnt.MEBS.FrameWork.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息
 */
public class DeviceUtils {
	/**
	 * @return 有权限时为IMEI，否则为ANDROID_ID，都取不到时为null
	 */
	@SuppressWarnings("deprecation")
	public static String getDeviceID(Context context) {
		String deviceID = null;
		try {
			if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm != null) {
					deviceID = tm.getDeviceId();
				}
			}
		} catch (SecurityException e) {
			// If the call is refused despite the permission check, the method falls back as if the
			// permission were missing.
			deviceID = null;
		}
		if (TextUtils.isEmpty(deviceID)) {
			deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// Empty strings become null, so callers test only one case.
		return TextUtils.isEmpty(deviceID) ? null : deviceID;
	}
}
