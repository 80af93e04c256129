package gnnt.MEBS.news_prodamation.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.news_prodamation.VO.request.NoticeTypeRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.NoticeTypeResponseVO;
import gnnt.MEBS.news_prodamation.adapter.MarketPagerAdapter;
import gnnt.MEBS.news_prodamation.adapter.NoticeTypePopupAdapter;
import gnnt.MEBS.news_prodamation.task.ADStatTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告：“全部”和设置里选的市场各一个标签页（NoticeListFragment），类型弹窗筛选各页的公告，设置按钮打开ProdamationSetActivity
 */
public class ProdamationWelcomeActivity extends BaseActivity {
	private static final int REQUEST_SET = 1;

	private RadioGroup navGroup;
	private ViewPager pager;
	private TextView typeView;
	private MarketPagerAdapter pagerAdapter;
	private PopupWindow typePopup;
	private List<NoticeTypeResponseVO.NoticeTypeInfo> types = new ArrayList<NoticeTypeResponseVO.NoticeTypeInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.np_prodamation_main);
		setOnReceiveRepVOListener(typeListener);
		navGroup = (RadioGroup) findViewById(R.id.radiogroup_prodamation_nav);
		pager = (ViewPager) findViewById(R.id.viewpager_prodamation_page);
		typeView = (TextView) findViewById(R.id.type);

		List<MarketResponseVO.MarketInfo> markets = loadMarkets();
		pagerAdapter = new MarketPagerAdapter(getSupportFragmentManager(), markets);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				navGroup.check(position);
			}
		});
		navGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId >= 0) {
					pager.setCurrentItem(checkedId, false);
				}
			}
		});
		buildTabs(markets);

		types.add(new NoticeTypeResponseVO.NoticeTypeInfo(-1, getString(R.string.allNoticeType)));
		findViewById(R.id.llScreen).setOnClickListener(clickListener);
		findViewById(R.id.ibSet).setOnClickListener(clickListener);
		findViewById(R.id.btn).setOnClickListener(clickListener);
		NoticeTypeRequestVO request = new NoticeTypeRequestVO();
		request.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		request.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		ADStatTask task = new ADStatTask(this, request);
		task.setDialogType(2);
		MainService.addTask(task);
	}

	/**
	 * @return 首页“全部”（市场号-1），其后为设置里选的市场
	 */
	private List<MarketResponseVO.MarketInfo> loadMarkets() {
		List<MarketResponseVO.MarketInfo> markets = ProdamationSetActivity.getMarkets(this);
		MarketResponseVO.MarketInfo all = new MarketResponseVO().new MarketInfo();
		all.setMarketID(-1);
		all.setMarketName(getString(R.string.all));
		markets.add(0, all);
		return markets;
	}

	private void buildTabs(List<MarketResponseVO.MarketInfo> markets) {
		// 清掉原选中，新的第0个标签才能再被选中
		navGroup.clearCheck();
		navGroup.removeAllViews();
		for (int i = 0; i < markets.size(); i++) {
			RadioButton tab = new RadioButton(this);
			tab.setId(i);
			tab.setText(markets.get(i).getName());
			tab.setButtonDrawable(new ColorDrawable(0));
			tab.setTextColor(getResources().getColorStateList(R.color.selector_news_radiobutton_text));
			tab.setPadding(20, 0, 20, 0);
			navGroup.addView(tab, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		navGroup.check(0);
	}

	private void showTypePopup() {
		View content = getLayoutInflater().inflate(R.layout.np_prodamation_type_popupwindow, null);
		ListView typeList = (ListView) content.findViewById(R.id.lvType);
		typeList.setAdapter(new NoticeTypePopupAdapter(this, types));
		typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				typeView.setText(types.get(position).getName());
				// 各页按新类型重建并重新取公告
				pagerAdapter.setNoticeType(types.get(position).getID());
				pagerAdapter.notifyDataSetChanged();
				typePopup.dismiss();
			}
		});
		typePopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		typePopup.setBackgroundDrawable(new ColorDrawable(0));
		typePopup.showAsDropDown(findViewById(R.id.llScreen));
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.llScreen) {
				showTypePopup();
			} else if (v.getId() == R.id.ibSet) {
				startActivityForResult(new Intent(ProdamationWelcomeActivity.this, ProdamationSetActivity.class), REQUEST_SET);
			} else {
				finish();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SET && resultCode == RESULT_OK) {
			List<MarketResponseVO.MarketInfo> markets = loadMarkets();
			pagerAdapter.setMarkets(markets);
			buildTabs(markets);
		}
	}

	private OnReceiveRepVOListener typeListener = new OnReceiveRepVOListener() {
		@Override
		public void onReceiveRepVO(RepVO repVO) {
			if (repVO instanceof NoticeTypeResponseVO) {
				NoticeTypeResponseVO vo = (NoticeTypeResponseVO) repVO;
				if (vo.getResult() != null && vo.getResult().getRetCode() == 0 && vo.getResultList() != null
						&& vo.getResultList().getRecords() != null) {
					types.addAll(vo.getResultList().getRecords());
				}
			}
		}
	};
}
