/*
 * Caches remote images as files under the app cache directory, named by the MD5 of the whole
 * address. getDrawable downloads only on a cache miss, while getLocalImage and isImageExist only
 * look at disk. All three get the same path from getCacheFile. download writes to a per-thread
 * temporary file and renames it into place only after the full copy, so an existing cache file is
 * a completed download.
 */
package gnnt.MEBS.gnntUtil.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;

import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 网络图片：下载后按地址缓存在应用的缓存目录中，以后直接读本地文件。getDrawable会联网，须在工作线程中调用
 */
public class NetWorkFile {
	private static final String TAG = "NetWorkFile";
	private static final String CACHE_DIR = "netfile";

	/**
	 * @return 地址对应的图片，本地没有时先下载；取不到时为null
	 */
	public static Drawable getDrawable(Context context, String url) {
		File file = getCacheFile(context, url);
		// download is attempted only when no cached file exists; a cached file is never refreshed
		// here.
		if (!file.exists() && !download(url, file)) {
			return null;
		}
		// Drawable.createFromPath can still return null when the cached bytes are not a decodable
		// image.
		return Drawable.createFromPath(file.getPath());
	}

	/**
	 * @return 已缓存的图片，没有缓存时为null
	 */
	public static Drawable getLocalImage(Context context, String url) {
		File file = getCacheFile(context, url);
		return file.exists() ? Drawable.createFromPath(file.getPath()) : null;
	}

	/**
	 * @return 地址对应的图片是否已缓存
	 */
	public static boolean isImageExist(Context context, String url) {
		return getCacheFile(context, url).exists();
	}

	private static File getCacheFile(Context context, String url) {
		File dir = new File(context.getCacheDir(), CACHE_DIR);
		// mkdirs runs on every lookup so the folder exists before download writes into it.
		dir.mkdirs();
		return new File(dir, cacheName(url));
	}

	/**
	 * @return 缓存文件名：整个地址的MD5，地址不同则文件名不同
	 */
	static String cacheName(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes("UTF-8"));
			// %032x pads with zeros, so the name is always 32 hex digits even when the digest
			// begins with zero bytes.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 先写临时文件，完整下载后再改名，避免读到下载了一半的图片
	 */
	private static boolean download(String url, File file) {
		// The thread id in the temporary name stops two threads that download the same address
		// from writing into one file.
		File temp = new File(file.getPath() + ".tmp" + Thread.currentThread().getId());
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			// Any status other than 200 leaves no cache file and returns false.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				GnntLog.w(TAG, "下载失败：" + url + " 返回码" + conn.getResponseCode());
				return false;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buffer = new byte[4096];
				int length;
				while ((length = in.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}
			} finally {
				out.close();
				in.close();
			}
			// The result of renameTo decides success; when it is false, nothing is cached.
			return temp.renameTo(file);
		} catch (Exception e) {
			GnntLog.w(TAG, "下载失败：" + url + " " + e.getMessage());
			return false;
		} finally {
			// Deleting the temporary file always is harmless after a rename, because the temporary
			// name no longer exists then; after a failure it removes partial data.
			temp.delete();
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
