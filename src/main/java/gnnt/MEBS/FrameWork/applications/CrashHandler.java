/*
 * Eager singleton that, once init installs it as the process default handler, logs each uncaught
 * exception with the thread and package name. It then passes the exception on to the handler that
 * was installed before it.
 */
package gnnt.MEBS.FrameWork.applications;

import android.content.Context;
import android.util.Log;

import gnnt.MEBS.gnntUtil.log.GnntLog;

/**
 * 未捕获异常处理：记录崩溃日志后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	private static CrashHandler instance = new CrashHandler();
	/** 系统默认（安装前）的处理器 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Without this check, a repeated init would save this handler as its own predecessor and
		// call itself endlessly on a crash.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		GnntLog.e(TAG, "线程" + thread.getName() + "崩溃(" + context.getPackageName() + ")：" + Log.getStackTraceString(ex));
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
