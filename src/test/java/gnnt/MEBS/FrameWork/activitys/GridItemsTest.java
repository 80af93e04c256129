/*
 * Tests the items of the home grid on both home screens. OneMarketMainActivity is built with
 * MARKET_ID 4, and MainActivity with the base's -1. Each test taps an item by its title and
 * follows the screen it opens: about and agreement, add-user page, module update, traffic
 * counting, password change, feedback, logout and exit. Tests that build MainActivity destroy it
 * at the end.
 */
package gnnt.MEBS.FrameWork.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.TrafficStats;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.CommunicateConfig;
import gnnt.MEBS.FrameWork.VO.LogonMarketInfo;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;
import gnnt.MEBS.FrameWork.utils.ActivityStack;
import gnnt.MEBS.FrameWork62.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

/** Jobs 9-13: the items of the home grid. */
public class GridItemsTest extends HomeTestBase {
	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aboutShowsTheContactsAndOpensTheAgreement() {
		CommunicateConfig.MARKET_ID = 4;
		tap(Robolectric.buildActivity(OneMarketMainActivity.class).setup().get(), "关于");
		AboutActivity about = open(AboutActivity.class);
		// The about info comes from the gateway on a worker thread, so the test waits until the
		// web address is shown.
		waitFor("the about info", () -> text(about, R.id.txtWebAddress).equals("demo.example.com"));
		assertEquals("版权所有：演示市场", text(about, R.id.txtCopyRight));
		about.findViewById(R.id.btnAgreement).performClick();
		AgreementActivity agreement = open(AgreementActivity.class);
		assertEquals("用户协议", text(agreement, R.id.title));
		assertTrue(text(agreement, R.id.txtAgreement).startsWith("欢迎使用本交易平台"));
	}

	@Test
	public void aboutReplyWithoutAResultOffersARefresh() throws Exception {
		CommunicateConfig.MARKET_ID = 4;
		OneMarketMainActivity home = Robolectric.buildActivity(OneMarketMainActivity.class).setup().get();
		// The grid is built while the gateway is still the main test server; only the about
		// request goes to the fixed-reply server.
		gridItems(home);
		HttpServer front = answering("<GNNT><REP name=\"getaboutusinfo\"></REP></GNNT>");
		// That server answers every request with a getaboutusinfo reply that holds no result.
		CommunicateConfig.COMMUNICATE_URL = "http://127.0.0.1:" + front.getAddress().getPort() + "/gateway";
		try {
			tap(home, "关于");
			open(AboutActivity.class);
			waitFor("the refresh dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "刷新".equals(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()));
		} finally {
			// Stopped with no delay even when the wait fails, so the extra server does not outlive
			// the test.
			front.stop(0);
		}
	}

	@Test
	public void addUserOpensTheAddUserPageOfTheMarket() {
		CommunicateConfig.MARKET_ID = 4;
		tap(Robolectric.buildActivity(OneMarketMainActivity.class).setup().get(), "开户");
		// The single-market home opens market 4's add-user page directly, and the page address
		// comes from the file server.
		assertEquals(server.url("/files/pages/adduser4.html"), nextStartedActivity().getStringExtra("ADDURL"));

		CommunicateConfig.MARKET_ID = -1;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		tap(controller.get(), "开户");
		AddUserMarketActivity markets = open(AddUserMarketActivity.class);
		final GridView gvMarket = (GridView) markets.findViewById(R.id.gvMarket);
		waitFor("the markets with an add-user page", () -> gvMarket.getAdapter() != null);
		// Three markets have an add-user page; the loaded URL shows that position 1 is market 1.
		assertEquals(3, gvMarket.getAdapter().getCount());
		gvMarket.performItemClick(null, 1, 1);
		AddUserActivity page = open(AddUserActivity.class);
		assertEquals(server.url("/files/pages/adduser1.html"),
				shadowOf((WebView) page.findViewById(R.id.webViewAddUser)).getLastLoadedUrl());
		controller.pause().stop().destroy(); // ends the ranking polls
	}

	@Test
	public void moduleUpdateDownloadsAndFollowsTheInstall() {
		CommunicateConfig.MARKET_ID = 4;
		OneMarketMainActivity home = Robolectric.buildActivity(OneMarketMainActivity.class).setup().get();
		tap(home, "更新");
		UpdateActivity update = open(UpdateActivity.class);
		ListView lvUpdate = (ListView) update.findViewById(R.id.lvUpdate);
		// Three modules are listed, and the first one, the order module, is not installed yet.
		assertEquals(3, lvUpdate.getAdapter().getCount());
		TextView state = (TextView) lvUpdate.getAdapter().getView(0, null, lvUpdate).findViewById(R.id.tvState);
		assertEquals("未安装", state.getText().toString());
		lvUpdate.performItemClick(null, 0, 0);

		UpdateDetailActivity detail = open(UpdateDetailActivity.class);
		assertEquals("订单", text(detail, R.id.title));
		assertEquals("当前版本：未安装", text(detail, R.id.txtCurrentVersion));
		assertEquals("最新版本：2", text(detail, R.id.txtNewestVersion));
		detail.findViewById(R.id.btnUpdate).performClick();
		Intent installer = nextStartedActivity();
		// Starting the update passes the installer a file named for the module and its newest
		// version, Order_2.apk.
		assertTrue(installer.getData().getPath().endsWith("Order_2.apk"));

		installModule("gnnt.MEBS.Order", 2);
		// packageAddOrDel is called directly instead of through a broadcast; with version 2
		// installed the button is disabled and says it is up to date.
		detail.packageAddOrDel("gnnt.MEBS.Order");
		assertEquals("当前版本：2", text(detail, R.id.txtCurrentVersion));
		assertFalse(detail.findViewById(R.id.btnUpdate).isEnabled());
		assertEquals("已是最新版本", ((Button) detail.findViewById(R.id.btnUpdate)).getText().toString());
	}

	/** The app's own traffic, as the test sets it. */
	@Implements(TrafficStats.class)
	public static class AppTraffic extends ShadowTrafficStats {
		/**
		 * Returned for any uid by the shadowed TrafficStats calls; the test sets them to move the
		 * counters.
		 */
		static long received, sent;

		@Implementation
		protected static long getUidRxBytes(int uid) {
			return received;
		}

		@Implementation
		protected static long getUidTxBytes(int uid) {
			return sent;
		}

		/**
		 * Robolectric calls this between tests so one test's byte counts do not carry into the
		 * next.
		 */
		@Resetter
		public static void reset() {
			received = sent = 0;
		}
	}

	/**
	 * Makes the given network type the active connected network, then broadcasts the connectivity
	 * change so the app's receivers can account for the switch.
	 */
	private static void network(int type) {
		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, type, 0, true, true));
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle(); // delivers the broadcast
	}

	@Test
	@Config(shadows = AppTraffic.class)
	public void trafficIsCountedByNetworkKeptAcrossStartsAndReset() {
		CommunicateConfig.MARKET_ID = 4;
		AppTraffic.received = 2000; // over the mobile network since the start
		AppTraffic.sent = 1000;
		network(ConnectivityManager.TYPE_WIFI);
		AppTraffic.received = 6000; // then 4000 over WiFi
		tap(Robolectric.buildActivity(OneMarketMainActivity.class).setup().get(), "流量统计");
		TrafficstatsActivity traffic = open(TrafficstatsActivity.class);
		assertEquals("流量统计", text(traffic, R.id.title));
		// 2000 received plus 1000 sent before the switch count as mobile traffic, 3000. After the
		// switch, 6000 - 2000 = 4000 received counts as WiFi. Current and history match because
		// counting began in this test.
		assertEquals(size(4000), text(traffic, R.id.txtCurrentTraffic));
		assertEquals(size(4000), text(traffic, R.id.txtHistoryTraffic));
		assertEquals(size(3000), text(traffic, R.id.txtCurrentTraffic23));
		assertEquals(size(3000), text(traffic, R.id.txtHistoryTraffic23));

		// the next start keeps the history and counts anew
		TrafficstatsActivity.startCounting(app());
		AppTraffic.sent = 1500;
		traffic = Robolectric.buildActivity(TrafficstatsActivity.class).setup().get();
		// After the restart only the 500 bytes sent since then are current; WiFi history grows to
		// 4000 + 500 = 4500, and mobile current starts again at 0.
		assertEquals(size(500), text(traffic, R.id.txtCurrentTraffic));
		assertEquals(size(4500), text(traffic, R.id.txtHistoryTraffic));
		assertEquals(size(0), text(traffic, R.id.txtCurrentTraffic23));

		traffic.findViewById(R.id.btnReset).performClick();
		// Reset clears both histories but leaves the current counts as they are.
		assertEquals(size(0), text(traffic, R.id.txtHistoryTraffic));
		assertEquals(size(0), text(traffic, R.id.txtHistoryTraffic23));
		assertEquals(size(500), text(traffic, R.id.txtCurrentTraffic));
	}

	/**
	 * Expected texts use the platform formatter with this context, for example size(4000).
	 */
	private static String size(long bytes) {
		return Formatter.formatFileSize(app(), bytes);
	}

	@Test
	public void passwordChangeIsCheckedAndTheNextLogonTakesTheNewPassword() {
		CommunicateConfig.MARKET_ID = 4;
		// Installs the order module at version 2 so that logging on can start it; the next line
		// takes that launch.
		installModule("gnnt.MEBS.Order", 2);
		OneMarketMainActivity home = Robolectric.buildActivity(OneMarketMainActivity.class).setup().get();
		logOnTrader(home, "订单", "0001", "111111");
		nextStartedActivity(); // the module
		waitFor("the logged-on grid", () -> titles(gridItems(home)).contains("修改密码"));
		tap(home, "修改密码");
		ChangePasswordActivity change = open(ChangePasswordActivity.class);
		EditText oldPassword = (EditText) change.findViewById(R.id.etOldPwd);
		EditText newPassword = (EditText) change.findViewById(R.id.etNewPwd);
		EditText confirm = (EditText) change.findViewById(R.id.etConfirm);
		View ok = change.findViewById(R.id.btnOk);
		// The empty fields are reported one at a time in order (old, new, confirm), followed by
		// the mismatch check.
		ok.performClick();
		assertEquals("原密码不能为空", oldPassword.getError().toString());
		oldPassword.setText("000000");
		ok.performClick();
		assertEquals("新密码不能为空", newPassword.getError().toString());
		newPassword.setText("654321");
		ok.performClick();
		assertEquals("确认新密码不能为空", confirm.getError().toString());
		confirm.setText("654320");
		ok.performClick();
		assertEquals("两次输入的新密码不一致", confirm.getError().toString());
		confirm.setText("654321");
		ok.performClick();
		// With the wrong old password the server's refusal appears as a dialog message.
		waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "原密码错误".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		oldPassword.setText("111111");
		ok.performClick();
		waitFor("the change", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful change shows a toast and finishes the screen.
		assertTrue(change.isFinishing());

		tap(home, "注销");
		waitFor("the logged-out grid", () -> !titles(gridItems(home)).contains("注销"));
		// Logging on again with the new password starts the order module's main action, which
		// shows the server kept the change.
		logOnTrader(home, "订单", "0001", "654321");
		assertEquals("gnnt.MEBS.Order.activitys.MainActivity", nextStartedActivity().getAction());
	}

	@Test
	public void feedbackIsRefusedWhenEmptyAndReachesTheGateway() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		tap(controller.get(), "意见反馈");
		FeedBackActivity feedback = open(FeedBackActivity.class);
		EditText content = (EditText) feedback.findViewById(R.id.feedback_edit);
		feedback.findViewById(R.id.submit).performClick();
		// An empty content field gets its own hint as the error, and the feedback is not
		// submitted.
		assertEquals(content.getHint(), content.getError());
		feedback.findViewById(R.id.feedback_style_suggest).performClick();
		content.setText("希望增加夜间模式");
		((EditText) feedback.findViewById(R.id.feedback_contact_edit)).setText("13800000000");
		feedback.findViewById(R.id.submit).performClick();
		waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "感谢您的反馈".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor("the screen to close", feedback::isFinishing);
		// The server records the user, the type "2" sent for the suggestion choice, the content
		// and the contact.
		assertEquals("{\"user\":\"demo_user\",\"type\":\"2\",\"content\":\"希望增加夜间模式\",\"contact\":\"13800000000\"}",
				server.data.getAsJsonArray("feedbacks").get(0).toString());
		controller.pause().stop().destroy(); // ends the ranking polls
	}

	@Test
	public void logoutLeavesTheMarketAndExitClosesTheApp() {
		// Registers session 5000 on the server so the test can see the logout remove it.
		server.data.getAsJsonObject("sessions").add("5000", new JsonObject());
		BindMarketInfo market = new BindMarketInfo();
		market.setMarketID(4);
		market.setTraderID("0001");
		LogonMarketInfo logon = new LogonMarketInfo();
		logon.setSessionID(5000);
		logon.setMarketInfo(market);
		// Marks the app as logged on to market 4 with trader 0001 before the home screen reads the
		// session.
		AppSession.getInstance().setLogonMarketInfo(logon);

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = controller.get();
		// logged on to market 4: its modules, with the password and logout items
		assertEquals("[订单, 竞价, 行情, 资讯, 公告, 开户, 更新, 流量统计, 修改密码, 意见反馈, 关于, 注销, 退出]",
				titles(gridItems(home)).toString());
		tap(home, "注销");
		waitFor("the logged-out grid", () -> !titles(gridItems(home)).contains("注销") && titles(gridItems(home)).contains("发售"));
		// Logout clears the session's market logon, and the server no longer has session 5000.
		assertEquals(null, AppSession.getInstance().getLogonMarketInfo());
		assertFalse(server.data.getAsJsonObject("sessions").has("5000"));

		tap(home, "退出");
		// Exit sets the activity stack's exit flag and finishes the home screen.
		assertTrue(ActivityStack.getInstance().isExit());
		assertTrue(home.isFinishing());
		controller.pause().stop().destroy(); // ends the ranking polls
	}
}
