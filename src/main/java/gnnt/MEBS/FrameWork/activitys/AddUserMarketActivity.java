/*
 * Shows a grid of markets that have an account-opening URL and opens AddUserActivity for the
 * tapped one. onCreate wires the click listener, then a worker thread reads AppSession's market
 * list and downloads each logo. The finished items are installed on the UI thread.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork.adapter.MarketGridAdapter;
import gnnt.MEBS.FrameWork.adapter.MarketGridAdapter.MarketItem;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.gnntUtil.tools.NetWorkFile;

import java.util.ArrayList;

/**
 * 开户市场选择：列出有开户地址的市场，点击后打开该市场的开户网页
 */
public class AddUserMarketActivity extends BaseActivity {
	/**
	 * Replaced as a whole on the UI thread once loading ends, so the click handler and the adapter
	 * always index the same list.
	 */
	private ArrayList<MarketItem> marketItems = new ArrayList<MarketItem>();
	private GridView gvMarket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adduser_market_layout);
		initTitle(getText(R.string.title_adduserMarket));
		gvMarket = (GridView) findViewById(R.id.gvMarket);
		gvMarket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AddUserMarketActivity.this, AddUserActivity.class);
				// position matches marketItems because the adapter was built from that same list.
				intent.putExtra("ADDURL", marketItems.get(position).getUrl());
				startActivity(intent);
			}
		});
		// 市场图标从网络读取，放在子线程中
		new Thread() {
			@Override
			public void run() {
				final ArrayList<MarketItem> items = new ArrayList<MarketItem>();
				for (MarketInfo marketInfo : AppSession.getInstance().getMarketInfoList(AddUserMarketActivity.this)) {
					// Markets with a null or empty add URL are skipped and never reach the grid.
					if (!TextUtils.isEmpty(marketInfo.getAddURL())) {
						MarketItem item = new MarketItem();
						item.setMarketInfo(marketInfo);
						item.setUrl(marketInfo.getAddURL());
						item.setLogo(NetWorkFile.getDrawable(AddUserMarketActivity.this,
								AppSession.getInstance().getLogoBaseUrl() + marketInfo.getLogo()));
						items.add(item);
					}
				}
				// Views may only be changed on the UI thread, so the results are handed over here
				// rather than set from the worker.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						marketItems = items;
						gvMarket.setAdapter(new MarketGridAdapter(AddUserMarketActivity.this, marketItems));
						// The label appears only when no market qualified.
						findViewById(R.id.tvLable).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
					}
				});
			}
		}.start();
	}
}
