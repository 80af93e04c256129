/*
 * Abstract Runnable base for tasks. It holds the UI callback, an ID, submit, start and finish
 * timestamps, and a dialog type that decides which progress dialog showProgressDialog opens.
 * Subclasses state whether they run immediately and describe their request.
 */
package gnnt.MEBS.FrameWork.Task;

import android.app.ProgressDialog;

import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork62.R;

import java.util.Date;

/**
 * 任务类的基类，抽象所有任务的通用方法或者数据
 */
public abstract class BaseTask implements Runnable {
	public int getDialogType() {
		return dialogType;
	}

	public void setDialogType(int dialogType) {
		this.dialogType = dialogType;
	}

	protected ProgressDialog progressDialog;

	/**
	 * Type 0 shows a cancelable dialog and type 1 a non-cancelable one. Any other value shows
	 * nothing and leaves progressDialog as it was. As an Android dialog, it must be shown from the
	 * UI thread. Any exception is printed and swallowed, leaving no dialog.
	 */
	public void showProgressDialog() {
		try {
			if (dialogType == 0) { // 可取消的进度框
				progressDialog = ProgressDialog.show(postUI.getActivity(), null,
						postUI.getActivity().getString(R.string.communicate_info));
				progressDialog.setCancelable(true);
			} else if (dialogType == 1) {// 不可取消的进度框
				progressDialog = ProgressDialog.show(postUI.getActivity(), null,
						postUI.getActivity().getString(R.string.communicate_info));
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * The ID and the three timestamps are only stored here; nothing in this class sets them.
	 */
	private long taskId;

	/*
	 * 任务提交时间
	 */
	private Date submitTime = null;

	/*
	 * 开始执行时间
	 */
	private Date beginExecuteTime = null;

	/*
	 * 任务执行完毕时间
	 */
	private Date finishTime = null;
	/**
	 * 对话框类型
	 */
	private int dialogType;
	/**
	 * 将通讯后台返回的数据发送到UI的类实例
	 */
	protected PostUICallback postUI;

	/**
	 * @param postRepVOToUI
	 *            将通讯后台返回的数据发送到UI的类实例
	 */
	public BaseTask(PostUICallback postRepVOToUI) {
		// A null callback is rejected here, so subclasses can use postUI without null checks.
		if (postRepVOToUI == null) {
			throw new IllegalArgumentException("postRepVOToUI is null");
		}

		this.postUI = postRepVOToUI;
	}

	public PostUICallback getPostUI() {
		return this.postUI;
	}

	public Date getBeginExecuteTime() {
		return beginExecuteTime;
	}

	public void setBeginExecuteTime(Date beginExceuteTime) {
		this.beginExecuteTime = beginExceuteTime;
	}

	public Date getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}

	public Date getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(Date submitTime) {
		this.submitTime = submitTime;
	}

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	/**
	 * @return 是否是立即执行任务
	 */
	public abstract boolean isImmediate();

	/**
	 * @return 任务请求内容的描述
	 */
	public abstract String getRequestContent();
}
