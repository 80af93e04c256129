/*
 * Covers the single-market home OneMarketMainActivity. The tests check the items its grid shows,
 * logging a trader on through a module's logon dialog, a market dropped from the list, how each
 * module's install state decides what a tap does, and downloading a missing module. Every test
 * runs with CommunicateConfig.MARKET_ID set to 4 and with the demo user from HomeTestBase. A
 * module counts as installed only when installModule has registered it, with the given version
 * code.
 */
package gnnt.MEBS.FrameWork.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.CommunicateConfig;
import gnnt.MEBS.FrameWork.adapter.MainActivityAdapter.MainGridViewItem;
import gnnt.MEBS.FrameWork.utils.LoginPreferences;
import gnnt.MEBS.FrameWork62.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the single-market home (market 4 of the stand-in: modules 7 订单, 9 竞价, 100 行情). */
public class OneMarketMainActivityTest extends HomeTestBase {
	@Before
	public void singleMarket() {
		// Set before each test so the static value is 4 whatever an earlier test left.
		CommunicateConfig.MARKET_ID = 4;
	}

	@Test
	public void moduleTapLogsTheTraderOnAndStartsTheModule() {
		// Version 2 of the order package is installed.
		installModule("gnnt.MEBS.Order", 2);
		OneMarketMainActivity home = Robolectric.buildActivity(OneMarketMainActivity.class).setup().get();
		// single market, not logged on: no news, announcements, feedback, password or logout items
		assertEquals(Arrays.asList("订单", "竞价", "行情", "开户", "更新", "流量统计", "关于", "退出"), titles(gridItems(home)));

		tap(home, "订单");
		waitFor("the logon dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btnLogonMarket) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText traderID = (EditText) dialog.findViewById(R.id.etTraderID);
		EditText password = (EditText) dialog.findViewById(R.id.etTraderPassword);
		// With the trader ID empty, its hint becomes its error; the next click does the same for
		// the password.
		dialog.findViewById(R.id.btnLogonMarket).performClick();
		assertEquals(traderID.getHint(), traderID.getError());
		traderID.setText("0001");
		dialog.findViewById(R.id.btnLogonMarket).performClick();
		assertEquals(password.getHint(), password.getError());
		password.setText("111111");
		// Ticking remember stores the trader ID, which the preferences check below reads back.
		dialog.findViewById(R.id.cbRemeberUserID).performClick();
		dialog.findViewById(R.id.btnLogonMarket).performClick();

		Intent module = nextStartedActivity();
		assertEquals("gnnt.MEBS.Order.activitys.MainActivity", module.getAction());
		assertEquals("0001", module.getStringExtra("traderID"));
		assertTrue(module.getLongExtra("sessionID", 0) > 0);
		// The module is handed the trade server URL, the market ID and this home's action name.
		assertEquals(server.url("/trade/1"), module.getStringExtra("communicateUrl"));
		assertEquals(4, module.getIntExtra("marketID", 0));
		assertEquals("gnnt.MEBS.FrameWork.activitys.OneMainActivity4", module.getStringExtra("mainAction"));
		LoginPreferences preferences = new LoginPreferences(app());
		assertEquals("0001", preferences.getTraderID());
		// The trade server name is saved under module 7, and a random key under market 4 and
		// trader "0001".
		assertEquals("演示订单一", preferences.getTradeServerName(7));
		assertTrue(preferences.getRandomKey(4, "0001").length() > 0);
		assertEquals("0001", AppSession.getInstance().getLogonMarketInfo().getMarketInfo().getTraderID());
		// The server records the market logon in the background, hence the wait.
		waitFor("the market logon info", () -> server.data.getAsJsonArray("users").get(0).getAsJsonObject().has("logons"));
		// Once a trader is logged on, the grid adds 注销.
		waitFor("the logged-on grid", () -> titles(gridItems(home)).contains("注销"));
	}

	@Test
	public void moduleTapForAMarketNoLongerListedSaysSo() {
		installModule("gnnt.MEBS.Order", 2);
		OneMarketMainActivity home = Robolectric.buildActivity(OneMarketMainActivity.class).setup().get();
		// Waits for the grid to load before the market list is replaced, so the tap sees the
		// replacement.
		gridItems(home);
		// The new list holds only market 1, so market 4 is missing from it.
		AppSession.getInstance().setMarketJson("[{\"ID\":\"1\",\"NAME\":\"华东市场\"}]");
		tap(home, "订单");
		waitFor("the toast", () -> home.getString(R.string.marketJY).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void moduleStatesDecideWhatATapDoes() {
		installModule("gnnt.MEBS.Order", 1);
		installModule("gnnt.MEBS.Quotation", 6);
		OneMarketMainActivity home = Robolectric.buildActivity(OneMarketMainActivity.class).setup().get();
		// The items come in grid order: 订单, 竞价, 行情.
		List<MainGridViewItem> items = gridItems(home);
		// older version installed: update; no update URL: waiting; current version: ready
		assertEquals(2, items.get(0).getSysState());
		assertEquals(3, items.get(1).getSysState());
		assertEquals(0, items.get(2).getSysState());

		// For state 3 a tap opens WaitActivity, showing the item's title and a not-yet-open
		// message.
		tap(home, "竞价");
		WaitActivity wait = open(WaitActivity.class);
		assertEquals("竞价", ((TextView) wait.findViewById(R.id.title)).getText().toString());
		assertEquals("竞价暂未开放，敬请期待", ((TextView) wait.findViewById(R.id.txtDescription)).getText().toString());

		// The quote market ID is filled in the background. Waiting for it makes the extras below
		// carry it.
		waitFor("the relation query", () -> "Q4;".equals(AppSession.getInstance().getHqMarketID()));
		tap(home, "行情");
		Intent quotation = nextStartedActivity();
		assertEquals("gnnt.MEBS.Quotation.activitys.MainActivity", quotation.getAction());
		assertEquals("127.0.0.1", quotation.getStringExtra("quotationIP"));
		// The quote module gets the quote server IP, the quote market ID, and market info that
		// includes Q1.
		assertEquals("Q4;", quotation.getStringExtra("hqMarketID"));
		assertTrue(quotation.getStringExtra("marketInfo").contains("Q1"));

		// Tapping the title shows the framework server's name in a toast.
		home.findViewById(R.id.title).performClick();
		waitFor("the server name", () -> "框架服务器一".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void missingModuleIsDownloadedAndHandedToTheInstaller() {
		OneMarketMainActivity home = Robolectric.buildActivity(OneMarketMainActivity.class).setup().get();
		// State 1: no order package is installed.
		assertEquals(1, gridItems(home).get(0).getSysState());
		tap(home, "订单");
		AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button downloads the package and hands it to the installer.
		install.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Intent installer = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertTrue(installer.getData().getPath().endsWith("Order_2.apk"));
	}
}
