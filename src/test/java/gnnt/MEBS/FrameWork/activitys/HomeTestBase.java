/*
 * Puts the app into one known starting state before each home-screen test and offers the steps
 * those tests repeat: installing a module package, reading the home grid, tapping an item,
 * following a started screen and logging a trader on. setUpSession runs first through @Before. The
 * other helpers then act on the SingleMainActivity that a test builds, and they read the grid
 * through its MainActivityAdapter. The market list is fetched once from the server and kept in
 * AppSession as JSON, so the grid contents depend on the server's data at setup time.
 */
package gnnt.MEBS.FrameWork.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.VO.LogonUserInfo;
import gnnt.MEBS.FrameWork.VO.request.MarketRequestVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork.adapter.MainActivityAdapter;
import gnnt.MEBS.FrameWork.adapter.MainActivityAdapter.MainGridViewItem;
import gnnt.MEBS.FrameWork.utils.ActivityStack;
import gnnt.MEBS.FrameWork62.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The state the home screens start from: the activated demo user, the stand-in's addresses and
 * market list, and an empty session cache.
 */
public abstract class HomeTestBase extends AppTestBase {
	@Before
	public void setUpSession() {
		// Empties the shared activity stack so no screen from an earlier test stays on it.
		ActivityStack.getInstance().exit(false);
		ActivityStack.getActivityStack().clear();
		AppSession session = AppSession.getInstance();
		LogonUserInfo user = new LogonUserInfo();
		user.setPinsCode("demo_user2806386569125115412");
		user.setUserID("demo_user");
		session.setLogonUserInfo(user);
		// Null here means no market logon and no quote market yet. OneMarketMainActivityTest later
		// waits for the quote market ID to be filled in again.
		session.setLogonMarketInfo(null);
		session.setHqMarketID(null);
		// All three addresses point at the local server, so requests for images, pages and news
		// reach its data.
		session.setFileServer(server.url("/files/"));
		session.setNPInformationUrl(server.url("/files/"));
		session.setNPFrontMachineUrl(server.url("/news"));
		// The request carries the pins code of the user stored above, so the user must be set
		// first. The response's records are turned back into JSON and stored as the session's
		// market list.
		MarketRequestVO markets = new MarketRequestVO();
		markets.setPinsCode(user.getPinsCode());
		session.setMarketJson(new Gson().toJson(
				((MarketResponseVO) session.getHttpCommunicate().getResponseVO(markets)).getResultList().getRecords()));
		// Empties the per-module caches so module and trade server information is fetched afresh
		// in each test.
		session.getTradeModelInfoMap().clear();
		session.getTradeServerInfoMap().clear();
		session.getTradeModelVOTable().clear();
	}

	/** Installs a trade module the way the home screen recognises one (shared user id). */
	protected static void installModule(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// The shared user id is what marks the package as a trade module. versionName follows the
		// code, so 3 gives "3.0".
		info.sharedUserId = "cn.com.gnnt";
		info.versionCode = versionCode;
		info.versionName = versionCode + ".0";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// Registers the package with Robolectric's package manager so the app's lookups of
		// installed packages find it.
		shadowOf(app().getPackageManager()).installPackage(info);
	}

	/** Waits until the home grid shows and returns its items. */
	protected static List<MainGridViewItem> gridItems(final SingleMainActivity activity) {
		final GridView gvMain = (GridView) activity.findViewById(R.id.gvMain);
		// The adapter is set only once the grid data has loaded, so reading it earlier would give
		// null.
		waitFor("the home grid", () -> gvMain.getAdapter() != null);
		MainActivityAdapter adapter = (MainActivityAdapter) gvMain.getAdapter();
		// Copies the items into a new list taken at this moment. To see later grid changes a test
		// must call again, as the wait for "注销" does.
		List<MainGridViewItem> items = new ArrayList<MainGridViewItem>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getGridViewItem(i));
		}
		return items;
	}

	/**
	 * Keeps grid order, so tests can compare the whole list of titles with an expected list.
	 */
	protected static List<String> titles(List<MainGridViewItem> items) {
		List<String> titles = new ArrayList<String>();
		for (MainGridViewItem item : items) {
			titles.add(item.getTitle());
		}
		return titles;
	}

	/** Waits for the next screen the app starts, which must be of this class, and opens it. */
	protected static <T extends Activity> T open(Class<T> screen) {
		// Takes the next started intent off the queue, so calls must follow the order in which
		// screens were started.
		Intent intent = nextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Building with the received intent hands its extras to the new screen.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps a module, waits for a new logon dialog and logs the trader on in it. */
	protected static void logOnTrader(SingleMainActivity home, String module, String traderID, String password) {
		// Remembering the current dialog lets the wait ignore an older logon dialog. Requiring the
		// logon button also skips any other dialog shown first, such as a progress dialog.
		final Dialog before = ShadowDialog.getLatestDialog();
		tap(home, module);
		waitFor("the logon dialog", () -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btnLogonMarket) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etTraderID)).setText(traderID);
		((EditText) dialog.findViewById(R.id.etTraderPassword)).setText(password);
		// What the logon leads to, a started module or an error, is left for the caller to check.
		dialog.findViewById(R.id.btnLogonMarket).performClick();
	}

	/** Taps the grid item with this title. */
	protected static void tap(SingleMainActivity activity, String title) {
		GridView gvMain = (GridView) activity.findViewById(R.id.gvMain);
		// the grid ignores a tap within 2 s of the previous one
		org.robolectric.util.ReflectionHelpers.setField(activity, "lastClick", 0L);
		// The position comes from the current grid, so the title must be shown. gridItems also
		// waits for the grid to load.
		int position = titles(gridItems(activity)).indexOf(title);
		// The view is made fresh from the adapter, and the position is passed as both position and
		// id.
		gvMain.performItemClick(gvMain.getAdapter().getView(position, null, gvMain), position, position);
	}
}
