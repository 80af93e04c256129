/*
 * Runs one request against the news front machine, whose address it reads from AppSession when it
 * runs, and hands the reply to the calling screen through PostUICallback. The request is always
 * sent. The progress dialog is dismissed and the reply delivered only while that screen exists and
 * is not finishing.
 */
package gnnt.MEBS.news_prodamation.task;

import android.app.Activity;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork.Task.BaseTask;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 向资讯前置机发送请求的任务（广告、广告点击统计、资讯等）。没有界面（getActivity()为null）时只发送不回传
 */
public class ADStatTask extends BaseTask {
	private ReqVO request;

	public ADStatTask(PostUICallback postRepVOToUI, ReqVO reqVO) {
		super(postRepVOToUI);
		// A null request is refused here because run and getRequestContent both use it without
		// checking.
		if (reqVO == null) {
			throw new IllegalArgumentException("reqVO is null");
		}
		this.request = reqVO;
	}

	@Override
	public void run() {
		HTTPCommunicate httpCommunicate = new HTTPCommunicate(AppSession.getInstance().getNPFrontMachineUrl());
		RepVO repVO = httpCommunicate.getResponseVO(request);

		Activity activity = postUI.getActivity();
		// 发起请求的界面还在时才关闭进度框、回传数据
		if (activity != null && !activity.isFinishing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			postUI.postRepVOToUI(repVO);
		}
	}

	@Override
	public boolean isImmediate() {
		return false;
	}

	@Override
	public String getRequestContent() {
		return "资讯请求包内容［" + request.toXmlString() + "]";
	}
}
