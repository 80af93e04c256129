/*
 * Keeps one static stack of open activities in push order, plus a flag that says the app was
 * closed through exit(true). push and remove keep the stack in step with screens. exit finishes
 * every entry. Pushing a LoadActivity clears the flag.
 */
package gnnt.MEBS.FrameWork.utils;

import android.app.Activity;

import gnnt.MEBS.FrameWork.activitys.LoadActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开着的界面（BaseActivity在创建时入栈、销毁时出栈）
 */
public class ActivityStack {
	private static ActivityStack instance = new ActivityStack();
	private static Stack<Activity> activityStack = new Stack<Activity>();
	/** 调用exit(true)后为true，直到启动页再次打开 */
	private boolean exit = false;

	public static ActivityStack getInstance() {
		return instance;
	}

	public static Stack<Activity> getActivityStack() {
		return activityStack;
	}

	/**
	 * @return 栈中最上面一个该类的界面，没有时为null
	 */
	public static Activity getActivity(String className) {
		// Scans from the top, so the most recently pushed instance of the class wins.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			if (activity.getClass().getName().equals(className)) {
				return activity;
			}
		}
		return null;
	}

	public void push(Activity activity) {
		// 从启动页重新开始，不再算已退出
		if (activity instanceof LoadActivity) {
			exit = false;
		}
		activityStack.push(activity);
	}

	public void remove(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 关闭所有界面
	 * 
	 * @param isExit
	 *            是否记为已退出：之后再打开的首页先转到启动页
	 */
	public void exit(boolean isExit) {
		exit = isExit;
		// Iterates over a copy so that removals from the stack while screens finish cannot disturb
		// the loop.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			activity.finish();
		}
	}

	public boolean isExit() {
		return exit;
	}
}
