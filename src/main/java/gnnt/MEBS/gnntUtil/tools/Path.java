/*
 * Returns writable folder paths, creating the folders first; each path ends with a slash so
 * callers can append file names directly.
 */
package gnnt.MEBS.gnntUtil.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 本应用可写的文件夹，返回的路径都以"/"结尾
 */
public class Path {
	private static final String APP_FOLDER = "gnnt/FrameWork62";

	/**
	 * @return 外部存储上本应用的文件夹
	 */
	public static String getExternalStorageDirectory() {
		return folder(new File(Environment.getExternalStorageDirectory(), APP_FOLDER));
	}

	/**
	 * @return 外部存储可用时为应用的外部文件夹，否则为应用的内部文件夹
	 */
	public static String getExternalStorageDirectory(Context context) {
		File dir = null;
		// Only a mounted external volume is tried; getExternalFilesDir may still return null, so
		// that case and the unmounted case both fall back to internal storage.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalFilesDir(null);
		}
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return folder(dir);
	}

	private static String folder(File dir) {
		dir.mkdirs();
		// A folder at /data/x yields "/data/x/".
		return dir.getPath() + "/";
	}
}
