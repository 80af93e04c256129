/*
 * Lists the trade modules passed in by the home screen, with a text for each install state, and
 * opens UpdateDetailActivity for the tapped module. onCreate copies only the module items into
 * modules. The inline adapter reads that same list for its count, its rows and its clicks, so list
 * positions and click positions always refer to the same filtered items.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.adapter.MainActivityAdapter.MainGridViewItem;
import gnnt.MEBS.FrameWork62.R;

import java.util.ArrayList;

/**
 * 模块更新：列出首页传入的交易模块("mainGridViewItems")及其状态，点击进入模块更新详情
 */
public class UpdateActivity extends BaseActivity {
	private ArrayList<MainGridViewItem> modules = new ArrayList<MainGridViewItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_layout);
		initTitle(getText(R.string.title_update));
		ArrayList<MainGridViewItem> items = getIntent().getParcelableArrayListExtra("mainGridViewItems");
		// A missing extra leaves the list empty.
		if (items != null) {
			for (MainGridViewItem item : items) {
				// 功能项的systemType为-1，只列交易模块
				if (item.getSystemType() != -1) {
					modules.add(item);
				}
			}
		}
		ListView lvUpdate = (ListView) findViewById(R.id.lvUpdate);
		lvUpdate.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return modules.size();
			}

			@Override
			public Object getItem(int position) {
				return modules.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.update_item, parent, false);
				}
				MainGridViewItem item = modules.get(position);
				((TextView) convertView.findViewById(R.id.tvName)).setText(item.getTitle());
				((TextView) convertView.findViewById(R.id.tvState)).setText(getStateText(item));
				return convertView;
			}
		});
		lvUpdate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(UpdateActivity.this, UpdateDetailActivity.class);
				// The module's systemType is the value UpdateDetailActivity looks up as its
				// tradeModelID.
				intent.putExtra("tradeModelID", modules.get(position).getSystemType());
				startActivity(intent);
			}
		});
	}

	/**
	 * 状态：0最新 1未安装 2有新版本 3暂无下载地址
	 */
	private String getStateText(MainGridViewItem item) {
		// State 0 and any unknown value fall through to the default btnUpdated text; state 3
		// formats the module's title into the NotDevelopment message.
		switch (item.getSysState()) {
		case 1:
			return getString(R.string.NotInstallation);
		case 2:
			return getString(R.string.NotUpdate);
		case 3:
			return String.format(getString(R.string.NotDevelopment), item.getTitle());
		default:
			return getString(R.string.btnUpdated);
		}
	}
}
