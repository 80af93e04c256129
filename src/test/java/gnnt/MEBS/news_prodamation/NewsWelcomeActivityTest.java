/*
 * Covers the news screen and gives other tests their starting point and readers. One helper builds
 * the screen and waits for the first section to load, and the others read the tab labels and an
 * ad's click count from the server's data. The first test follows the tabs, the top pager, a list
 * ad, pull to refresh and the server-name toast. The second checks the empty-list text and the
 * text shown after a failed load.
 */
package gnnt.MEBS.news_prodamation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.VO.response.NewsResponseVO.News;
import gnnt.MEBS.news_prodamation.activity.NewsDetailActivity;
import gnnt.MEBS.news_prodamation.activity.NewsWelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.Reply;
import standin.StandInServer;

public class NewsWelcomeActivityTest extends NewsTestBase {
	static NewsWelcomeActivity openNews() {
		NewsWelcomeActivity activity = Robolectric.buildActivity(NewsWelcomeActivity.class).setup().get();
		// The list may not exist yet when setup returns, so the wait checks the view before
		// counting its rows.
		waitFor("the first section's news", () -> activity.findViewById(R.id.list_news_page) != null
				&& list(activity, R.id.list_news_page).getCount() > 10);
		return activity;
	}

	static String tabs(NewsWelcomeActivity activity) {
		RadioGroup group = (RadioGroup) activity.findViewById(R.id.radiogroup_news_nav);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			names.append(((RadioButton) group.getChildAt(i)).getText()).append(' ');
		}
		// trim drops the space after the last label, so the labels are joined by single spaces.
		return names.toString().trim();
	}

	static int adClicks(StandInServer server, String id) {
		for (com.google.gson.JsonElement ad : server.data.getAsJsonArray("ads")) {
			if (ad.getAsJsonObject().get("id").getAsString().equals(id)) {
				return ad.getAsJsonObject().get("clicks").getAsInt();
			}
		}
		// Gives -1 when no ad has this id, so a wait for a count keeps waiting.
		return -1;
	}

	/** Job 14: section tabs, top pager, list with its ad, pull to refresh, server name. */
	@Test
	public void newsScreen() {
		NewsWelcomeActivity activity = openNews();
		// 库里没有选定的栏目时用服务器列出的栏目
		assertEquals("要闻 市场 行业 国际", tabs(activity));
		ListView list = list(activity, R.id.list_news_page);
		// 列表头之后：最新的资讯，第2条是列表广告
		assertEquals("央行公布最新货币政策", ((News) list.getItemAtPosition(1)).getTitle());
		assertTrue(((News) list.getItemAtPosition(2)).isAD());

		// The list header is the list's child 0, and it holds the top ViewPager as its first
		// child.
		ViewPager top = (ViewPager) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
		// The page is found by its title rather than by its place among the pager's children.
		for (int i = 0; i < top.getChildCount(); i++) {
			TextView title = (TextView) top.getChildAt(i).findViewById(R.id.tv_ad_title);
			if ("央行公布最新货币政策".equals(title.getText().toString())) {
				top.getChildAt(i).performClick();
			}
		}
		Intent detail = nextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		// A news item opens NewsDetailActivity with its page URL in EXTRA_URL.
		assertEquals(server.url("/files/pages/news1001.html"), detail.getStringExtra("EXTRA_URL"));

		list.performItemClick(null, 2, 0);
		// Position 2 is the list ad; its URL goes in the intent's data instead of an extra.
		assertEquals(server.url("/files/pages/ad501.html"), nextStartedActivity().getDataString());
		// The server counts the click asynchronously, so the count is awaited.
		waitFor("the ad click counted", () -> adClicks(server, "501") == 1);

		JsonObject news = new JsonObject();
		news.addProperty("ID", "1099");
		news.addProperty("MID", "1");
		news.addProperty("TITLE", "刚刚发布的资讯");
		news.addProperty("CREATETIME", "2026-12-31 09:00");
		// A news item added to the server data must show as the first row after the header once
		// the list is refreshed.
		server.data.getAsJsonArray("news").add(news);
		pullDown(activity.findViewById(R.id.list_news_page));
		waitFor("the refreshed list", () -> list.getItemAtPosition(1) instanceof News
				&& "刚刚发布的资讯".equals(((News) list.getItemAtPosition(1)).getTitle()));

		activity.findViewById(R.id.tv_news_title).performClick();
		// The toast with the news server's name appears asynchronously, so it is awaited.
		waitFor("the server name", () -> "资讯前置机一".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void emptyAndFailedSectionsSayWhichTheyAre() {
		// Empty news and ad arrays on the server leave the first section with nothing to show.
		server.data.add("news", new JsonArray());
		server.data.add("ads", new JsonArray());
		NewsWelcomeActivity activity = Robolectric.buildActivity(NewsWelcomeActivity.class).setup().get();
		waitFor("the empty list", () -> activity.findViewById(R.id.tv_news_empty) != null
				&& activity.findViewById(R.id.tv_news_empty).getVisibility() == View.VISIBLE);
		TextView empty = (TextView) activity.findViewById(R.id.tv_news_empty);
		assertEquals("暂无资讯，下拉刷新", empty.getText().toString());

		// From here, getnews under /news fails with code -1; the empty view then shows its own
		// failure text, not the server's message.
		server.on("/news", "getnews", r -> Reply.fail(-1, "资讯服务器忙"));
		pullDown(activity.findViewById(R.id.list_news_page));
		waitFor("the failure", () -> "资讯加载失败，下拉刷新重试".equals(empty.getText().toString()));
	}
}
