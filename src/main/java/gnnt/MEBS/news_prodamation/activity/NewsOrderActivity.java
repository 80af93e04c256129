/*
 * Column editor that works on two lists in memory, selected and unselected, each shown by its own
 * adapter; a tap moves a column from one list to the other and both adapters are refreshed. The
 * starting selection comes from NewsDatabase, or from the default columns when none were saved,
 * and the remaining defaults form the unselected list. The id string taken at the start is
 * compared on exit to decide whether to save.
 */
package gnnt.MEBS.news_prodamation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO.NewsMode;
import gnnt.MEBS.news_prodamation.adapter.NewsModeDragAdapter;
import gnnt.MEBS.news_prodamation.adapter.NewsModeUnselectAdapter;
import gnnt.MEBS.news_prodamation.db.NewsDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目定制：上面是选定的栏目（长按拖动排序，点击移除，至少留一个），下面是其余栏目（点击加入）。
 * 返回时顺序有变就存入NewsDatabase并以RESULT_OK结束
 */
public class NewsOrderActivity extends BaseActivity {
	private NewsDatabase newsDb;
	private List<NewsMode> selected;
	private List<NewsMode> unselected = new ArrayList<NewsMode>();
	private NewsModeDragAdapter selectAdapter;
	private NewsModeUnselectAdapter unselectAdapter;
	private String openedOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.np_activity_news_order);
		newsDb = NewsDatabase.getInstance(this);
		// Saved columns that are no longer among the defaults stay in the selection; only the
		// unselected side is built from the defaults.
		selected = newsDb.getNewsModes();
		if (selected.isEmpty()) {
			selected = newsDb.getDefaultNewsModes();
		}
		for (NewsMode mode : newsDb.getDefaultNewsModes()) {
			// The surrounding commas make the match exact: with selected ids ",1,13,", mode 3
			// looks for ",3," and is not mistaken for part of 13.
			if (!ids(selected).contains("," + mode.getID() + ",")) {
				unselected.add(mode);
			}
		}
		// Taken after the fallback to the defaults, so opening with nothing saved and leaving
		// without changes saves nothing.
		openedOrder = ids(selected);

		selectAdapter = new NewsModeDragAdapter(this);
		selectAdapter.setModes(selected);
		unselectAdapter = new NewsModeUnselectAdapter(this);
		unselectAdapter.setModes(unselected);
		GridView selectGrid = (GridView) findViewById(R.id.dragGrid_news_order);
		selectGrid.setAdapter(selectAdapter);
		ListView unselectList = (ListView) findViewById(R.id.listView_news_order);
		unselectList.setAdapter(unselectAdapter);

		selectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Refuses to remove the last column, so at least one always remains selected.
				if (selected.size() <= 1) {
					Toast.makeText(NewsOrderActivity.this, R.string.news_order_must_have_one, Toast.LENGTH_SHORT).show();
					return;
				}
				// The removed column goes to the end of the unselected list; the reverse tap
				// appends to the end of the selection.
				unselected.add(selected.remove(position));
				selectAdapter.notifyDataSetChanged();
				unselectAdapter.notifyDataSetChanged();
			}
		});
		unselectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selected.add(unselected.remove(position));
				selectAdapter.notifyDataSetChanged();
				unselectAdapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.imgBtn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Joins the ids with a leading and a trailing comma, e.g. ids 1 and 3 give ",1,3,", and an
	 * empty list gives ",". Because the order is kept, a pure reordering also changes the string.
	 */
	private static String ids(List<NewsMode> modes) {
		StringBuilder ids = new StringBuilder(",");
		for (NewsMode mode : modes) {
			ids.append(mode.getID()).append(',');
		}
		return ids.toString();
	}

	@Override
	public void onBackPressed() {
		// Saves only when membership or order differs from the opening state, and only then sets
		// RESULT_OK; otherwise the default result stays.
		if (!ids(selected).equals(openedOrder)) {
			newsDb.saveNewsModes(selected);
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}
}
