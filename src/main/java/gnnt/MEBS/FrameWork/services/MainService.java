/*
 * Runs each task passed to addTask off the calling thread. Each task gets an id from a shared
 * counter, and its progress dialog is shown at once on the caller. The task then goes either to a
 * single-thread queue or, if it is marked immediate, to a cached pool. Both executors are static
 * and use daemon threads, so they are not tied to any one service instance.
 */
package gnnt.MEBS.FrameWork.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import gnnt.MEBS.FrameWork.Task.BaseTask;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 任务服务：addTask提交的任务在工作线程中执行。普通任务按提交顺序逐个执行，立即执行的任务不排队。
 * 任务队列是静态的，服务对象是否已创建都能提交任务
 */
public class MainService extends Service {
	private static final String TAG = MainService.class.getName();
	/**
	 * Ids start at 1 and are unique across both executors.
	 */
	private static final AtomicLong taskCount = new AtomicLong();
	private static final ThreadFactory daemon = new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "MainService-task");
			thread.setDaemon(true);
			return thread;
		}
	};
	/** 普通任务，按顺序执行 */
	private static final ExecutorService queue = Executors.newSingleThreadExecutor(daemon);
	/** 立即执行的任务 */
	private static final ExecutorService immediate = Executors.newCachedThreadPool(daemon);

	private final IBinder binder = new Binder();

	/**
	 * 在调用线程（界面线程）按任务的对话框类型显示进度框，再把任务交给工作线程
	 */
	public static void addTask(final BaseTask task) {
		task.setTaskId(taskCount.incrementAndGet());
		task.setSubmitTime(new Date());
		task.showProgressDialog();
		(task.isImmediate() ? immediate : queue).execute(new Runnable() {
			@Override
			public void run() {
				task.setBeginExecuteTime(new Date());
				// An exception is logged rather than ending the worker, and the finally block
				// records the finish time either way.
				try {
					task.run();
				} catch (Exception e) {
					GnntLog.e(TAG, "任务" + task.getTaskId() + "执行失败：" + e);
				} finally {
					task.setFinishTime(new Date());
				}
			}
		});
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
