/*
 * Startup chain for the news section: each reply in listener sends the next request, in the order
 * columns, top news, top ads, list ads, so only one request is outstanding at a time. A failed
 * step is noted in startError and the chain goes on, so the section opens with whatever arrived,
 * and a single toast reports any failure at the end. The results collect in topNews and topAds
 * until the last reply hands everything to NewsDataHolder and puts NewsFragment in the content
 * view.
 */
package gnnt.MEBS.news_prodamation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.news_prodamation.NewsDataHolder;
import gnnt.MEBS.news_prodamation.VO.request.GetADRequestVO;
import gnnt.MEBS.news_prodamation.VO.request.NewsModeRequestVO;
import gnnt.MEBS.news_prodamation.VO.request.NewsTopRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsTopResponseVO;
import gnnt.MEBS.news_prodamation.db.NewsDatabase;
import gnnt.MEBS.news_prodamation.fragment.NewsFragment;
import gnnt.MEBS.news_prodamation.task.ADStatTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯入口：依次取栏目、头条资讯、头条广告（类型3）和列表广告（类型5），放入NewsDataHolder后显示NewsFragment
 */
public class NewsWelcomeActivity extends BaseActivity {
	private static final int AD_TYPE_TOP = 3;
	private static final int AD_TYPE_LIST = 5;

	private List<NewsTopResponseVO.NewsTop> topNews;
	private List<GetADResponseVO.NewsTopAD> topAds;
	/**
	 * Set by any step whose reply is missing or has a nonzero code; read once, when the last reply
	 * arrives.
	 */
	private boolean startError = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.np_activity_newsmain);
		setOnReceiveRepVOListener(listener);
		NewsModeRequestVO request = new NewsModeRequestVO();
		request.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		request.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		send(request);
	}

	/**
	 * Every request goes through this one helper, so all of them share the same task type and
	 * dialog setting.
	 */
	private void send(ReqVO request) {
		ADStatTask task = new ADStatTask(this, request);
		task.setDialogType(2);
		MainService.addTask(task);
	}

	private void requestAD(int type) {
		GetADRequestVO request = new GetADRequestVO();
		request.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		request.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		request.setType(type);
		send(request);
	}

	/**
	 * A missing result or a nonzero code counts as a start error; JSON that Gson cannot parse
	 * yields null without setting the flag. The TypeToken subclass carries the element type, which
	 * the erased T alone cannot provide.
	 */
	private <T> List<T> readADs(GetADResponseVO vo, TypeToken<List<T>> type) {
		if (vo.getResult() == null || vo.getResult().getRetCode() != 0) {
			startError = true;
			return null;
		}
		try {
			return new Gson().fromJson(vo.getResult().getADJson(), type.getType());
		} catch (Exception e) {
			return null;
		}
	}

	private OnReceiveRepVOListener listener = new OnReceiveRepVOListener() {
		@Override
		public void onReceiveRepVO(RepVO repVO) {
			if (repVO instanceof NewsModeResponseVO) {
				NewsModeResponseVO vo = (NewsModeResponseVO) repVO;
				// 服务器列出的栏目作为默认栏目存下；取不到时沿用上次存的
				if (vo.getResult() != null && vo.getResult().getRetCode() == 0 && vo.getResultList() != null
						&& vo.getResultList().getRecords() != null) {
					NewsDatabase.getInstance(NewsWelcomeActivity.this).saveDefaultNewsModes(vo.getResultList().getRecords());
				} else {
					// A failed column reply only raises the flag; the top news request below is
					// still sent.
					startError = true;
				}
				NewsTopRequestVO request = new NewsTopRequestVO();
				request.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
				request.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
				send(request);
			} else if (repVO instanceof NewsTopResponseVO) {
				NewsTopResponseVO vo = (NewsTopResponseVO) repVO;
				if (vo.getResult() != null && vo.getResult().getRetCode() == 0 && vo.getResultList() != null) {
					topNews = vo.getResultList().getRecords();
				} else {
					// Here too the failure is only flagged, and the top-ad request still follows.
					startError = true;
				}
				requestAD(AD_TYPE_TOP);
			} else if (repVO instanceof GetADResponseVO && topAds == null) {
				topAds = readADs((GetADResponseVO) repVO, new TypeToken<List<GetADResponseVO.NewsTopAD>>() {
				});
				// Replaced by an empty list even on failure, so topAds is no longer null and the
				// next ad reply goes to the list-ad branch; if it stayed null, every reply would
				// land here and request list ads again without end.
				if (topAds == null) {
					topAds = new ArrayList<GetADResponseVO.NewsTopAD>();
				}
				requestAD(AD_TYPE_LIST);
			} else if (repVO instanceof GetADResponseVO) {
				// May be null after a failure, and is passed on as it is.
				List<GetADResponseVO.NewsListAD> listAds = readADs((GetADResponseVO) repVO,
						new TypeToken<List<GetADResponseVO.NewsListAD>>() {
						});
				// topNews may still be null here if its request failed.
				NewsDataHolder.getInstance().setData(topAds, topNews, listAds);
				if (startError) {
					Toast.makeText(NewsWelcomeActivity.this, R.string.news_start_error, Toast.LENGTH_SHORT).show();
				}
				findViewById(R.id.progress_news).setVisibility(View.GONE);
				// The reply can arrive after the activity has saved its state, when commit would
				// throw; commitAllowingStateLoss avoids that, at the cost that the transaction may
				// be lost on restore.
				getSupportFragmentManager().beginTransaction().replace(R.id.content, new NewsFragment())
						.commitAllowingStateLoss();
			}
		}
	};
}
