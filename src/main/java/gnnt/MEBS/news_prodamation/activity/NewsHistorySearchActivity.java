/*
 * Search screen whose single list swaps between two adapters: first the saved keywords from
 * NewsDatabase, then the NewsListAdapter with the server's results. The click handler tells the
 * two apart by item type, so a String reruns that search and a News opens NewsDetailActivity.
 * Searches go out as tasks through MainService, and the replies come back to searchListener, which
 * onCreate registers.
 */
package gnnt.MEBS.news_prodamation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.PostUI.OnReceiveRepVOListener;
import gnnt.MEBS.FrameWork.activitys.BaseActivity;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.news_prodamation.VO.request.NewsSearchRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsResponseVO;
import gnnt.MEBS.news_prodamation.adapter.NewsListAdapter;
import gnnt.MEBS.news_prodamation.db.NewsDatabase;
import gnnt.MEBS.news_prodamation.task.ADStatTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯搜索：先列出搜索历史，搜索后列出结果；点历史再搜一次，点结果打开详情
 */
public class NewsHistorySearchActivity extends BaseActivity {
	private EditText keywordView;
	private ListView listView;
	private View hintLayout;
	private TextView hintView;
	private NewsDatabase newsDb;
	private ArrayAdapter<String> historyAdapter;
	private NewsListAdapter resultAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.np_activity_news_history_search);
		setOnReceiveRepVOListener(searchListener);
		newsDb = NewsDatabase.getInstance(this);
		keywordView = (EditText) findViewById(R.id.edit_text);
		listView = (ListView) findViewById(R.id.listview_news_history);
		hintLayout = findViewById(R.id.search_hint_layout);
		hintView = (TextView) findViewById(R.id.search_hint_tv);
		// The history is copied into a new list for the adapter, so keywords added later by search
		// do not appear until the screen is rebuilt.
		historyAdapter = new ArrayAdapter<String>(this, R.layout.np_news_history_listview_item, R.id.item_tv,
				new ArrayList<String>(newsDb.getSearchHistory()));
		resultAdapter = new NewsListAdapter(this);
		listView.setAdapter(historyAdapter);
		// A hint id of 0 means no hint, so the empty-history text shows only when nothing was
		// saved.
		showHint(historyAdapter.isEmpty() ? R.string.search_history_empty_hint : 0);

		findViewById(R.id.button_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(keywordView.getText().toString().trim());
			}
		});
		findViewById(R.id.imgBtn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// Strings can only come from the history adapter; any other item is taken to be a
				// News from the result adapter.
				if (item instanceof String) {
					keywordView.setText((String) item);
					search((String) item);
				} else {
					NewsResponseVO.News news = (NewsResponseVO.News) item;
					Intent intent = new Intent(NewsHistorySearchActivity.this, NewsDetailActivity.class);
					// The detail path is appended to the session's news information URL, so
					// DETAILURL must be relative to that base.
					intent.putExtra(NewsDetailActivity.EXTRA_URL,
							AppSession.getInstance().getNPInformationUrl() + news.getDetailUrl());
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Shows the hint layout with the given text, or hides it when textId is 0; 0 is never passed
	 * to setText.
	 */
	private void showHint(int textId) {
		hintLayout.setVisibility(textId == 0 ? View.GONE : View.VISIBLE);
		if (textId != 0) {
			hintView.setText(textId);
		}
	}

	/**
	 * Expects a keyword that is already trimmed; an empty one only shows a toast and sends
	 * nothing.
	 */
	private void search(String keyword) {
		if (keyword.length() == 0) {
			Toast.makeText(this, R.string.search_toast_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		// The keyword is recorded before the request is sent, so it is kept even if the search
		// then fails.
		newsDb.addSearchHistory(keyword);
		NewsSearchRequestVO request = new NewsSearchRequestVO();
		request.setPinsCode(AppSession.getInstance().getLogonUserInfo().getPinsCode());
		request.setSessionID(AppSession.getInstance().getLogonUserInfo().getSessionID());
		request.setKey(keyword);
		ADStatTask task = new ADStatTask(this, request);
		task.setDialogType(2);
		MainService.addTask(task);
	}

	private OnReceiveRepVOListener searchListener = new OnReceiveRepVOListener() {
		@Override
		public void onReceiveRepVO(RepVO repVO) {
			// Replies of any other type are ignored.
			if (!(repVO instanceof NewsResponseVO)) {
				return;
			}
			NewsResponseVO vo = (NewsResponseVO) repVO;
			List<NewsResponseVO.News> results = null;
			// When the result is missing, the code is not 0 or the list is missing, results stays
			// null and the adapter is given null.
			if (vo.getResult() != null && vo.getResult().getRetCode() == 0 && vo.getResultList() != null) {
				results = vo.getResultList().getRecords();
			}
			resultAdapter.setNews(results);
			// From here on the list shows results, and a click on a row opens a detail page
			// instead of running a search.
			listView.setAdapter(resultAdapter);
			showHint(resultAdapter.isEmpty() ? R.string.search_empty_hint : 0);
		}
	};
}
