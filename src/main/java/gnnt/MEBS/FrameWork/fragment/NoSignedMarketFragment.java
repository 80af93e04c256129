/*
 * Shows the markets not yet signed for one trade model in a grid, with a search box that filters
 * them and taps that open a market detail screen. The list comes from a cache in MarketInfoManager
 * keyed by the trade model ID as a string. When that cache or its flag is missing or empty, a
 * request is queued to MainService and the reply reaches responseListener. A good reply is merged
 * with the session's full market list on a worker thread, cached, and shown on the UI thread.
 * Search works on positions in marketList, so the search data is rebuilt whenever that list
 * changes.
 */
package gnnt.MEBS.FrameWork.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.MarketInfoManager;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.Task.RequestTask;
import gnnt.MEBS.FrameWork.VO.request.BindMarketInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork.activitys.MarketInfoActivity;
import gnnt.MEBS.FrameWork.adapter.FragmentMarketGridAdapter;
import gnnt.MEBS.FrameWork.adapter.FragmentMarketGridAdapter.FragmentMarketItem;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.NetWorkFile;
import gnnt.MEBS.gnntUtil.tools.SearchMarkets;
import gnnt.MEBS.gnntUtil.tools.SearchMarkets.SimpleMarket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoSignedMarketFragment extends BaseFragment {

	private List<FragmentMarketItem> marketList = new ArrayList<FragmentMarketItem>();
	private List<FragmentMarketItem> filteredMarketList = new ArrayList<FragmentMarketItem>();
	private int tradeModelID;
	private GridView marketGrid;
	private long lastClickTime;
	private EditText searchEdit;
	private LinearLayout searchFailView;

	private SearchMarkets searchMarkets;
	/**
	 * Holds the latest match result. The watcher reads it with get(cnt) for cnt from 0 to size
	 * minus 1, so it expects entries keyed by those positions.
	 */
	SparseArray<SimpleMarket> matchedMarkets;
	/**
	 * Replaced in onCreateView by the map MarketInfoManager returns, keyed by trade model ID as a
	 * string, such as "3".
	 */
	private HashMap<String, List<FragmentMarketItem>> marketCache = new HashMap<String, List<FragmentMarketItem>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.market_fragment_nosigned_layout, container, false);
		searchMarkets = new SearchMarkets();
		matchedMarkets = new SparseArray<SimpleMarket>();

		searchEdit = (EditText) view.findViewById(R.id.etSearch);
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() != 0) {
					matchedMarkets = searchMarkets.inputMatch(s.toString());
					int length = matchedMarkets.size();
					SimpleMarket curSpMarket;
					filteredMarketList.clear();
					for (int cnt = 0; cnt < length; cnt++) {
						curSpMarket = matchedMarkets.get(cnt);
						// srcPos is the index buildSearchData gave each market; with a marketList
						// of A, B and C, a match on C adds marketList.get(2).
						filteredMarketList.add(marketList.get(curSpMarket.getSrcPos()));
					}

					if (filteredMarketList == null || filteredMarketList.size() == 0) {
						marketGrid.setVisibility(View.GONE);
						searchFailView.setVisibility(View.VISIBLE);
					} else {
						marketGrid.setVisibility(View.VISIBLE);
						searchFailView.setVisibility(View.GONE);
					}

					// A new adapter is set each time the text changes, while the click listener
					// stays on the grid. onItemClick reads filteredMarketList while the box is
					// non-empty, so positions line up with what is shown.
					marketGrid.setAdapter(new FragmentMarketGridAdapter(filteredMarketList, NoSignedMarketFragment.this));
				} else {
					searchFailView.setVisibility(View.GONE);
					marketGrid.setVisibility(View.VISIBLE);
					marketGrid.setAdapter(new FragmentMarketGridAdapter(marketList, NoSignedMarketFragment.this));
				}
			}
		});

		// The watcher above uses searchFailView and marketGrid only when the text changes, which
		// happens after both are assigned.
		searchFailView = (LinearLayout) view.findViewById(R.id.llSearchFail);

		tradeModelID = getArguments().getInt("tradeModelID");
		marketGrid = (GridView) view.findViewById(R.id.gvMarket);

		// Registered before any query is sent so the reply is delivered. BaseFragment's handler
		// already exists because onCreate runs before onCreateView.
		setOnReceiveRepVOListener(responseListener);

		marketCache = MarketInfoManager.getInstance().getNoSignedMarketMap();
		HashMap<String, Boolean> isNoSignedMarketInfo = MarketInfoManager.getInstance().getMarketFlags();
		// Any gap triggers a fresh query. For example, tradeModelID 3 queries when the flag map
		// has no "3" or the cached list under "3" is missing or empty; otherwise the cached list
		// is shown without a request.
		if (isNoSignedMarketInfo == null || isNoSignedMarketInfo.size() == 0 || isNoSignedMarketInfo.get(tradeModelID + "") == null
				|| marketCache == null || marketCache.size() == 0 || marketCache.get(tradeModelID + "") == null || marketCache.get(tradeModelID + "").size() == 0) {
			queryMarketInfo();
		} else {
			marketList = marketCache.get(tradeModelID + "");
			showMarketGrid();
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing the box fires the watcher, which resets the grid to the full list, and the
		// search data is rebuilt from the current marketList, which is still empty before a reply
		// arrives.
		searchEdit.setText("");
		buildSearchData();
	}

	/**
	 * Gives each market its index as both key and source position; for example, three markets get
	 * keys and positions 0, 1 and 2.
	 */
	private void buildSearchData() {
		SparseArray<SimpleMarket> data = new SparseArray<SearchMarkets.SimpleMarket>();
		int length = marketList.size();
		SimpleMarket curMarket;
		for (int cnt = 0; cnt < length; cnt++) {
			curMarket = new SimpleMarket();
			curMarket.setMarketName(marketList.get(cnt).getMarketInfo().getMarketName());
			curMarket.setSrcPos(cnt);
			data.append(cnt, curMarket);
		}

		searchMarkets.setData(data);
	}

	private OnReceiveRepVOListener responseListener = new OnReceiveRepVOListener() {
		@Override
		public void onReceiveRepVO(RepVO repVO) {
			// Only replies of this type are handled. A non-zero return code just shows the
			// server's message in a long toast.
			if (repVO instanceof BindMarketInfoResponseVO) {
				final BindMarketInfoResponseVO marketInfoResponseVO = (BindMarketInfoResponseVO) repVO;
				GnntLog.d(tag, "retCode=" + marketInfoResponseVO.getResult().getRetCode());
				if (marketInfoResponseVO.getResult().getRetCode() == 0) {
					// applyMarketInfo fetches a logo drawable for each market, so it runs on its
					// own thread, and the grid is refreshed afterwards on the UI thread.
					new Thread() {
						@Override
						public void run() {
							applyMarketInfo(marketInfoResponseVO);
							// When getActivity() returns null the grid is not refreshed, but the cache has
							// already been filled.
							if (getActivity() != null) {
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showMarketGrid();// 显示市场信息
									}
								});
							}
						}
					}.start();
				} else {
					Toast.makeText(getActivity(), marketInfoResponseVO.getResult().getRetMessage(), Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	private void queryMarketInfo() {
		BindMarketInfoRequestVO marketInfoRequestVO = new BindMarketInfoRequestVO();
		marketInfoRequestVO.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		marketInfoRequestVO.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		marketInfoRequestVO.setTradeModelID(tradeModelID);
		marketInfoRequestVO.setStautus((short) 2);// 查询未签约市场信息

		RequestTask task = new RequestTask(NoSignedMarketFragment.this, marketInfoRequestVO);
		MainService.addTask(task);
	}

	private void applyMarketInfo(BindMarketInfoResponseVO marketInfoResponseVO) {
		// For each bound market, finds the first entry in the session's full list with the same
		// market ID and copies its name, logo and URLs; markets with no match are left out. For
		// example, bound IDs 5 and 9 with only 5 in the full list give one item.
		List<BindMarketInfo> marketInfoList = marketInfoResponseVO.getResultList().getMarketInfoList();
		List<MarketInfo> allMarketInfoList = AppSession.getInstance().getMarketInfoList(getActivity());
		// The markets are gathered in a new list, so the grid's list is not changed from this thread.
		List<FragmentMarketItem> items = new ArrayList<FragmentMarketItem>();

		for (int i = 0; i < marketInfoList.size(); i++) {
			BindMarketInfo bindMarketInfo = marketInfoList.get(i);
			for (int j = 0; j < allMarketInfoList.size(); j++) {
				MarketInfo marketInfoDetail = allMarketInfoList.get(j);
				if (bindMarketInfo.getMarketID() == marketInfoDetail.getMarketID()) {
					bindMarketInfo.setMarketName(marketInfoDetail.getName());
					bindMarketInfo.setLogo(marketInfoDetail.getLogo());
					bindMarketInfo.setMarketUrl(marketInfoDetail.getMarketInfoURL());
					bindMarketInfo.setAddUserUrl(marketInfoDetail.getAddURL());

					FragmentMarketItem marketInfoItem = new FragmentMarketItem();
					marketInfoItem.setMarketInfo(bindMarketInfo);
					marketInfoItem.setLogo(NetWorkFile.getDrawable(getActivity(), AppSession.getInstance().getLogoBaseUrl() + "/" + bindMarketInfo.getLogo()));
					marketInfoItem.setUrl(bindMarketInfo.getAdduserURL());
					items.add(marketInfoItem);

					break;
				}
			}
		}
		// Search data is rebuilt right after the swap because matches index into marketList. The
		// same list is then cached under the trade model key, and its flag is set to true, which
		// onCreateView checks before querying.
		marketList = items;
		buildSearchData();
		MarketInfoManager.getInstance().getMarketFlags().put(tradeModelID + "", true);
		MarketInfoManager.getInstance().getNoSignedMarketMap().put(tradeModelID + "", marketList);
	}

	/**
	 * The grid becomes clickable only once this has run, since this is where the item listener is
	 * attached.
	 */
	private void showMarketGrid() {
		marketGrid.setAdapter(new FragmentMarketGridAdapter(marketList, NoSignedMarketFragment.this));
		marketGrid.setOnItemClickListener(itemClickListener);
	}

	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Taps within 2000 ms of the last accepted one are dropped; for example, a tap 1500 ms
			// after another does nothing. lastClickTime starts at 0, so the first tap passes.
			if (System.currentTimeMillis() - lastClickTime > 2000) {
				lastClickTime = System.currentTimeMillis();
				Intent intent = new Intent(getActivity(), MarketInfoActivity.class);
				Bundle bundle = new Bundle();
				BindMarketInfo bindMarketInfo;
				if (searchEdit.getText().toString().equals("")) {
					bindMarketInfo = marketList.get(position).getMarketInfo();
				} else {
					bindMarketInfo = filteredMarketList.get(position).getMarketInfo();
				}
				View mView = getActivity().getWindow().peekDecorView();
				if (mView != null) {
					//隐藏输入法
					InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(mView.getWindowToken(), 0);
				}
				bundle.putSerializable("marketInfo", bindMarketInfo);
				bundle.putInt("tradeModelID", tradeModelID);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	};
}
