/*
 * Feeds a looping banner pager that shows top news first and then top ads, both passed in through
 * setData. With more than one item, getCount reports Integer.MAX_VALUE so paging never ends, and
 * toRealPosition folds any pager position back onto the combined list. Page views are pooled by
 * position modulo four. A tap reports the click, then opens a top-news item in NewsDetailActivity
 * or an ad URL through a VIEW intent. setData must run before pages are built, since
 * instantiateItem reads both lists.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.PostUICallback;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.GnntImageLoader;
import gnnt.MEBS.gnntUtil.tools.ImageLoaderOptions;
import gnnt.MEBS.news_prodamation.VO.request.ADStatRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsTopResponseVO;
import gnnt.MEBS.news_prodamation.activity.NewsDetailActivity;
import gnnt.MEBS.news_prodamation.task.ADStatTask;

import java.util.ArrayList;
import java.util.List;

public class TopAdPagerAdapter extends PagerAdapter {
	private static final int MAX_VIEWS = 4;
	/**
	 * This holds the real item count, and it is set only as a side effect of getCount.
	 * toRealPosition divides by it, so it throws ArithmeticException while it is still zero.
	 */
	private int count;
	private LayoutInflater inflater;
	private Context context;
	private List<View> views;
	private List<GetADResponseVO.NewsTopAD> adList;
	private List<NewsTopResponseVO.NewsTop> topList;
	private GnntImageLoader imageLoader;
	private ImageLoaderOptions options;
	private String imageBaseUrl;
	private String detailBaseUrl;

	public TopAdPagerAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		views = new ArrayList<View>();
		imageLoader = GnntImageLoader.getInstance(context);
		options = new ImageLoaderOptions(this.context);
		options.setCacheOnDisk(true);
		imageBaseUrl = AppSession.getInstance().getNPInformationUrl();
		detailBaseUrl = AppSession.getInstance().getNPInformationUrl();
	}

	public int getTotalCount() {
		return count;
	}

	/**
	 * For example, with 3 items, pager position 7 maps to item 1.
	 */
	public int toRealPosition(int position) {
		return position % count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final int realPosition = toRealPosition(position);
		View view = null;
		// The pool slot is the position modulo MAX_VIEWS. Positions 2, 6 and 10 all share slot 2.
		int operID = position % MAX_VIEWS;
		String imgUrl;
		// The first four calls inflate new views to fill the pool. After that, each position
		// reuses the view in its slot and rebinds it.
		if (views.size() < MAX_VIEWS) {
			view = inflater.inflate(R.layout.np_item_news_ad, container, false);
			views.add(view);
		} else if (operID < views.size()) {
			view = views.get(operID);
		} else {
			view = inflater.inflate(R.layout.np_item_news_ad, container, false);
			views.add(view);
		}

		ImageView imageView = (ImageView) view.findViewById(R.id.img_ad);
		final TextView tvTitle = (TextView) view.findViewById(R.id.tv_ad_title);
		final TextView tv_ad_lable = (TextView) view.findViewById(R.id.tv_ad_lable);

		// Real positions below the top-news count show top news. The rest index into the ads,
		// offset by that count. With 2 top news and 3 ads, real position 3 shows ad 1.
		if (realPosition < topList.size()) {// 头条新闻

			imgUrl = topList.get(realPosition).getImageUrl();
			final String detailUrl = topList.get(realPosition).getDetailUrl();

			tvTitle.setVisibility(View.VISIBLE);
			tv_ad_lable.setVisibility(View.GONE);

			tvTitle.setText(topList.get(realPosition).getTitle());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Top-news taps are reported through the same click statistic as ads, before
					// the empty-URL check, so a tap with no link still counts.
					reportAdClick(topList.get(realPosition).getID());
					if (detailUrl == null || detailUrl.equals(""))
						return;
					Intent intent = new Intent(context, NewsDetailActivity.class);
					// Top-news links are relative and get the information URL prefix, while an
					// ad's URL below is parsed as-is.
					intent.putExtra(NewsDetailActivity.EXTRA_URL, detailBaseUrl + detailUrl);
					context.startActivity(intent);
				}
			});
		} else {// 广告;

			imgUrl = adList.get(realPosition - topList.size()).getImgUrl();
			final String detailUrl = adList.get(realPosition - topList.size()).getUrl();

			tvTitle.setVisibility(View.GONE);
			tv_ad_lable.setVisibility(View.VISIBLE);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reportAdClick(adList.get(realPosition - topList.size()).getId());
					if (detailUrl == null || detailUrl.equals(""))
						return;
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(detailUrl);
					intent.setData(content_url);
					context.startActivity(intent);
				}
			});
		}
		// Both kinds of image path get the same information URL prefix.
		imageLoader.displayImage(imageView, imageBaseUrl + imgUrl, options);
		// A pooled view may still be attached from an earlier position. Removing it first avoids
		// adding a view that already has a parent, which Android rejects.
		if (view.getParent() != null) {
			container.removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public int getCount() {
		int count = adList == null ? 0 : adList.size();
		count += topList == null ? 0 : topList.size();
		// The real count is recorded before it is replaced, so toRealPosition keeps working
		// against the true list size.
		this.count = count;
		// 多于一项时无限轮播
		count = (count == 0 || count == 1) ? count : Integer.MAX_VALUE;
		return count;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	// 视图按 position % 4 循环复用
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// This removes whatever view currently sits in the position's pool slot. Views are never
		// dropped from the pool.
		int operid = position % MAX_VIEWS;
		if (operid < views.size()) {
			container.removeView(views.get(operid));
		}
	}

	public void setData(List<GetADResponseVO.NewsTopAD> adList, List<NewsTopResponseVO.NewsTop> topList) {
		// Null inputs become empty lists so the size checks in getCount and instantiateItem never
		// hit null.
		this.adList = adList == null ? new ArrayList<GetADResponseVO.NewsTopAD>() : adList;
		this.topList = topList == null ? new ArrayList<NewsTopResponseVO.NewsTop>() : topList;
		notifyDataSetChanged();
	}

	/**
	 * 上报广告点击的量
	 */
	public void reportAdClick(String adID) {
		// The request takes the logged-on user's pins code and session ID, so it needs a logged-on
		// user.
		ADStatRequestVO request = new ADStatRequestVO();
		request.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		request.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		request.setAdID(adID);
		// The callback ignores the reply and has no activity, so a click report has no effect on
		// the UI.
		ADStatTask task = new ADStatTask(new PostUICallback() {
			@Override
			public void postRepVOToUI(RepVO vo) {
			}

			@Override
			public Activity getActivity() {
				return null;
			}
		}, request);
		task.setDialogType(2);
		// The task is queued on MainService rather than run here, so the tap returns at once.
		MainService.addTask(task);
	}
}
