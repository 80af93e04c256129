/*
 * Drives the start screen LoadActivity through its paths against the server's JSON data. Those
 * paths are a saved pins code leading to the multi- or single-market home, welcome ads, optional
 * and forced updates, a missing device ID or network, and a non-zero start config. Each test sets
 * device state with device(), may change server.data before building the activity, and then checks
 * the next started screen, the dialogs, or the data the server recorded. Dialogs are found as the
 * latest showing AlertDialog that is not a progress dialog. Timing is driven by idling the main
 * looper for set durations.
 */
package gnnt.MEBS.FrameWork.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.CommunicateConfig;
import gnnt.MEBS.FrameWork.utils.LoginPreferences;
import gnnt.MEBS.FrameWork62.R;
import gnnt.MEBS.gnntUtil.tools.NetWorkFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class LoadActivityTest extends AppTestBase {
	/**
	 * Pins code saved on the device; it is the same value HomeTestBase gives the demo user.
	 */
	private static final String PINS = "demo_user2806386569125115412";

	/**
	 * Gives the device an Android ID and saves the pins code. A test that skips this has no device
	 * ID. Passing null leaves no saved pins code, so the app goes to LoginActivity.
	 */
	private void device(String pins) {
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		new LoginPreferences(app()).savePinsCode(pins);
	}

	/** Waits for a message or confirm dialog (not a progress dialog) with the given message. */
	private static AlertDialog dialog(String message) {
		// ProgressDialog extends AlertDialog, so without the type check a loading dialog shown
		// last would be taken. The message must match exactly.
		waitFor("dialog " + message, () -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && !(d instanceof ProgressDialog) && message.equals(shadowOf(d).getMessage().toString());
		});
		// Returns the dialog the wait matched, which is still the latest one.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String text(int id) {
		return app().getString(id);
	}

	@Test
	public void startWithSavedPinsReachesHomeWithMergedMarkets() {
		device(PINS);
		LoginPreferences prefs = new LoginPreferences(app());
		// The stored update time of 1500 is expected to be replaced with 3000 by the end of the
		// run.
		prefs.setUpTime(1500);
		// The stored list holds market 2 under an old name, plus market 4. The merge must keep 4
		// and give 2 the server's name.
		prefs.setMarketJson("[{\"ID\":\"2\",\"NAME\":\"旧名\",\"ST\":\"1\",\"SORT\":\"3\",\"ISSHOW\":\"Y\"},"
				+ "{\"ID\":\"4\",\"NAME\":\"演示市场\",\"ST\":\"1\",\"SORT\":\"1\",\"ISSHOW\":\"Y\"}]");
		Robolectric.buildActivity(LoadActivity.class).setup();

		assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertEquals("demo_user", AppSession.getInstance().getLogonUserInfo().getUserID());
		// The server keys devices by Android ID; a non-empty token shows the device was
		// registered.
		JsonObject device = server.data.getAsJsonObject("devices").getAsJsonObject("a1b2c3d4e5f60718");
		assertTrue(device.get("TOKEN").getAsString().length() > 0);
		// 停业(ST 2)和不显示的市场去掉，新信息覆盖旧的，按SORT排序后保存
		assertEquals(3000, prefs.getUpTime());
		// The merged list is both saved in preferences and put in the session, and the two copies
		// must be identical.
		String merged = prefs.getMarketJson();
		assertEquals(merged, AppSession.getInstance().getMarketListJson());
		// The pattern checks order only: 4 (SORT 1) comes before 2, then 6, then 7, with anything
		// allowed between them.
		assertTrue(merged, merged.matches(".*\"ID\":\"4\".*\"ID\":\"2\",\"NAME\":\"华南市场\".*\"ID\":\"6\".*\"ID\":\"7\".*"));
		assertTrue(merged, !merged.contains("\"ID\":\"3\"") && !merged.contains("\"ID\":\"5\""));
	}

	@Test
	public void manyMarketsSharingSortValuesAreSorted() {
		device(PINS);
		// Thirty-two markets with SORT alternating 0, 1, 0, 1 and so on. Any correct sort by SORT
		// must give 16 zeros followed by 16 ones.
		JsonArray markets = new JsonArray();
		for (int i = 0; i < 32; i++) {
			JsonObject market = new JsonObject();
			market.addProperty("ID", 100 + i);
			market.addProperty("NAME", "市场" + i);
			market.addProperty("ST", 1);
			market.addProperty("SORT", i % 2);
			market.addProperty("ISSHOW", "Y");
			market.addProperty("uptime", 1000);
			markets.add(market);
		}
		// Replaces the server's market list with these 32.
		server.data.add("markets", markets);
		// merged with the stored list, then sorted
		LoginPreferences prefs = new LoginPreferences(app());
		prefs.setUpTime(500);
		// Market 100 is both stored and in the server list, so the merge must not count it twice
		// and the result stays at 32.
		prefs.setMarketJson("[{\"ID\":\"100\",\"NAME\":\"市场0\",\"ST\":\"1\",\"SORT\":\"0\",\"ISSHOW\":\"Y\"}]");
		Robolectric.buildActivity(LoadActivity.class).setup();
		assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		JsonArray sorted = JsonParser.parseString(AppSession.getInstance().getMarketListJson()).getAsJsonArray();
		assertEquals(32, sorted.size());
		// Worked: positions 0 to 15 must hold "0" and positions 16 to 31 must hold "1".
		for (int i = 0; i < 32; i++) {
			assertEquals(i < 16 ? "0" : "1", sorted.get(i).getAsJsonObject().get("SORT").getAsString());
		}
	}

	@Test
	public void singleMarketBuildGoesToItsOwnHome() {
		// A fixed market ID in CommunicateConfig makes this a single-market build, which starts
		// OneMarketMainActivity instead of MainActivity.
		CommunicateConfig.MARKET_ID = 4;
		device(PINS);
		Robolectric.buildActivity(LoadActivity.class).setup();
		assertEquals(OneMarketMainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Opens the start screen with the welcome ad image already cached. It returns once the ad is
	 * on screen and no next screen has started.
	 */
	private Activity startWithCachedAd() {
		device(PINS);
		// Downloading the ad image first puts it in NetWorkFile's cache, which the start screen
		// reads.
		assertNotNull(NetWorkFile.getDrawable(app(), server.url("/files/ads/welcome101.png")));
		final Activity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		// The skip button shows together with the ad, so waiting for it means the ad image is in
		// place.
		waitFor("skip button", () -> load.findViewById(R.id.btnSkipping).getVisibility() == View.VISIBLE);
		assertNotNull(((ImageView) load.findViewById(R.id.loadImageView)).getDrawable());
		// The ad holds the start: nothing has been started while it is shown.
		assertNull(shadowOf(app()).getNextStartedActivity());
		return load;
	}

	@Test
	public void welcomeAdTapOpensItsLinkReportsTheClickAndGoesHome() {
		Activity load = startWithCachedAd();
		// Tapping the ad starts both its link and the home screen.
		load.findViewById(R.id.loadImageView).performClick();
		// 先打开广告链接，再进入首页（取出的顺序与启动相反）
		assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		// The second intent read is the ad link, opened with ACTION_VIEW on its page on the file
		// server.
		Intent link = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(server.url("/files/pages/ad101.html"), link.getDataString());
		JsonObject ad = server.data.getAsJsonArray("ads").get(0).getAsJsonObject();
		// The server counts ad clicks. The report arrives in the background, hence the wait.
		waitFor("click reported", () -> ad.get("clicks").getAsInt() == 1);
		// 显示时间到后不再重复进入首页
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	/** Decodes as a device does: a file that is not a PNG image gives no drawable. */
	@Implements(Drawable.class)
	public static class DeviceDecoder extends ShadowDrawable {
		@Implementation
		protected static Drawable createFromPath(String path) {
			try {
				// Reads the whole file and keeps its first four bytes. copyOf pads a shorter file
				// with zeros, so a file under four bytes never matches the header.
				byte[] head = Arrays.copyOf(Files.readAllBytes(Paths.get(path)), 4);
				// On a match the real createFromPath runs through Shadow.directlyOn; otherwise the
				// result is null.
				return Arrays.equals(head, new byte[] { (byte) 0x89, 'P', 'N', 'G' }) 
						? Shadow.directlyOn(Drawable.class, "createFromPath", ClassParameter.from(String.class, path)) : null;
			} catch (java.io.IOException e) {
				// A missing or unreadable file also gives null.
				return null;
			}
		}
	}

	@Test
	@Config(shadows = DeviceDecoder.class)
	public void welcomeAdImageThatCannotBeShownStillGoesHome() {
		device(PINS);
		// 缓存的广告图片是一个网页，无法显示
		server.data.getAsJsonArray("ads").get(0).getAsJsonObject().addProperty("imgurl", "pages/ad101.html");
		// Caches the page under its URL so it counts as an existing image before the start screen
		// looks for it.
		NetWorkFile.getDrawable(app(), server.url("/files/pages/ad101.html"));
		assertTrue(NetWorkFile.isImageExist(app(), server.url("/files/pages/ad101.html")));
		Robolectric.buildActivity(LoadActivity.class).setup();
		// Advances the main looper one second per check until a screen is queued. peek leaves that
		// screen in the queue for the assert below.
		waitFor("the home screen", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return shadowOf(app()).peekNextStartedActivity() != null;
		});
		assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void welcomeAdIsShownForItsTime() {
		Activity load = startWithCachedAd();
		// Worked: after 2900 ms no screen has started, and 100 ms more reaches 3000 ms and starts
		// the home screen, so the ad is shown for 3 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(app()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		// The start screen finishes itself when it hands over to the home screen.
		assertTrue(load.isFinishing());
	}

	@Test
	public void optionalUpdateCanBeLeftForLater() {
		// Only versionNo is raised here, so the update is offered but optional. The forced test
		// also raises minVersionNo, which is what makes it forced.
		server.data.getAsJsonObject("framework").addProperty("versionNo", 63);
		device(null);
		Robolectric.buildActivity(LoadActivity.class).setup();
		// The message is the updateInfo resource formatted with "6.2".
		AlertDialog d = dialog(String.format(text(R.string.updateInfo), "6.2"));
		assertEquals(text(R.string.update_btnnext), d.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// The positive button, labelled update_btnnext, passes over the update and lets the start
		// go on.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// 没有保存的pinsCode，进入登录
		assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void forcedUpdateDownloadsAndOpensTheInstaller() {
		server.data.getAsJsonObject("framework").addProperty("versionNo", 63);
		server.data.getAsJsonObject("framework").addProperty("minVersionNo", 63);
		device(PINS);
		Activity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		// The forced message is formatted with "6.2" and the update_btnnext label.
		AlertDialog d = dialog(String.format(text(R.string.updateForce), "6.2", text(R.string.update_btnnext)));
		// In the forced dialog the negative button starts the download.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Intent install = nextStartedActivity();
		// The download is handed to the installer by MIME type, with the file's path in the intent
		// data.
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("FrameWork62.apk", apk.getName());
		// Worked: the saved file must hold 64 * 1024 = 65536 bytes.
		assertEquals(64 * 1024, apk.length());
		assertTrue(load.isFinishing());
	}

	@Test
	public void failedForcedDownloadOffersExitOrRetry() {
		server.data.getAsJsonObject("framework").addProperty("versionNo", 63);
		server.data.getAsJsonObject("framework").addProperty("minVersionNo", 63);
		// A separate update path is set so that it can be changed after the dialog is shown.
		server.data.getAsJsonObject("framework").addProperty("updatePath", "apks/FrameWork63.apk");
		device(PINS);
		Robolectric.buildActivity(LoadActivity.class).setup();
		AlertDialog update = dialog(String.format(text(R.string.updateForce), "6.2", text(R.string.update_btnnext)));
		// the update is withdrawn from the file server before the download
		server.data.getAsJsonObject("framework").addProperty("updatePath", "");
		// The download starts only on this click, after the path has changed, and the test expects
		// it to fail.
		update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AlertDialog failed = dialog(text(R.string.dialog_downfailed_msg));
		// The failure dialog offers exit on the positive button and a new download on the negative
		// one.
		assertEquals(text(R.string.exit), failed.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals(text(R.string.dialog_downfailed_btndown), failed.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
	}

	@Test
	public void noDeviceIDOrNoNetworkShowsAMessageThenCloses() {
		// device() has not been called yet, so there is no Android ID and the noDeviceID message
		// appears.
		Activity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		dialog(text(R.string.noDeviceID)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the button posted, after which the screen is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(load.isFinishing());

		// Second run in the same test: the ID is now set, but the network is reported inactive, so
		// the noLan message appears.
		device(PINS);
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		dialog(text(R.string.noLan)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(load.isFinishing());
		// Neither run reached the server's device registration.
		assertEquals(0, server.data.getAsJsonObject("devices").size());
	}

	@Test
	public void startConfigOtherThanZeroOpensTheSystemUpdatePage() {
		// A start config status other than "0" is expected to route to SystemUpdateActivity.
		server.data.getAsJsonObject("startConfig").addProperty("status", "1");
		device(PINS);
		Robolectric.buildActivity(LoadActivity.class).setup();
		Intent intent = nextStartedActivity();
		assertEquals(SystemUpdateActivity.class.getName(), intent.getComponent().getClassName());
		// Opens the update page with the received intent. Its WebView loads the upgrade page from
		// the file server.
		Activity page = Robolectric.buildActivity(SystemUpdateActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webViewSystemUpdate);
		assertEquals(server.url("/files/pages/upgrade.html"), shadowOf(web).getLastLoadedUrl());
	}
}
