/*
 * Sends one request through the session's HTTPCommunicate on whatever thread runs the task, and
 * logs the reply. If the callback's activity is still open, it closes any progress dialog and
 * hands the reply to the callback. Otherwise it can optionally show the reply's message on the top
 * activity of ActivityStack.
 */
package gnnt.MEBS.FrameWork.Task;

import android.app.Activity;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork.utils.ActivityStack;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.lang.reflect.Method;

/**
 * 调用通讯接口，发送通讯请求的任务
 */
public class RequestTask extends BaseTask {
	private String logTag = this.getClass().getName();

	/*
	 * 是否是立即执行的任务
	 */
	private boolean executeImmediately = false;

	/*
	 * 界面已关闭时，是否在当前界面提示返回信息
	 */
	private boolean displayMessage = false;

	/**
	 * 通讯请求的内容
	 */
	private ReqVO request;

	/**
	 * A null request is rejected. The shorter constructors default to a task that is not immediate
	 * and does not display a message.
	 */
	public RequestTask(PostUICallback postRepVOToUI, ReqVO reqVO, boolean needExecuteImmediate, boolean isDisplayMessage) {
		super(postRepVOToUI);

		if (reqVO == null) {
			throw new IllegalArgumentException("reqVO is null");
		}

		this.displayMessage = isDisplayMessage;

		this.request = reqVO;
		this.executeImmediately = needExecuteImmediate;
	}

	public RequestTask(PostUICallback postRepVOToUI, ReqVO reqVO) {
		this(postRepVOToUI, reqVO, false);
	}

	public RequestTask(PostUICallback postRepVOToUI, ReqVO reqVO, boolean needExecuteImmediate) {
		this(postRepVOToUI, reqVO, needExecuteImmediate, false);
	}

	@Override
	public boolean isImmediate() {
		return this.executeImmediately;
	}

	@Override
	public void run() {
		HTTPCommunicate httpCommunicate = AppSession.getInstance().getHttpCommunicate();

		RepVO repVO = httpCommunicate.getResponseVO(this.request);
		GnntLog.d(logTag, repVO.toString());

		/*
		 * 调用postRepVOToUI方法实现界面更新操作
		 */
		Activity activity = this.getPostUI().getActivity();
		// The dialog is dismissed before the reply is posted, so the callback sees the UI without
		// it.
		if (!(activity.isFinishing())) {
			// 关闭进度条
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			postUI.postRepVOToUI(repVO);
		} else {
			// A message is shown only when displayMessage is set and an activity is open. The top
			// activity is cast to BaseActivity, so it must be one.
			if (displayMessage && ActivityStack.getActivityStack().size() > 0) {
				BaseActivity baseActivity = (BaseActivity) ActivityStack.getActivityStack()
						.lastElement();
				baseActivity.runOnUiThread(new DisplayMessageRunnable(baseActivity, repVO));
			}
		}
	}

	private class DisplayMessageRunnable implements Runnable {
		private BaseActivity activity;
		private RepVO response;

		public DisplayMessageRunnable(BaseActivity activity, RepVO response) {
			this.activity = activity;
			this.response = response;
		}

		@Override
		public void run() {
			try {
				// getDeclaredMethod finds only methods declared on that exact class, not inherited
				// ones. A missing method or a null result ends in the catch below: a warning is
				// logged and no message is shown.
				Method method = response.getClass().getDeclaredMethod("getResult");
				Object obj = method.invoke(response);

				method = obj.getClass().getDeclaredMethod("getRetMessage");
				String message = (String) method.invoke(obj);

				activity.showMessage(message, null);
			} catch (Exception e) {
				GnntLog.w(logTag, "UIDisplayMessageRunnable error ，error info ：" + e.getMessage());
			}
		}
	}

	@Override
	public String getRequestContent() {
		// The description wraps the request's XML form in brackets.
		return "通讯请求包内容［" + this.request.toXmlString() + "]";
	}
}
