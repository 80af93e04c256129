package gnnt.MEBS.FrameWork.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.CommunicateConfig;
import gnnt.MEBS.FrameWork.VO.LogonMarketInfo;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;
import gnnt.MEBS.FrameWork.utils.ActivityStack;
import gnnt.MEBS.FrameWork62.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 9-13: the items of the home grid. */
public class GridItemsTest extends HomeTestBase {
	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aboutShowsTheContactsAndOpensTheAgreement() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		waitFor("the about info", () -> text(about, R.id.txtWebAddress).equals("www.example.com"));
		assertEquals("版权所有：交易平台", text(about, R.id.txtCopyRight));
		about.findViewById(R.id.btnAgreement).performClick();
		Intent agreement = nextStartedActivity();
		assertEquals("用户协议", text(Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get(), R.id.title));
	}

	@Test
	public void addUserOpensTheAddUserPageOfTheMarket() {
		CommunicateConfig.MARKET_ID = 4;
		tap(Robolectric.buildActivity(OneMarketMainActivity.class).setup().get(), "开户");
		assertEquals(server.url("/files/pages/adduser4.html"), nextStartedActivity().getStringExtra("ADDURL"));

		CommunicateConfig.MARKET_ID = -1;
		AddUserMarketActivity markets = Robolectric.buildActivity(AddUserMarketActivity.class).setup().get();
		final GridView gvMarket = (GridView) markets.findViewById(R.id.gvMarket);
		waitFor("the markets with an add-user page", () -> gvMarket.getAdapter() != null);
		assertEquals(3, gvMarket.getAdapter().getCount());
		gvMarket.performItemClick(null, 1, 1);
		Intent addUser = nextStartedActivity();
		AddUserActivity page = Robolectric.buildActivity(AddUserActivity.class, addUser).setup().get();
		assertEquals(server.url("/files/pages/adduser1.html"),
				shadowOf((WebView) page.findViewById(R.id.webViewAddUser)).getLastLoadedUrl());
	}

	@Test
	public void moduleUpdateDownloadsAndFollowsTheInstall() {
		CommunicateConfig.MARKET_ID = 4;
		OneMarketMainActivity home = Robolectric.buildActivity(OneMarketMainActivity.class).setup().get();
		tap(home, "更新");
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, nextStartedActivity()).setup().get();
		ListView lvUpdate = (ListView) update.findViewById(R.id.lvUpdate);
		assertEquals(3, lvUpdate.getAdapter().getCount());
		TextView state = (TextView) lvUpdate.getAdapter().getView(0, null, lvUpdate).findViewById(R.id.tvState);
		assertEquals("未安装", state.getText().toString());
		lvUpdate.performItemClick(null, 0, 0);

		UpdateDetailActivity detail = Robolectric.buildActivity(UpdateDetailActivity.class, nextStartedActivity()).setup().get();
		assertEquals("订单", text(detail, R.id.title));
		assertEquals("当前版本：未安装", text(detail, R.id.txtCurrentVersion));
		assertEquals("最新版本：2", text(detail, R.id.txtNewestVersion));
		detail.findViewById(R.id.btnUpdate).performClick();
		Intent installer = nextStartedActivity();
		assertTrue(installer.getData().getPath().endsWith("Order_2.apk"));

		installModule("gnnt.MEBS.Order", 2);
		detail.packageAddOrDel("gnnt.MEBS.Order");
		assertEquals("当前版本：2", text(detail, R.id.txtCurrentVersion));
		assertFalse(detail.findViewById(R.id.btnUpdate).isEnabled());
		assertEquals("已是最新版本", ((Button) detail.findViewById(R.id.btnUpdate)).getText().toString());
	}

	@Test
	public void plainItemsOpenWithTheirTitles() {
		assertEquals("流量统计", text(Robolectric.buildActivity(TrafficstatsActivity.class).setup().get(), R.id.title));
		assertEquals("修改密码", text(Robolectric.buildActivity(ChangePasswordActivity.class).setup().get(), R.id.title));
		assertEquals("意见反馈", text(Robolectric.buildActivity(FeedBackActivity.class).setup().get(), R.id.title));
		WaitActivity wait = Robolectric.buildActivity(WaitActivity.class,
				new Intent(app(), WaitActivity.class).putExtra("tradeName", "竞价")).setup().get();
		assertEquals("竞价", text(wait, R.id.title));
		assertEquals("竞价暂未开放，敬请期待", text(wait, R.id.txtDescription));
	}

	@Test
	public void logoutLeavesTheMarketAndExitClosesTheApp() {
		server.data.getAsJsonObject("sessions").add("5000", new JsonObject());
		BindMarketInfo market = new BindMarketInfo();
		market.setMarketID(4);
		market.setTraderID("0001");
		LogonMarketInfo logon = new LogonMarketInfo();
		logon.setSessionID(5000);
		logon.setMarketInfo(market);
		AppSession.getInstance().setLogonMarketInfo(logon);

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = controller.get();
		// logged on to market 4: its modules, with the password and logout items
		assertEquals("[订单, 竞价, 行情, 资讯, 公告, 开户, 更新, 流量统计, 修改密码, 意见反馈, 关于, 注销, 退出]",
				titles(gridItems(home)).toString());
		tap(home, "注销");
		waitFor("the logged-out grid", () -> !titles(gridItems(home)).contains("注销") && titles(gridItems(home)).contains("发售"));
		assertEquals(null, AppSession.getInstance().getLogonMarketInfo());
		assertFalse(server.data.getAsJsonObject("sessions").has("5000"));

		tap(home, "退出");
		assertTrue(ActivityStack.getInstance().isExit());
		assertTrue(home.isFinishing());
		controller.pause().stop().destroy(); // ends the ranking polls
	}
}
