/*
 * Holds per-request settings for GnntImageLoader: the placeholder resource, whether the disk cache
 * is used, and the directory it uses. When disk caching is requested without a path, a directory
 * is derived from the app cache directory. If no path can be found, disk caching is turned off.
 */
package gnnt.MEBS.gnntUtil.tools;

import android.content.Context;
import android.text.TextUtils;

import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.io.File;

public class ImageLoaderOptions {
	private static String CACHE_FILE_DIR = "imageCache"; // 本地缓存图片默认文件夹名
	private boolean isCacheOnDisk = true;
	/**
	 * -1 stands for no placeholder; displayImage then shows a gray colour.
	 */
	private int defaultImageRes = -1;
	private String cachePath;
	private static final String TAG = "ImageLoader";

	public ImageLoaderOptions(Context context) {
		this(context, -1, true, null);
	}

	public ImageLoaderOptions(Context context, int defaultImageRes,
			boolean isCacheOnDisk, String cachePath) {
		this.defaultImageRes = defaultImageRes;
		this.isCacheOnDisk = isCacheOnDisk;
		if (isCacheOnDisk) {
			this.cachePath = cachePath;
			try {
				if (TextUtils.isEmpty(cachePath)) {
					this.cachePath = context.getCacheDir().getPath()
							+ CACHE_FILE_DIR;
				}
				if (TextUtils.isEmpty(this.cachePath))
					this.cachePath = Path.getExternalStorageDirectory(context)
							+ CACHE_FILE_DIR;
			} catch (Exception e) {
			}
			// If finding a directory threw or gave nothing, disk caching is switched off, so tasks
			// skip all file reads and writes.
			if (TextUtils.isEmpty(this.cachePath)) {
				this.isCacheOnDisk = false;
				GnntLog.w(TAG, "获得文件缓存路径失败");
			}
		}
	}

	public static ImageLoaderOptions getDefaultOptions(Context context) {
		return new ImageLoaderOptions(context);
	}

	public String getCachePath() {
		return cachePath;
	}

	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}

	public boolean isCacheOnDisk() {
		return isCacheOnDisk;
	}

	public void setCacheOnDisk(boolean isCacheOnDisk) {
		this.isCacheOnDisk = isCacheOnDisk;
	}

	/**
	 * Tasks call this only after checking isCacheOnDisk, because cachePath may be null when disk
	 * caching is off.
	 */
	public File getCacheDir() {
		return new File(cachePath);
	}

	public int getDefaultImageRes() {
		return defaultImageRes;
	}

	public void setDefaultImageRes(int defaultImageRes) {
		this.defaultImageRes = defaultImageRes;
	}

	/**
	 * 获取缓存文件路径
	 * @param context ：上下文对象
	 * @return path：应用缓存目录路径
	 */
	public final static String getCachePath(Context context) {
		// Returns the app cache directory with a trailing separator, or null if reading it throws.
		String path = null;
		try {
			path = context.getCacheDir().getPath() + File.separator;
		} catch (Exception e) {
		}
		return path;
	}
}
