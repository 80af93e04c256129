/*
 * Settings screen with two panes switched by a radio group: the market order for the notice page,
 * and push settings for notice markets and types. Market ids and type ids are stored as
 * comma-wrapped lists such as ",2,5," in the "np_prodamation" preferences, and a missing key means
 * everything is selected. Markets come from AppSession at once, while the types arrive later
 * through typeListener from a getnoticetype request. Nothing is stored until onBackPressed, which
 * writes every setting in one commit.
 */
package gnnt.MEBS.news_prodamation.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.news_prodamation.VO.request.NoticeTypeRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.NoticeTypeResponseVO;
import gnnt.MEBS.news_prodamation.adapter.MarketDragAdapter;
import gnnt.MEBS.news_prodamation.adapter.MarketGridAdapter;
import gnnt.MEBS.news_prodamation.adapter.MarketSelectAdapter;
import gnnt.MEBS.news_prodamation.adapter.NoticeTypeAdapter;
import gnnt.MEBS.news_prodamation.task.ADStatTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告设置：市场排序（公告页显示的市场及其顺序，MarketDragAdapter写入marketJson）和公告推送（推送的类型和市场）。
 * 返回时存入设置并以RESULT_OK结束，公告页据此重排市场
 */
public class ProdamationSetActivity extends BaseActivity {
	/**
	 * Preference file shared with the static getMarkets, which other screens call without an
	 * instance.
	 */
	private static final String PREFS = "np_prodamation";
	private static final String KEY_MARKETS = "marketJson";
	/**
	 * Comma-wrapped market id list, e.g. ",2,5,"; when the key is absent all markets are pushed,
	 * and "," means none.
	 */
	private static final String KEY_PUSH_MARKETS = "pushMarkets";
	/**
	 * Same format for notice type ids; left unchanged when the types could not be loaded.
	 */
	private static final String KEY_PUSH_TYPES = "pushTypes";

	/** 公告页显示的市场，按顺序的JSON */
	public String marketJson;
	private SharedPreferences prefs;
	/**
	 * Markets shown on the notice page, in order; items are removed from or appended to this list
	 * and then refreshed through marketsChanged.
	 */
	private List<MarketInfo> checkedMarkets;
	private List<MarketInfo> otherMarkets = new ArrayList<MarketInfo>();
	private MarketDragAdapter dragAdapter;
	private MarketGridAdapter gridAdapter;
	private MarketSelectAdapter pushMarketAdapter;
	private NoticeTypeAdapter pushTypeAdapter;

	/**
	 * @return 公告页显示的市场：存过的顺序中仍在市场列表里的，没存过时为全部市场
	 */
	public static List<MarketInfo> getMarkets(Context context) {
		// Orders the current market list by the saved JSON: saved [3,1] with current markets 1, 2
		// and 3 gives 3 then 1. Saved markets that no longer exist are dropped, and current
		// markets that were never saved stay out. The current MarketInfo objects are returned, not
		// the saved copies.
		List<MarketInfo> all = AppSession.getInstance().getMarketInfoList(context);
		String json = context.getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_MARKETS, "");
		// With nothing saved or no market list, the result is a fresh copy of all markets or an
		// empty list, so callers can change it freely.
		if (json.length() == 0 || all == null) {
			return all == null ? new ArrayList<MarketInfo>() : new ArrayList<MarketInfo>(all);
		}
		List<MarketInfo> saved = new Gson().fromJson(json, new TypeToken<List<MarketInfo>>() {
		}.getType());
		List<MarketInfo> markets = new ArrayList<MarketInfo>();
		for (MarketInfo market : saved) {
			for (MarketInfo current : all) {
				if (current.getMarketID() == market.getMarketID()) {
					markets.add(current);
				}
			}
		}
		return markets;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.np_prodamation_set_layout);
		setOnReceiveRepVOListener(typeListener);
		prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		ViewGroup content = (ViewGroup) findViewById(R.id.fragment_content);
		// Both panes are inflated into the same container and only their visibility changes, so
		// the state of either pane survives switching tabs.
		final View marketPane = getLayoutInflater().inflate(R.layout.np_prodamation_set_market, content, false);
		final View pushPane = getLayoutInflater().inflate(R.layout.np_prodamation_tuisong_layout, content, false);
		content.addView(marketPane);
		content.addView(pushPane);
		RadioGroup tabs = (RadioGroup) findViewById(R.id.pro_rg);
		tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Shows the market pane only for the market button; any other checked id shows the
				// push pane.
				marketPane.setVisibility(checkedId == R.id.btn_market ? View.VISIBLE : View.GONE);
				pushPane.setVisibility(checkedId == R.id.btn_market ? View.GONE : View.VISIBLE);
			}
		});
		// Called after the listener is set, so the listener can apply the initial visibility.
		tabs.check(R.id.btn_market);
		findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		initMarketOrder(marketPane);
		initPush(pushPane);
	}

	/**
	 * Splits the markets into the shown ones, in saved order, and the rest, found by an exact
	 * ",id," match against the shown ids.
	 */
	private void initMarketOrder(View pane) {
		checkedMarkets = getMarkets(this);
		StringBuilder checkedIDs = new StringBuilder(",");
		for (MarketInfo market : checkedMarkets) {
			checkedIDs.append(market.getMarketID()).append(',');
		}
		List<MarketInfo> all = AppSession.getInstance().getMarketInfoList(this);
		if (all != null) {
			for (MarketInfo market : all) {
				if (checkedIDs.indexOf("," + market.getMarketID() + ",") < 0) {
					otherMarkets.add(market);
				}
			}
		}
		dragAdapter = new MarketDragAdapter(this, checkedMarkets);
		// Saved once at the start so that marketJson, which onBackPressed stores unconditionally,
		// is filled with the opening order even if nothing changes.
		dragAdapter.saveMarkets();
		gridAdapter = new MarketGridAdapter(this, otherMarkets);
		GridView checkedGrid = (GridView) pane.findViewById(R.id.checked_market);
		checkedGrid.setAdapter(dragAdapter);
		GridView otherGrid = (GridView) pane.findViewById(R.id.no_checked_market);
		otherGrid.setAdapter(gridAdapter);
		checkedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// At least one market must stay on the notice page.
				if (checkedMarkets.size() <= 1) {
					Toast.makeText(ProdamationSetActivity.this, R.string.lasterOneMarket, Toast.LENGTH_SHORT).show();
					return;
				}
				// A removed market goes to the end of the other list; the reverse tap appends to
				// the end of the shown list.
				otherMarkets.add(checkedMarkets.remove(position));
				marketsChanged();
			}
		});
		otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				checkedMarkets.add(otherMarkets.remove(position));
				marketsChanged();
			}
		});
	}

	/**
	 * saveMarkets runs before the refresh, so marketJson always matches the lists on screen.
	 */
	private void marketsChanged() {
		dragAdapter.saveMarkets();
		dragAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();
	}

	private void initPush(View pane) {
		// The saved string is read once; a market counts as checked when its id appears wrapped in
		// commas, e.g. market 5 in ",2,5,".
		String pushMarkets = prefs.getString(KEY_PUSH_MARKETS, null);
		ArrayList<MarketSelectAdapter.MarketItem> items = new ArrayList<MarketSelectAdapter.MarketItem>();
		List<MarketInfo> all = AppSession.getInstance().getMarketInfoList(this);
		if (all != null) {
			for (MarketInfo market : all) {
				MarketSelectAdapter.MarketItem item = new MarketSelectAdapter.MarketItem();
				item.setMarketInfo(market);
				// 没设过时推送全部市场
				item.setChecked(pushMarkets == null || pushMarkets.contains("," + market.getMarketID() + ","));
				items.add(item);
			}
		}
		// The types start empty and are filled by typeListener, so the type grid shows nothing
		// until the reply arrives.
		pushMarketAdapter = new MarketSelectAdapter(this, items);
		pushTypeAdapter = new NoticeTypeAdapter(this, new ArrayList<NoticeTypeAdapter.NoticeTypeItem>());
		GridView marketGrid = (GridView) pane.findViewById(R.id.gv_tuisong_market);
		marketGrid.setAdapter(pushMarketAdapter);
		GridView typeGrid = (GridView) pane.findViewById(R.id.gv_tuisong_type);
		typeGrid.setAdapter(pushTypeAdapter);
		marketGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pushMarketAdapter.toggleItem(position);
			}
		});
		typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pushTypeAdapter.toggleType(position);
			}
		});
		NoticeTypeRequestVO request = new NoticeTypeRequestVO();
		request.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		request.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		ADStatTask task = new ADStatTask(this, request);
		task.setDialogType(2);
		MainService.addTask(task);
	}

	private OnReceiveRepVOListener typeListener = new OnReceiveRepVOListener() {
		@Override
		public void onReceiveRepVO(RepVO repVO) {
			// Ignores replies of other types and any failed reply, leaving the type list empty.
			if (!(repVO instanceof NoticeTypeResponseVO)) {
				return;
			}
			NoticeTypeResponseVO vo = (NoticeTypeResponseVO) repVO;
			if (vo.getResult() == null || vo.getResult().getRetCode() != 0 || vo.getResultList() == null
					|| vo.getResultList().getRecords() == null) {
				return;
			}
			String pushTypes = prefs.getString(KEY_PUSH_TYPES, null);
			ArrayList<NoticeTypeAdapter.NoticeTypeItem> items = new ArrayList<NoticeTypeAdapter.NoticeTypeItem>();
			for (NoticeTypeResponseVO.NoticeTypeInfo info : vo.getResultList().getRecords()) {
				NoticeTypeAdapter.NoticeTypeItem item = new NoticeTypeAdapter.NoticeTypeItem();
				item.setInfo(info);
				// Same rule as for markets: with no saved string every type is checked, otherwise
				// only the ids found as ",id,".
				item.setChecked(pushTypes == null || pushTypes.contains("," + info.getID() + ","));
				items.add(item);
			}
			pushTypeAdapter.setTypes(items);
		}
	};

	@Override
	public void onBackPressed() {
		// Builds the checked push markets as ",2,5,"; with none checked it stores ",", so the next
		// visit shows none checked rather than all.
		StringBuilder markets = new StringBuilder(",");
		for (MarketSelectAdapter.MarketItem item : pushMarketAdapter.getCheckedItems()) {
			markets.append(item.getMarketInfo().getMarketID()).append(',');
		}
		SharedPreferences.Editor editor = prefs.edit().putString(KEY_MARKETS, marketJson)
				.putString(KEY_PUSH_MARKETS, markets.toString());
		// 类型没取到时保留原设置
		if (pushTypeAdapter.getCount() > 0) {
			StringBuilder types = new StringBuilder(",");
			for (NoticeTypeAdapter.NoticeTypeItem item : pushTypeAdapter.getCheckedTypes()) {
				types.append(item.getInfo().getID()).append(',');
			}
			editor.putString(KEY_PUSH_TYPES, types.toString());
		}
		// commit writes synchronously, and all the keys are stored together.
		editor.commit();
		Toast.makeText(this, R.string.noticeSaveSuccess, Toast.LENGTH_SHORT).show();
		// RESULT_OK is set on every exit, whether or not anything changed.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
}
