/*
 * Acts as a trade-module plug-in that binds to FrameWorkService from another process while the
 * home screen MainActivity runs. Modules and system info are set up first, and a stub
 * IPluginService bound to the PLUGIN action counts logouts. The service's binder is wrapped by
 * remote, so every call is marshalled through Parcels. The test then checks getVersion, goTrade
 * for a signed and an unsigned market, goQuotaionF after a saved setting, and exitTrade taking the
 * home grid back offline. The shadow context drops the intent check that would otherwise refuse
 * binding the plug-in's service by action alone.
 */
package gnnt.MEBS.FrameWork.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import gnnt.MEBS.CommunicateService.FrameWork.IFrameWorkService;
import gnnt.MEBS.CommunicateService.FrameWork.Version;
import gnnt.MEBS.CommunicateService.Plugin.IPluginService;
import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.VO.LogonMarketInfo;
import gnnt.MEBS.FrameWork.VO.SystemInfoVO;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;
import gnnt.MEBS.FrameWork.activitys.HomeTestBase;
import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork.activitys.MarketActivity;
import gnnt.MEBS.FrameWork.activitys.MarketInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/** Job 20: a trade-module plug-in binds to the framework's service and calls it. */
@Config(shadows = FrameWorkServiceTest.ShadowTargetSdk19Context.class)
public class FrameWorkServiceTest extends HomeTestBase {
	/**
	 * Used both as the action the framework binds to and as the plug-in service's class name, and
	 * passed to goTrade and goQuotaionF as the caller.
	 */
	private static final String PLUGIN = "gnnt.MEBS.Issue.services.PluginService";

	@Test
	public void pluginCallsReachTheHomeScreen() throws Exception {
		installModule("gnnt.MEBS.Issue", 3);
		installModule("gnnt.MEBS.Spot", 5);
		installModule("gnnt.MEBS.Quotation", 6);
		// getVersion must return exactly this code and name.
		SystemInfoVO system = new SystemInfoVO();
		system.setVersionCode(62);
		system.setVersionName("6.2");
		AppSession.getInstance().setSystemInfo(system);
		// the plug-in's own service, which the framework logs out
		final int[] logouts = { 0 };
		// Any bind to Intent(PLUGIN) is answered with this stub, whose logout only counts calls.
		shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(PLUGIN),
				new ComponentName("gnnt.MEBS.Issue", PLUGIN), new IPluginService.Stub() {
					public void logout() {
						logouts[0]++;
					}
				});
		// The controller is kept so the activity can be destroyed at the end.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = controller.get();
		gridItems(home);

		// the plug-in binds by action, from another process
		Intent bind = new Intent("gnnt.MEBS.FrameWork.services.FrameWorkService");
		// Resolving by action alone shows the manifest declares the service under this action.
		// exported must be true for another app to bind it.
		ResolveInfo resolved = app().getPackageManager().resolveService(bind, 0);
		assertTrue(resolved.serviceInfo.exported);
		// onBind is called directly on a created service. Because remote hides the local
		// interface, asInterface returns a proxy rather than the service object.
		IFrameWorkService frame = IFrameWorkService.Stub.asInterface(
				remote(Robolectric.buildService(FrameWorkService.class, bind).create().get().onBind(bind)));
		Version version = frame.getVersion();
		assertEquals(62, version.getVersionCode());
		assertEquals("6.2", version.getVersionName());

		// quotation Q1 belongs to signed market 1 (module 1): its markets screen
		frame.goTrade("Q1", "C001", PLUGIN);
		Intent trade = nextStartedActivity();
		assertEquals(MarketActivity.class.getName(), trade.getComponent().getClassName());
		assertEquals(1, trade.getIntExtra("marketID", 0));
		assertEquals(1, trade.getIntExtra("tradeModelID", 0));
		// goTrade also logs the plug-in out through the bound stub, which happens asynchronously,
		// so the test polls for it.
		waitFor("the plug-in's logout", () -> logouts[0] > 0);
		// Q6 belongs to market 6, not signed: its info page for signing
		frame.goTrade("Q6", "C002", PLUGIN);
		trade = nextStartedActivity();
		assertEquals(MarketInfoActivity.class.getName(), trade.getComponent().getClassName());
		assertEquals("华北市场", ((BindMarketInfo) trade.getSerializableExtra("marketInfo")).getMarketName());
		assertEquals(4, trade.getIntExtra("tradeModelID", 0));

		// logged on to market 1 in module 1: the quotation module gets its server and the settings
		BindMarketInfo market = new BindMarketInfo();
		market.setMarketID(1);
		LogonMarketInfo logon = new LogonMarketInfo();
		logon.setMarketInfo(market);
		AppSession.getInstance().setLogonMarketInfo(logon);
		AppSession.getInstance().setCurrentTradeModelID("1");
		home.refresh();
		waitFor("the logged-on grid", () -> titles(gridItems(home)).contains("注销"));
		// The setting saved here has to come back in the quotation intent as the settingJson
		// {"period":"5"}.
		frame.saveCustomSetting(100, "period", "5");
		frame.goQuotaionF("C001", PLUGIN);
		Intent quotation = nextStartedActivity();
		assertEquals("gnnt.MEBS.Quotation.activitys.MainActivity", quotation.getAction());
		assertEquals("127.0.0.1", quotation.getStringExtra("quotationIP"));
		// The pattern accepts either of two port values.
		assertTrue(quotation.getStringExtra("quotationSocketPort").matches("98[01]1"));
		assertEquals("Q1", quotation.getStringExtra("tradeMarketID"));
		assertEquals("C001", quotation.getStringExtra("tradeCommodityID"));
		assertEquals("{\"period\":\"5\"}", quotation.getStringExtra("settingJson"));

		// the module exits: the home screen goes offline
		frame.exitTrade(1, 0);
		// exitTrade clears the logon at once, while the grid is redrawn later, so the grid is
		// polled but the session is checked immediately.
		assertNull(AppSession.getInstance().getLogonMarketInfo());
		waitFor("the logged-out grid", () -> !titles(gridItems(home)).contains("注销"));
		assertTrue(titles(gridItems(home)).contains("订单"));
		controller.pause().stop().destroy(); // ends the ranking polls
	}

	/** The binder as another app holds it: every call goes through Parcels. */
	private static IBinder remote(final IBinder local) {
		// queryLocalInterface returns null, so asInterface must build a proxy. onTransact hands
		// the raw Parcels to the real binder's transact, so arguments and results are written and
		// read as in a call between processes.
		return new Binder() {
			@Override
			public IInterface queryLocalInterface(String descriptor) {
				return null;
			}

			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				return local.transact(code, data, reply, flags);
			}
		};
	}

	/**
	 * Android lets an app of this manifest's target (API 19) bind another app's service by its
	 * action alone, as logoutPlugin does; Robolectric refuses that at every target.
	 */
	@Implements(className = "android.app.ContextImpl")
	public static class ShadowTargetSdk19Context extends ShadowContextImpl {
		/**
		 * With an empty body the intent is never checked, so a service intent naming only an
		 * action is accepted.
		 */
		@Override
		protected void validateServiceIntent(Intent service) {
		}
	}
}
