/*
 * Searches news by keyword and checks the history kept for it. One ListView shows both history
 * keywords, as strings, and search results, as News objects, which is why the waits test the item
 * type. A second activity built from the same intent must find the keyword first in its history,
 * so the history outlives the activity instance. Tapping that keyword runs the search again.
 */
package gnnt.MEBS.news_prodamation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.VO.response.NewsResponseVO.News;
import gnnt.MEBS.news_prodamation.activity.NewsHistorySearchActivity;
import gnnt.MEBS.news_prodamation.activity.NewsWelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsHistorySearchActivityTest extends NewsTestBase {
	/** Job 17: search, results, a result's page, and the keyword kept in the history. */
	@Test
	public void searchKeepsHistory() {
		NewsWelcomeActivity news = NewsWelcomeActivityTest.openNews();
		news.findViewById(R.id.imgBtn_search).performClick();
		Intent intent = nextStartedActivity();
		NewsHistorySearchActivity search = Robolectric.buildActivity(NewsHistorySearchActivity.class, intent).setup().get();
		TextView hint = (TextView) search.findViewById(R.id.search_hint_tv);
		// With no history yet, the hint shows the empty-history text.
		assertEquals(search.getString(R.string.search_history_empty_hint), hint.getText().toString());

		((EditText) search.findViewById(R.id.edit_text)).setText("现货");
		search.findViewById(R.id.button_search).performClick();
		ListView list = (ListView) search.findViewById(R.id.listview_news_history);
		// Results arrive asynchronously and the same list also shows history rows, so both the
		// count of 2 and the News type are awaited.
		waitFor("the results", () -> list.getCount() == 2 && list.getItemAtPosition(0) instanceof News);
		assertEquals("现货交易规则修订发布", ((News) list.getItemAtPosition(0)).getTitle());
		list.performItemClick(null, 1, 0);
		// The result's page URL goes in the EXTRA_URL extra of the started intent.
		assertEquals(server.url("/files/pages/news1006.html"), nextStartedActivity().getStringExtra("EXTRA_URL"));

		search = Robolectric.buildActivity(NewsHistorySearchActivity.class, intent).setup().get();
		ListView history = (ListView) search.findViewById(R.id.listview_news_history);
		// History rows are the plain keyword strings.
		assertEquals("现货", history.getItemAtPosition(0));
		// Tapping a history keyword searches it again, so the list turns back to News results.
		history.performItemClick(null, 0, 0);
		waitFor("the results again", () -> history.getItemAtPosition(0) instanceof News);
	}
}
