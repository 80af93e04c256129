/*
 * Drives RankingListActivity under Robolectric against the test server's data and checks the
 * rankings list, its banner header and the pull-to-refresh header. Before each test, logOn points
 * the market, news-front and information URLs at the server, so the activity's first requests
 * reach it. Each test then opens the activity for module 4 and polls the view tree with waitFor,
 * because the rows and the banner arrive from background requests. Rows are read through the
 * adapter inside the header wrapper, and the banner is reached as the first child of the list's
 * first child. The last test swaps in its own HTTP server for the news front, so it can hold the
 * second banner reply and watch the refresh header.
 */
package gnnt.MEBS.FrameWork.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpServer;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.MarketsSession;
import gnnt.MEBS.FrameWork.adapter.RankingListAdapter;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.news_prodamation.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;


public class RankingListActivityTest extends AppTestBase {
	@Before
	public void logOn() {
		// The last test sets the news-front URL again after this, so that test's own server takes
		// over from the one set here.
		MarketsSession.logOn(server.url("/files/"));
		AppSession.getInstance().setNPFrontMachineUrl(server.url("/news"));
		AppSession.getInstance().setNPInformationUrl(server.url("/files/"));
	}

	/**
	 * setup() takes the activity through create, start and resume before any view is read.
	 * moduleID 4 matches the quotes whose T is "4", which the empty-text test removes to leave no
	 * rankings.
	 */
	private static RankingListActivity open() {
		Intent intent = new Intent(app(), RankingListActivity.class).putExtra("moduleID", 4);
		return Robolectric.buildActivity(RankingListActivity.class, intent).setup().get();
	}

	private static RankingListAdapter rows(ListView list) {
		// The banner is added to the list as a header, so getAdapter returns a
		// HeaderViewListAdapter. Its wrapped adapter holds only the ranking rows, and its count
		// leaves out the header.
		return (RankingListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static void pull(View view) {
		// All four events share one timestamp and x of 50. The drag goes down from y 10 through
		// 150 to 300 and is released at 300. The tests rely on this 290-pixel drag starting a
		// refresh.
		long t = SystemClock.uptimeMillis();
		float[] ys = { 10, 150, 300, 300 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 50, ys[i], 0));
		}
	}

	@Test
	public void rankingsOfKnownMarketsWithTheBanner() {
		RankingListActivity activity = open();
		assertTrue(((RadioButton) activity.findViewById(R.id.rbTimeBargin)).isChecked());
		final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.refreshSV)).getRefreshableView();
		// 市场7、5不在市场列表中，不显示；按市值排序
		waitFor("the rankings", () -> rows(list).getCount() == 3);
		// Index 0 and index 2 are the two ends of the three rows, so these checks fix the
		// direction of the sort.
		assertEquals("华南市场", rows(list).getItemAt(0).getMarketName());
		assertEquals("华北市场", rows(list).getItemAt(2).getMarketName());

		// The header is the list's first child and the banner group is its first child. Waiting
		// until that group has children means pages were built from the ad reply.
		waitFor("the banner", () -> ((ViewGroup) list.getChildAt(0)).getChildAt(0) instanceof ViewGroup
				&& ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildCount() > 0);
		((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
		// Only the start of the opened page's URL is compared with /files/pages/ad40.
		assertTrue(nextStartedActivity().getDataString().startsWith(server.url("/files/pages/ad40")));
		// The click is also reported to the server, which counts it on the ad. Summing clicks over
		// every ad and expecting exactly 1 catches a report that never arrives as well as one sent
		// twice.
		waitFor("the click report", () -> {
			int clicks = 0;
			for (JsonElement ad : server.data.getAsJsonArray("ads")) {
				clicks += ad.getAsJsonObject().get("clicks").getAsInt();
			}
			return clicks == 1;
		});
	}

	@Test
	public void bannerPagesKeepTheirViewsWhenSwipedBackAndForth() {
		RankingListActivity activity = open();
		final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.refreshSV)).getRefreshableView();
		waitFor("the banner", () -> list.getChildAt(0) instanceof ViewGroup
				&& ((ViewGroup) list.getChildAt(0)).getChildAt(0) instanceof ViewPager
				&& ((ViewPager) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildCount() > 0);
		ViewPager pager = (ViewPager) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
		// With smoothScroll false, each setCurrentItem jumps straight to the page. The order 1, 0,
		// 1, 2 swipes back and forth before moving on.
		for (int page : new int[] { 1, 0, 1, 2 }) {
			pager.setCurrentItem(page, false);
		}
		// pages 1, 2 and 3 are built, each with a view of its own
		assertEquals(3, pager.getChildCount());
	}

	@Test
	public void bannerImagesAreCachedInTheAppCacheEachUnderItsOwnName() {
		// the second ad's image ends like the first's
		server.data.getAsJsonArray("ads").get(6).getAsJsonObject().addProperty("imgurl", "ads/more/rank401.png");
		// Opening the activity is what starts the banner images downloading.
		open();
		// No separator is added, so this names a sibling of the cache directory: a cache dir of
		// .../cache gives .../cacheimageCache. The images are expected to be stored there.
		File cache = new File(app().getCacheDir().getPath() + "imageCache");
		// File.list gives null until the directory exists. A count of 2 means the two images whose
		// URLs end alike were stored under different names, so neither overwrote the other.
		waitFor("both images in the disk cache", () -> cache.list() != null && cache.list().length == 2);
	}

	@Test
	public void tradeModelWithoutRankingsShowsTheEmptyText() {
		// Entries are removed through Iterator.remove, because removing from the array inside a
		// for-each loop would break the iteration.
		java.util.Iterator<JsonElement> quotes = server.data.getAsJsonArray("quotes").iterator();
		while (quotes.hasNext()) {
			if ("4".equals(quotes.next().getAsJsonObject().get("T").getAsString())) {
				quotes.remove();
			}
		}
		RankingListActivity activity = open();
		final PullToRefreshListView refresh = (PullToRefreshListView) activity.findViewById(R.id.refreshSV);
		// The list's empty view is expected to become tv_news_empty only once the empty result is
		// known. After that, the progress view must be gone.
		waitFor("the empty text", () -> refresh.getRefreshableView().getEmptyView() == activity.findViewById(R.id.tv_news_empty));
		assertEquals(View.GONE, activity.findViewById(R.id.progress_news).getVisibility());
	}

	@Test
	public void emptyRankingsShowTheEmptyTextAndTheRefreshWaitsForTheBanner() throws Exception {
		// Market 4 is the only market the session knows here, and the test expects this to leave
		// the rankings empty.
		AppSession.getInstance().setMarketJson("[{\"ID\":\"4\",\"NAME\":\"演示市场\"}]");
		// 广告由另一台前置机应答：首次立即应答，之后的应答等到放行，行情排名不受影响
		final CountDownLatch banner = new CountDownLatch(1);
		// Counts banner requests: the first is answered at once, and every later one blocks on the
		// latch.
		final AtomicInteger asked = new AtomicInteger();
		// Port 0 lets the system pick a free port, which is read back through getAddress when
		// building the URL.
		HttpServer front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		front.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			try {
				// The wait is capped at 20 seconds and its result is ignored, so after the cap the
				// reply is sent anyway.
				if (asked.incrementAndGet() > 1) {
					banner.await(20, TimeUnit.SECONDS);
				}
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			// Every request gets the same getad reply with RETCODE -1. The body is encoded as
			// UTF-8 bytes, so the length sent is the byte count, not the char count.
			byte[] body = "<GNNT><REP name=\"getad\"><RESULT><RETCODE>-1</RETCODE><MESSAGE>暂无广告</MESSAGE></RESULT></REP></GNNT>"
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		front.start();
		AppSession.getInstance().setNPFrontMachineUrl("http://127.0.0.1:" + front.getAddress().getPort() + "/news");
		try {
			RankingListActivity activity = open();
			PullToRefreshListView refresh = (PullToRefreshListView) activity.findViewById(R.id.refreshSV);
			waitFor("the empty text", () -> refresh.getRefreshableView().getEmptyView() == activity.findViewById(R.id.tv_news_empty));

			// The pull starts a refresh, which asks for the banner again; that second request is
			// the one held by the latch. The refresh view's first child is taken as its header.
			pull(refresh);
			View header = refresh.getChildAt(0);
			waitFor("the held banner request", () -> asked.get() == 2);
			// The sleep and the looper idle let any work already posted to the main thread run.
			// The header must still be visible, because the banner reply is still held.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, header.getVisibility());
			// Releasing the latch lets the second reply go out, and the refresh is then expected
			// to end and hide the header.
			banner.countDown();
			waitFor("the refresh to end", () -> header.getVisibility() == View.GONE);
		} finally {
			// The latch is released again here, so a handler thread still waiting after a failed
			// assertion can return. stop(0) does not wait for open exchanges.
			banner.countDown();
			front.stop(0);
		}
	}
}
