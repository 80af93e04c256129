/*
 * Wraps android.util.Log behind one process-wide minimum level shared by all callers; each method
 * checks that level before forwarding.
 */
package gnnt.MEBS.gnntUtil.log;

import android.util.Log;

/**
 * 日志工具，只输出不低于当前级别的日志
 */
public class GnntLog {
	/**
	 * Defaults to DEBUG, so every message is printed until setLogLevel raises the level.
	 */
	private static ELogLevel logLevel = ELogLevel.DEBUG;

	public static void setLogLevel(ELogLevel level) {
		logLevel = level;
	}

	private static boolean enabled(ELogLevel level) {
		// Ordinals are compared: at WARN, WARN and ERROR pass while DEBUG and INFO are dropped.
		return level.ordinal() >= logLevel.ordinal();
	}

	public static void d(String tag, String msg) {
		if (enabled(ELogLevel.DEBUG)) {
			// String.valueOf turns a null message into the text "null".
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (enabled(ELogLevel.INFO)) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void w(String tag, String msg) {
		if (enabled(ELogLevel.WARN)) {
			Log.w(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (enabled(ELogLevel.ERROR)) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
