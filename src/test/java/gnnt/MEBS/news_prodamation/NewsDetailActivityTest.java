/*
 * Walks from the news list to a news page: it opens the news screen, clicks a news row and builds
 * the detail activity from the intent that click started. It then checks that the web view loaded
 * the item's page from the file server and that the back button finishes the activity.
 */
package gnnt.MEBS.news_prodamation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.activity.NewsDetailActivity;
import gnnt.MEBS.news_prodamation.activity.NewsWelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsDetailActivityTest extends NewsTestBase {
	/** Job 15: a news of the list opens its page. */
	@Test
	public void newsOfTheListOpensItsPage() {
		NewsWelcomeActivity news = NewsWelcomeActivityTest.openNews();
		// Position 0 is the list header and position 2 the list ad, so position 3 is a plain news
		// row, whose page is news1002.
		list(news, R.id.list_news_page).performItemClick(null, 3, 0);
		Intent intent = nextStartedActivity();
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		WebView page = (WebView) detail.findViewById(R.id.webview_news);
		assertEquals(server.url("/files/pages/news1002.html"), shadowOf(page).getLastLoadedUrl());
		detail.findViewById(R.id.imgBtn_back).performClick();
		assertTrue(detail.isFinishing());
	}
}
