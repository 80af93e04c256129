package gnnt.MEBS.news_prodamation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.news_prodamation.VO.request.NoticeRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.NoticeResponseVO;
import gnnt.MEBS.news_prodamation.adapter.ProdamationListAdapter;
import gnnt.MEBS.news_prodamation.pulltorefresh.library.PullToRefreshBase;
import gnnt.MEBS.news_prodamation.pulltorefresh.library.PullToRefreshListView;
import gnnt.MEBS.news_prodamation.task.ADStatTask;

/**
 * 一个市场的公告（参数MarketID，-1为全部市场；noticeType，-1为全部类型），下拉刷新
 */
public class NoticeListFragment extends BaseNewsFragment {
	private PullToRefreshListView listView;
	private View progressView;
	private View emptyView;
	private ProdamationListAdapter adapter;

	public static NoticeListFragment newInstance() {
		return new NoticeListFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setReceiveListener(noticeListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.np_prodamation_fragment_page, container, false);
		listView = (PullToRefreshListView) view.findViewById(R.id.list_prodamation_page);
		progressView = view.findViewById(R.id.progress_prodamation);
		emptyView = view.findViewById(R.id.tv_prodamation_empty);
		adapter = new ProdamationListAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setEmptyView(progressView);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadNotices();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		loadNotices();
		return view;
	}

	private void loadNotices() {
		NoticeRequestVO request = new NoticeRequestVO();
		request.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		request.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		request.setMarketID(getArguments().getInt("MarketID", -1));
		request.setType(getArguments().getInt("noticeType", -1));
		ADStatTask task = new ADStatTask(this, request);
		task.setDialogType(2);
		MainService.addTask(task);
	}

	private OnReceiveRepVOListener noticeListener = new OnReceiveRepVOListener() {
		@Override
		public void onReceiveRepVO(RepVO repVO) {
			if (!(repVO instanceof NoticeResponseVO)) {
				return;
			}
			NoticeResponseVO vo = (NoticeResponseVO) repVO;
			listView.onRefreshComplete();
			progressView.setVisibility(View.GONE);
			listView.setEmptyView(emptyView);
			if (vo.getResult() != null && vo.getResult().getRetCode() == 0 && vo.getResultList() != null) {
				adapter.setNotices(vo.getResultList().getRecords());
			}
		}
	};
}
