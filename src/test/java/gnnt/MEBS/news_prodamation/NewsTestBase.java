/*
 * Shared setup for the news and notice tests. Before each test it puts a user with a pins code
 * into the AppSession singleton and points the news front machine, news information and file
 * server addresses at paths of the inherited server. It also sets three markets, whose order 4, 1,
 * 2 is the order the notice tabs show. Helpers reach the list inside a pull-to-refresh view and
 * play a pull-down gesture.
 */
package gnnt.MEBS.news_prodamation;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.VO.LogonUserInfo;
import gnnt.MEBS.news_prodamation.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;

/** The demo user logged on, the news front machine and file server at the stand-in, markets 4, 1 and 2. */
public abstract class NewsTestBase extends AppTestBase {
	@Before
	public void logOn() {
		LogonUserInfo user = new LogonUserInfo();
		user.setPinsCode("demo_user2806386569125115412");
		AppSession.getInstance().setLogonUserInfo(user);
		// News requests go to /news, while news pages are read under /files/, as the expected page
		// URLs show.
		AppSession.getInstance().setNPFrontMachineUrl(server.url("/news"));
		AppSession.getInstance().setNPInformationUrl(server.url("/files/"));
		AppSession.getInstance().setFileServer(server.url("/files/"));
		AppSession.getInstance().setMarketJson("[{\"ID\":\"4\",\"NAME\":\"演示市场\",\"LOGO\":\"market4.png\"},"
				+ "{\"ID\":\"1\",\"NAME\":\"华东市场\",\"LOGO\":\"market1.png\"},"
				+ "{\"ID\":\"2\",\"NAME\":\"华南市场\",\"LOGO\":\"market2.png\"}]");
	}

	/** The list inside the first pull-to-refresh view with this id. */
	protected static ListView list(Activity activity, int id) {
		// Rows, counts and clicks belong to the inner list that getRefreshableView returns, not to
		// the pull-to-refresh wrapper.
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/** Pulls the view down by 300 px and lets go. */
	protected static void pullDown(View view) {
		// Down at y 50, moves to 100 and 350, then up at 350, with rising event times of 0, 10 and
		// 20, so the view sees one drag of 300 px.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		for (int y : new int[] { 100, 350 }) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 350, 0));
	}
}
