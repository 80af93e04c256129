/*
 * Downloads one file over HTTP on a background thread and reports start, whole-percent progress
 * and the result to an UpdateListener on the UI thread. execute receives the URL. doInBackground
 * creates the folder, names the file after the text after the last slash, streams the body into it
 * and returns true or false, which AsyncTask hands to onPostExecute. Every callback calls the
 * constructor's listener without a check, so it must not be null.
 */
package gnnt.MEBS.FrameWork.update;

import android.os.AsyncTask;

import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载升级包：execute(下载地址)，保存到构造时给的文件夹，文件名取地址最后一段，进度按百分比通知
 */
public class UpdateTask extends AsyncTask<String, Integer, Boolean> {
	private static final String TAG = "UpdateTask";

	public interface UpdateListener {
		void onPreExecute();

		void onProgressUpdate(int progress);

		void onPostExecute(Boolean isSuccess);
	}

	private String folder;
	private UpdateListener listener;

	public UpdateTask(String folder, UpdateListener listener) {
		this.folder = folder;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		listener.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		String url = params[0];
		File dir = new File(folder);
		dir.mkdirs();
		// A URL with no slash gives lastIndexOf -1, so the whole URL becomes the file name.
		File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			// A non-200 answer returns false before the file is opened, so no output is created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				GnntLog.w(TAG, "下载失败：" + url + " 返回码" + conn.getResponseCode());
				return false;
			}
			// The length is -1 when the server sends none; total then fails the > 0 test and no
			// progress is ever published.
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercent = -1;
				int length;
				while ((length = in.read(buffer)) != -1) {
					out.write(buffer, 0, length);
					done += length;
					// lastPercent starts at -1, so the first chunk always publishes. For total
					// 100000, 8192 bytes give 8 and 16384 give 16. Multiplying before dividing in
					// long keeps whole percents and avoids int overflow.
					if (total > 0 && (int) (done * 100 / total) != lastPercent) {
						lastPercent = (int) (done * 100 / total);
						publishProgress(lastPercent);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} catch (Exception e) {
			GnntLog.w(TAG, "下载失败：" + url + " " + e.getMessage());
			// An exception after the output was opened would leave a partial file, so it is
			// deleted before returning false.
			file.delete();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		listener.onProgressUpdate(values[0]);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		listener.onPostExecute(result);
	}
}
