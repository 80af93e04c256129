/*
 * Loads images from urls into ImageView widgets off the main thread, backed by an in-memory
 * LruCache and an optional disk cache. displayImage shows a cached bitmap at once. Otherwise it
 * shows a placeholder and queues one ImageDownloaderTask per url on a five-thread pool; later
 * views asking for the same url join that task. Each task reads the disk cache file or else
 * downloads the image, decodes it and may save it. It then posts to the main Handler, which caches
 * the bitmap and sets it on every view whose tag still equals the url. The singleton must first be
 * created on the main thread.
 */
package gnnt.MEBS.gnntUtil.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GnntImageLoader {
	private Context mContext;
	private ArrayBlockingQueue<Runnable> mBlockingQueue;
	private ThreadPoolExecutor mThreadPoolExecutor;
	private static final String TAG = "DownloaderThread";
	/** 设置了最大任务数为10000，当加载不缓存的图片过多，可能抛出异常 **/
	private static final int MAX_TASK_COUNT = 10000;
	private static final int CORE_POOL_SIZE = 5;
	private static final int MAXIMUM_POOL_SIZE = 5;
	private static final int KEEP_ALIVE_TIME = 3000;
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a half-built loader.
	 */
	private static volatile GnntImageLoader sInstance;
	private Handler mMainHandler = null;
	/**
	 * Pending tasks keyed by url. The map is synchronized because displayImage adds to it on the
	 * main thread while worker threads remove finished tasks.
	 */
	private Map<String, ImageDownloaderTask<ImageView>> mLoadMap;
	/**
	 * Holds up to 30 bitmaps keyed by url, since the default LruCache sizeOf counts each entry as
	 * one. It is read in displayImage and written only in the runnable posted to the main Handler.
	 */
	private LruCache<String, Bitmap> mCacheMap;
	private static final int CAHCE_COUNT = 30;

	/**
	 * One download for one url, shared by every view that asked for that url while it was pending.
	 */
	public class ImageDownloaderTask<Token extends ImageView> implements
			Runnable {
		private String mUrl;
		private List<Token> mTokenList = new ArrayList<Token>();
		private static final int READ_TIMEOUT = 20 * 1000;
		private static final int CONNECT_TIMEOUT = 5 * 1000;
		private ImageLoaderOptions mOptions;

		public ImageDownloaderTask(Token token, String url,
				ImageLoaderOptions options) {
			mTokenList.add(token);
			this.mUrl = url;
			this.mOptions = options;
			if (mOptions == null) {
				mOptions = ImageLoaderOptions.getDefaultOptions(mContext);
			}
		}

		@Override
		public void run() {
			Bitmap bitmap = null;
			// The disk cache is tried first. A null stream means caching is off, the file is
			// absent or opening failed, so the network is used instead.
			InputStream stream = getStreamFromFile(mUrl);
			if (stream == null) {
				GnntLog.i(TAG, "从网络下载图片:" + mUrl);
				stream = getStreamFromNetwork(mUrl);
				if (stream != null) {
					bitmap = parseStreamToBitmap(stream);
					if (mOptions.isCacheOnDisk()) {
						// The decoded bitmap is re-encoded to the cache file, because decoding has
						// already consumed the network stream.
						saveBitmapToFile(bitmap, mUrl);
					}
				}
			} else {
				bitmap = parseStreamToBitmap(stream);
			}

			if (bitmap != null) {
				final Bitmap loadedBitmap = bitmap;
				// Views and the LruCache are touched only on the main thread, so the result is
				// handed over through the Handler.
				mMainHandler.post(new Runnable() {

					@Override
					public void run() {
						if (loadedBitmap != null) {
							mCacheMap.put(mUrl, loadedBitmap);
							for (Token tmpToken : mTokenList) {
								// displayImage re-tags a reused view with its new url, so a late
								// result for the old url is not drawn over it.
								if (mUrl.equals(tmpToken.getTag()))
									tmpToken.setImageBitmap(loadedBitmap);
							}
						}
					}
				});
			}

			// This runs whether or not loading succeeded, so a later displayImage for this url
			// starts a fresh attempt.
			mLoadMap.remove(mUrl);
		}

		public Bitmap parseStreamToBitmap(InputStream stream) {
			Bitmap bitmap = null;
			try {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving memory
				// per bitmap.
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				// decodeStream returns null for data it can't decode, and run then shows nothing.
				bitmap = BitmapFactory.decodeStream(new BufferedInputStream(
						stream, 16 * 1024), null, opt);
			} catch (Exception e) {
				GnntLog.w(TAG, "解析流失败:" + e.getMessage());
			} finally {
				// Closing the stream frees the cache file, or the connection it was read from.
				try {
					stream.close();
				} catch (IOException e) {
				}
			}

			return bitmap;
		}

		/**
		 *@category 从网络获取流
		 */
		public InputStream getStreamFromNetwork(String urlString) {
			InputStream stream = null;
			HttpURLConnection conn = createConnection(urlString);
			if (conn != null) {
				try {
					// For an HTTP error status getInputStream throws, so this method returns null
					// and no bitmap is produced.
					stream = conn.getInputStream();
				} catch (Exception e) {
					GnntLog.w(TAG, "读取流失败:" + e.getMessage());
				}
			}
			return stream;
		}

		/**
		 * @category 加载图片本地缓存
		 */
		public InputStream getStreamFromFile(String url) {
			// Returns null when disk caching is off, the directory or file is missing, or the file
			// can't be opened.
			if (mOptions.isCacheOnDisk()) {
				String tmpString = getImageNameByUrl(url);
				File cacheFileDir = mOptions.getCacheDir();
				if (!cacheFileDir.exists()) {
					return null;
				}
				File cacheFile = new File(cacheFileDir, tmpString);
				InputStream stream = null;
				if (cacheFile.exists()) {
					try {
						stream = new FileInputStream(cacheFile);
						GnntLog.i(TAG, "读取本地缓存图片:" + url);
					} catch (Exception e) {
						GnntLog.w(TAG, "读取图片失败:" + e.getMessage());
						try {
							if (stream != null)
								stream.close();
						} catch (IOException e1) {
						}
					}
				}
				return stream;
			}
			return null;
		}

		/** 将网络获取的图片缓存在本地 **/
		protected void saveStreamToFile(InputStream inputStream, String url) {
			// Copies the raw bytes into the cache file in 1 KB chunks, and closes both streams
			// whatever happens.
			if (!mOptions.isCacheOnDisk() || inputStream == null) {
				return;
			}
			String name = getImageNameByUrl(url);
			File cacheFileDir = mOptions.getCacheDir();

			if (!cacheFileDir.exists()) {
				if (!cacheFileDir.mkdirs()) {
					GnntLog.w(TAG, "创建缓存目录失败:" + url + "--");
					return;
				}
			}

			File tmpfile = null;
			FileOutputStream outputStream = null;

			try {
				tmpfile = new File(cacheFileDir, name);
				outputStream = new FileOutputStream(tmpfile);
				byte[] tmpBuffer = new byte[1024];
				int bytesLength = -1;
				while ((bytesLength = inputStream.read(tmpBuffer)) != -1) {
					outputStream.write(tmpBuffer, 0, bytesLength);
				}
				GnntLog.i(TAG, "缓存图片到:" + tmpfile.getAbsolutePath());
			} catch (Exception e) {
				GnntLog.w(TAG, "缓存图片到本地失败:" + url + "--" + e.getMessage());
			} finally {
				try {
					if (outputStream != null)
						outputStream.close();
				} catch (IOException e) {
				}
				try {
					if (inputStream != null)
						inputStream.close();
				} catch (IOException e) {
				}
			}
		}

		protected void saveBitmapToFile(Bitmap bitmap, String url) {
			if (!mOptions.isCacheOnDisk() || bitmap == null) {
				return;
			}
			String name = getImageNameByUrl(url);
			File cacheFileDir = mOptions.getCacheDir();

			if (!cacheFileDir.exists()) {
				if (!cacheFileDir.mkdirs()) {
					GnntLog.w(TAG, "创建缓存目录失败:" + url + "--");
					return;
				}
			}

			FileOutputStream fo = null;
			try {
				File tmpfile = new File(cacheFileDir, name);
				if (tmpfile.exists()) {
					tmpfile.delete();
				}
				fo = new FileOutputStream(tmpfile);
				// PNG is lossless, so the quality value of 90 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fo);
				fo.flush();
			} catch (IOException e) {
				GnntLog.w(TAG, "缓存图片到本地失败:" + url + "--" + e.getMessage());
			} finally {
				try {
					if (fo != null)
						fo.close();
				} catch (IOException e) {
				}
			}

		}

		protected HttpURLConnection createConnection(String url) {
			HttpURLConnection conn = null;
			try {
				// Characters in ALLOWED_URI_CHARS stay as they are, so the scheme, path and query
				// keep their shape. Other characters are percent-encoded; for example, a space
				// becomes %20.
				String encodedUrl = Uri.encode(url, ALLOWED_URI_CHARS);
				URL connURL = new URL(encodedUrl);
				// openConnection does not connect yet. The timeouts take effect when
				// getInputStream runs: 5 s to connect and 20 s for each read.
				conn = (HttpURLConnection) connURL.openConnection();
				conn.setConnectTimeout(CONNECT_TIMEOUT);
				conn.setReadTimeout(READ_TIMEOUT);
			} catch (Exception e) {
				GnntLog.w(TAG, "创建请求连接失败:" + url + "--" + e.getMessage());
			}
			return conn;
		}

		protected String getImageNameByUrl(String url) {
			String name = null;
			// A null or empty url gives a null name.
			if (url == null || url.length() == 0) {
				return name;
			} else {
				// The whole url names the file, so urls that end alike keep apart.
				name = NetWorkFile.cacheName(url);
			}
			return name;
		}

		public void addToken(Token token) {
			mTokenList.add(token);
		}

		protected final static String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
	}

	private GnntImageLoader(Context context) throws Exception {
		mContext = context.getApplicationContext();
		mBlockingQueue = new ArrayBlockingQueue<Runnable>(MAX_TASK_COUNT);
		// Five fixed threads. Extra tasks wait in the 10000-slot queue, and execute throws
		// RejectedExecutionException once the queue is full.
		mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
				MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS,
				mBlockingQueue);
		mLoadMap = Collections
				.synchronizedMap(new HashMap<String, ImageDownloaderTask<ImageView>>());
		mCacheMap = new LruCache<String, Bitmap>(CAHCE_COUNT);
		// new Handler() binds to the calling thread's Looper, so construction is refused off the
		// main thread. getInstance then prints the exception and returns null.
		if (mMainHandler != null || Looper.myLooper() != Looper.getMainLooper()) {
			throw new Exception("必须在主线程初始化图片加载");
		} else {
			mMainHandler = new Handler();
		}
	}

	public static GnntImageLoader getInstance(Context context) {
		if (sInstance == null) {
			synchronized (GnntImageLoader.class) {
				if (sInstance == null)
					try {
						sInstance = new GnntImageLoader(context);
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		}
		return sInstance;
	}

	/**
	 * @category 显示图片
	 * @param imageView
	 * @param url
	 */
	public void displayImage(ImageView imageView, final String url) {
		displayImage(imageView, url, ImageLoaderOptions.getDefaultOptions(mContext));
	}

	/**
	 * @category 显示图片
	 * @param imageView
	 * @param url
	 * @param options
	 */
	public void displayImage(ImageView imageView, final String url,
			ImageLoaderOptions options) {
		Bitmap bitmap = mCacheMap.get(url);
		// The view is tagged with its url before any load starts, which lets the task's
		// main-thread step recognise views that have since been reused.
		imageView.setTag(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			// A value of -1 means no placeholder was given, so a gray colour resource fills the
			// view.
			if (options.getDefaultImageRes() == -1) {
				imageView.setImageResource(android.R.color.darker_gray);
			} else {
				imageView.setImageResource(options.getDefaultImageRes());
			}

			// A second view asking for a url already in flight joins the existing task instead of
			// starting another download.
			ImageDownloaderTask<ImageView> task = mLoadMap.get(url);
			if (task == null) {
				task = new ImageDownloaderTask<ImageView>(
						imageView, url, options);
				mLoadMap.put(url, task);
				mThreadPoolExecutor.execute(task);
			} else {
				task.addToken(imageView);
			}
		}
	}

	/** 清除全部信息和缓存 **/
	public void clearMemoryCache() {
		// Queued or running tasks still finish and cache their bitmaps. Only the url-to-task map
		// is emptied, so new requests for those urls start new tasks.
		mLoadMap.clear();
		mCacheMap.evictAll();
	}

	/** 如果不用加载图片请调用销毁加载单例 **/
	public static void destory() {
		if (sInstance != null) {
			sInstance.clearMemoryCache();
			// The next getInstance call builds a new loader with its own pool and caches.
			sInstance = null;
		}
	}
}
