package gnnt.MEBS.news_prodamation.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.news_prodamation.VO.request.NewsRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.GetADResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsTopResponseVO;
import gnnt.MEBS.news_prodamation.activity.NewsDetailActivity;
import gnnt.MEBS.news_prodamation.adapter.NewsListAdapter;
import gnnt.MEBS.news_prodamation.adapter.TopAdPagerAdapter;
import gnnt.MEBS.news_prodamation.pulltorefresh.library.PullToRefreshBase;
import gnnt.MEBS.news_prodamation.pulltorefresh.library.PullToRefreshListView;
import gnnt.MEBS.news_prodamation.task.ADStatTask;
import gnnt.MEBS.news_prodamation.view.PollViewPager;
import gnnt.MEBS.news_prodamation.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个栏目的资讯页：列表头是头条资讯和头条广告的轮播，下面是按页取的资讯，列表广告插在其中
 */
public class NewsListFragment extends BaseNewsFragment {
	private static final int PAGE_SIZE = 10;

	private List<GetADResponseVO.NewsTopAD> topAds;
	private List<NewsTopResponseVO.NewsTop> topNews;
	private List<GetADResponseVO.NewsListAD> listAds;
	private List<NewsResponseVO.News> newsList = new ArrayList<NewsResponseVO.News>();
	/** 最后请求的页；收到的页不足PAGE_SIZE条时不再往下取 */
	private int page = 0;
	private boolean loading = false;
	private boolean hasMore = true;

	private PullToRefreshListView listView;
	private View progressView;
	private TextView emptyView;
	private NewsListAdapter newsAdapter;
	private TopAdPagerAdapter topAdapter;
	private PollViewPager topPager;
	private ViewPagerIndicator topIndicator;
	private RelativeLayout topLayout;

	public static NewsListFragment newInstance(NewsModeResponseVO.NewsMode mode) {
		NewsListFragment fragment = new NewsListFragment();
		Bundle args = new Bundle();
		args.putString("modeID", mode.getID());
		fragment.setArguments(args);
		return fragment;
	}

	public void setAdData(List<GetADResponseVO.NewsTopAD> topAds, List<NewsTopResponseVO.NewsTop> topNews,
			List<GetADResponseVO.NewsListAD> listAds) {
		this.topAds = topAds;
		this.topNews = topNews;
		this.listAds = listAds;
		if (listView != null) {
			showTop();
			showNews();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setReceiveListener(newsListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.np_fragment_news_page, container, false);
		listView = (PullToRefreshListView) view.findViewById(R.id.list_news_page);
		progressView = view.findViewById(R.id.progress_news);
		emptyView = (TextView) view.findViewById(R.id.tv_news_empty);

		topPager = new PollViewPager(getActivity());
		topPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		topIndicator = new ViewPagerIndicator(getActivity());
		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indicatorParams.rightMargin = 10;
		indicatorParams.bottomMargin = 10;
		topIndicator.setLayoutParams(indicatorParams);
		topLayout = new RelativeLayout(getActivity());
		topLayout.addView(topPager);
		topLayout.addView(topIndicator);
		topLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		ListView list = listView.getRefreshableView();
		list.addHeaderView(topLayout);

		topAdapter = new TopAdPagerAdapter(getActivity());
		topAdapter.setData(topAds, topNews);
		topPager.setAdapter(topAdapter);
		topPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				topIndicator.setCurrentIndex(topAdapter.toRealPosition(position));
			}
		});
		newsAdapter = new NewsListAdapter(getActivity());
		listView.setAdapter(newsAdapter);
		listView.setEmptyView(progressView);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadNews(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		// 滚到底时取下一页
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (!loading && hasMore && page > 0 && first + visible >= total) {
					loadNews(page + 1);
				}
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				if (item instanceof NewsResponseVO.News) {
					openNews((NewsResponseVO.News) item);
				}
			}
		});
		showTop();
		showNews();
		loadNews(1);
		return view;
	}

	private void showTop() {
		topAdapter.setData(topAds, topNews);
		int count = topAdapter.getCount() > 0 ? topAdapter.getTotalCount() : 0;
		topLayout.getLayoutParams().height = count > 0 ? getResources().getDisplayMetrics().widthPixels / 2 : 0;
		topLayout.requestLayout();
		topIndicator.setCount(count);
		topIndicator.setCurrentIndex(0);
		topPager.setPoll(count > 1);
		topPager.startPolling();
	}

	private void showNews() {
		newsAdapter.setNews(newsList);
		if (listAds != null) {
			newsAdapter.insertAds(listAds);
		}
	}

	private void loadNews(int pageNo) {
		loading = true;
		page = pageNo;
		NewsRequestVO request = new NewsRequestVO();
		request.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		request.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		request.setModeID(getArguments().getString("modeID"));
		request.setPage(pageNo, PAGE_SIZE);
		ADStatTask task = new ADStatTask(this, request);
		task.setDialogType(2);
		MainService.addTask(task);
	}

	/**
	 * 资讯打开其详情页（相对资讯服务器地址），广告上报点击后按原地址打开
	 */
	private void openNews(NewsResponseVO.News news) {
		if (news.getDetailUrl() == null || news.getDetailUrl().length() == 0) {
			return;
		}
		if (news.isAD()) {
			topAdapter.reportAdClick(news.getNewsID());
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(news.getDetailUrl())));
		} else {
			Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
			intent.putExtra(NewsDetailActivity.EXTRA_URL, AppSession.getInstance().getNPInformationUrl() + news.getDetailUrl());
			startActivity(intent);
		}
	}

	private OnReceiveRepVOListener newsListener = new OnReceiveRepVOListener() {
		@Override
		public void onReceiveRepVO(RepVO repVO) {
			if (!(repVO instanceof NewsResponseVO)) {
				return;
			}
			NewsResponseVO vo = (NewsResponseVO) repVO;
			loading = false;
			listView.onRefreshComplete();
			listView.setEmptyView(emptyView);
			progressView.setVisibility(View.GONE);
			boolean failed = vo.getResult() == null || vo.getResult().getRetCode() != 0;
			emptyView.setText(failed ? R.string.news_load_news_error : R.string.news_empty);
			if (failed) {
				hasMore = false;
				return;
			}
			List<NewsResponseVO.News> records = vo.getResultList() == null ? null : vo.getResultList().getRecords();
			if (page == 1) {
				newsList.clear();
			}
			if (records != null) {
				newsList.addAll(records);
			}
			hasMore = records != null && records.size() >= PAGE_SIZE;
			showNews();
		}
	};
}
