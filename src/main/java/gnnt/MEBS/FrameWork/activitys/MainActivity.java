/*
 * Builds the multi-market home screen on top of the single-market one and adds two pagers: a
 * two-page ranking pager and an ad pager. Each pager gets a page indicator pinned to the bottom
 * center of its container. onCreate wires both pagers, then getAD queues an ad request on
 * MainService. The reply arrives through adCallback, which moves to the UI thread before showAD
 * either fills the ad pager or hides the ad area. The indicators stay in step with their pagers
 * only through the page-change listeners set in addIndicator.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork.VO.WelcomeADVO;
import gnnt.MEBS.FrameWork.adapter.AdPagerAdapter;
import gnnt.MEBS.FrameWork.adapter.ChartPagerAdapter;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.news_prodamation.VO.request.GetADRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO;
import gnnt.MEBS.news_prodamation.task.ADStatTask;
import gnnt.MEBS.news_prodamation.view.ViewPagerIndicator;

import java.util.ArrayList;

/**
 * 多市场首页：单市场首页的模块宫格，加上排行榜（交易模式1、4两页）和首页广告
 */
public class MainActivity extends SingleMainActivity {
	/** 首页广告类型 */
	private static final int AD_TYPE = 2;

	private ViewPager vpRank;
	private ViewPagerIndicator rankIndicator;
	private RelativeLayout rlAD;
	private ViewPager vpAD;
	private ViewPagerIndicator adIndicator;
	private AdPagerAdapter adPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The parent onCreate may already have finished the activity; returning here skips the
		// view lookups below, which would otherwise run on a closing screen.
		if (isFinishing()) {
			return;
		}
		findViewById(R.id.main_rl_rank).setVisibility(View.VISIBLE);
		vpRank = (ViewPager) findViewById(R.id.main_vp_rank);
		rankIndicator = addIndicator((RelativeLayout) findViewById(R.id.main_rl_rank), vpRank);
		vpRank.setAdapter(new ChartPagerAdapter(getSupportFragmentManager()));
		rankIndicator.setCount(2);
		rankIndicator.setCurrentIndex(0);

		rlAD = (RelativeLayout) findViewById(R.id.rl_ad);
		vpAD = (ViewPager) findViewById(R.id.main_ad_viewpager);
		adIndicator = addIndicator(rlAD, vpAD);
		adPagerAdapter = new AdPagerAdapter(this);
		vpAD.setAdapter(adPagerAdapter);
		getAD();
	}

	/**
	 * 在页面底部居中加一个页码指示器，随翻页更新
	 */
	private ViewPagerIndicator addIndicator(RelativeLayout parent, ViewPager pager) {
		final ViewPagerIndicator indicator = new ViewPagerIndicator(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicator.setLayoutParams(params);
		parent.addView(indicator);
		// setOnPageChangeListener keeps a single listener, so calling this twice for one pager
		// would leave only the last indicator updating.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				indicator.setCurrentIndex(position);
			}
		});
		return indicator;
	}

	/**
	 * Returns the pager created in onCreate, or null if called before onCreate has reached it.
	 */
	public View getRankPager() {
		return vpRank;
	}

	public View getRankIndicator() {
		return rankIndicator;
	}

	private void getAD() {
		GetADRequestVO adRequestVO = new GetADRequestVO();
		adRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		adRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		adRequestVO.setType(AD_TYPE);
		ADStatTask adTask = new ADStatTask(adCallback, adRequestVO);
		adTask.setDialogType(2);
		MainService.addTask(adTask);
	}

	private PostUICallback adCallback = new PostUICallback() {
		@Override
		public void postRepVOToUI(final RepVO repVO) {
			// The task is run by MainService off the UI thread, so the view changes in showAD are
			// posted to the UI thread here.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showAD(repVO);
				}
			});
		}

		@Override
		public Activity getActivity() {
			return MainActivity.this;
		}
	};

	private void showAD(RepVO repVO) {
		ArrayList<WelcomeADVO> ads = null;
		// Anything other than a GetADResponseVO with return code 0 leaves ads null, which hides
		// the ad area below.
		if (repVO instanceof GetADResponseVO && ((GetADResponseVO) repVO).getResult().getRetCode() == 0) {
			try {
				ads = new Gson().fromJson(((GetADResponseVO) repVO).getResult().getADJson(),
						new TypeToken<ArrayList<WelcomeADVO>>() {
						}.getType());
			} catch (Exception e) {
				// Malformed ad JSON is treated the same as having no ads, so the home screen
				// simply hides the ad area.
				ads = null;
			}
		}
		// An empty list is hidden as well, so the indicator is never given a count of zero.
		if (ads == null || ads.isEmpty()) {
			rlAD.setVisibility(View.GONE);
			return;
		}
		adPagerAdapter.setAds(ads);
		adIndicator.setCount(ads.size());
		adIndicator.setCurrentIndex(0);
		rlAD.setVisibility(View.VISIBLE);
	}
}
