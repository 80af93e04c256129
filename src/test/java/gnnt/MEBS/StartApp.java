/*
 * Runs the app in Robolectric from its launch intent until the home screen has stayed on top for 5
 * seconds. start reads the market ID from a system property and loops step for up to 90 seconds.
 * Each step runs the main looper for the real time that has passed, starts each requested service
 * once, opens requested activities onto the activities stack, destroys those that are finishing,
 * and prints new dialogs and toasts. It prints the top screen's text once that text has been
 * unchanged for 500 ms. Only then does actAsUser type into the login and activation screens;
 * printed and seen being the same object marks a screen as settled.
 */
package gnnt.MEBS;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import gnnt.MEBS.FrameWork.CommunicateConfig;
import gnnt.MEBS.FrameWork.activitys.ActivateActivity;
import gnnt.MEBS.FrameWork.activitys.LoginActivity;
import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork.activitys.OneMarketMainActivity;
import gnnt.MEBS.FrameWork62.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 启动命令（不属于测试，默认的测试不运行它）：替身服务器启动后，在Robolectric中像Android一样运行本应用：
 * 从启动界面开始，创建应用启动的服务，主线程消息按时间运行，打印到达的每个界面及界面上的文字。
 * 登录、激活界面上像用户一样输入替身服务器的演示用户（短信验证码从替身服务器取）。
 *
 * <pre>
 * mvn -q -B test -Dtest=StartApp [-DmarketID=4] [-Duser=demo_user -Dpassword=111111]
 * </pre>
 */
public class StartApp extends AppTestBase {
	/**
	 * The back stack, with the top activity last. open pushes onto it, and step removes finishing
	 * activities.
	 */
	private final List<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * These are compared with ==, not equals. They are the same object only after one was assigned
	 * from the other, which marks the current screen as printed.
	 */
	private String printed, seen;
	/**
	 * seenSince is when the top screen's text last changed. clock is when the main looper was last
	 * advanced.
	 */
	private long seenSince, clock;
	private Dialog dialog;
	/**
	 * The toast count already printed. A higher count from ShadowToast means a new toast appeared.
	 */
	private int toasts;
	/**
	 * The screen last typed into, so each screen instance gets its first input only once.
	 */
	private Activity actedOn;
	/**
	 * Set once the activation code is typed, and never reset, so the code is entered only once in
	 * a run.
	 */
	private boolean codeTyped;
	private final Set<Class<?>> services = new HashSet<Class<?>>();

	@Test
	public void start() throws Exception {
		// Without the marketID property the value is -1, and the multi-market MainActivity counts
		// as home.
		CommunicateConfig.MARKET_ID = Integer.parseInt(System.getProperty("marketID", "-1"));
		Class<?> home = CommunicateConfig.MARKET_ID > 0 ? OneMarketMainActivity.class : MainActivity.class;
		// A fixed ANDROID_ID keeps the device ID the same on every run.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5a7e0c1d2b3f4e60");
		if (CommunicateConfig.MARKET_ID > 0) {
			// 单市场版按带市场号的action启动服务；本清单是多市场版的，这里代为登记这两个action
			for (String service : new String[] { "MainService", "FrameWorkService" }) {
				// The action is the class name followed by the market ID: with marketID 4 it is
				// gnnt.MEBS.FrameWork.services.MainService4.
				String name = "gnnt.MEBS.FrameWork.services." + service;
				shadowOf(app().getPackageManager()).addIntentFilterForService(new ComponentName(app(), name),
						new IntentFilter(name + CommunicateConfig.MARKET_ID));
			}
		}
		System.out.println("替身服务器 " + server.url("/") + "，市场号 " + CommunicateConfig.MARKET_ID);
		// The clock starts here, so the first step advances the looper only by the time since
		// launch.
		clock = System.currentTimeMillis();
		open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
		// The deadline is 90 seconds. atHome stays 0 until the home activity is first on top.
		long end = System.currentTimeMillis() + 90000, atHome = 0;
		while (System.currentTimeMillis() < end) {
			step();
			Activity top = top();
			if (top == null) {
				fail("应用已全部关闭，未到达首页");
			}
			if (top.getClass() == home && atHome == 0) {
				atHome = System.currentTimeMillis();
			}
			// atHome is never reset, so leaving home later does not restart the 5 seconds. The run
			// also ends only while the current screen counts as printed.
			if (atHome > 0 && System.currentTimeMillis() - atHome > 5000 && printed == seen) {
				System.out.println("已到达首页 " + home.getSimpleName());
				return;
			}
		}
		fail("90秒内未到达首页 " + home.getSimpleName());
	}

	/** 让主线程按流逝的时间运行，再处理新启动的服务和界面、对话框、提示，并在需要时输入 */
	private void step() throws Exception {
		// The sleep lets real time pass, and idleFor then runs the main-thread tasks that fall due
		// within that time.
		Thread.sleep(20);
		long now = System.currentTimeMillis();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
		clock = now;
		Intent intent;
		// Every service start requested since the last step is handled before any activity is
		// opened.
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			startService(intent);
		}
		List<Intent> started = new ArrayList<Intent>();
		while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
			// Inserting each intent at the front reverses the order the shadow hands intents back
			// in, before they are opened one by one.
			started.add(0, intent);
		}
		for (Intent next : started) {
			open(next);
		}
		// The loop runs over a copy, so removing from activities while looping is allowed.
		for (ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(activities)) {
			if (c.get().isFinishing()) {
				activities.remove(c);
				c.pause().stop().destroy();
			}
		}
		Dialog latest = ShadowDialog.getLatestDialog();
		// A dialog is printed once, when it is first seen showing.
		if (latest != dialog && latest != null && latest.isShowing()) {
			dialog = latest;
			System.out.println("   对话框：" + texts(latest.getWindow().getDecorView()));
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("   提示：" + ShadowToast.getTextOfLatestToast());
		}
		Activity top = top();
		if (top == null) {
			return;
		}
		String shown = top.getClass().getSimpleName() + "：" + texts(top.getWindow().getDecorView());
		// A change restarts the 500 ms timer. For example, if the text changes at 1000 and 1300
		// ms, the screen is printed on the first step after 1800 ms.
		if (!shown.equals(seen)) {
			seen = shown;
			seenSince = now;
		} else if (seen != printed && now - seenSince > 500) {
			printed = seen;
			System.out.println("== " + printed);
		}
		// Input goes only to a screen that has been printed, so it has stayed unchanged first.
		if (seen == printed) {
			actAsUser(top);
		}
	}

	private Activity top() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) throws Exception {
		ComponentName component = intent.getComponent();
		if (component == null) {
			// Intents without a component are resolved to an activity. Those that do not resolve,
			// or that belong to another package, are only printed.
			ResolveInfo info = app().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			component = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
		}
		if (component == null || !component.getPackageName().equals(app().getPackageName())) {
			System.out.println("-> 其他应用：" + intent + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
			return;
		}
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
		if (top() != null) {
			// The current top is paused and stopped before the new activity is built, as happens
			// when one screen starts another.
			activities.get(activities.size() - 1).pause().stop();
		}
		try {
			activities.add(Robolectric.buildActivity(type, intent).setup());
			shadowOf(Looper.getMainLooper()).idle();
			// Setting printed and seen to the same string marks the new screen as settled at once,
			// so actAsUser may act on it in the next step.
			printed = seen = type.getSimpleName() + "：" + texts(top().getWindow().getDecorView());
			System.out.println("== " + printed);
		} catch (RuntimeException e) {
			System.out.println("   打开 " + type.getSimpleName() + " 失败：" + e);
			fail("未能打开 " + type.getSimpleName());
		}
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) throws Exception {
		ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
		// A service that does not resolve is only printed.
		if (info == null) {
			System.out.println("-> 没有这个服务：" + intent);
			return;
		}
		Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
		// Set.add returns false for a class that was already started, so a second request creates
		// no second instance.
		if (!services.add(type)) {
			return;
		}
		System.out.println("-> 启动服务 " + type.getSimpleName());
		// startCommand is called with flags 0 and start ID 1.
		Robolectric.buildService(type, intent).create().startCommand(0, 1);
	}

	/** 演示用户的操作：登录界面输入用户名、密码；激活界面输入手机号、取验证码，收到短信后输入验证码 */
	private void actAsUser(Activity screen) {
		String userID = System.getProperty("user", "demo_user");
		// The login form is filled and submitted once for each LoginActivity instance.
		if (screen instanceof LoginActivity && actedOn != screen) {
			actedOn = screen;
			System.out.println("   用户输入用户名 " + userID + " 和密码，点击登录");
			((EditText) screen.findViewById(R.id.etUsername)).setText(userID);
			((EditText) screen.findViewById(R.id.etPassword)).setText(System.getProperty("password", "111111"));
			screen.findViewById(R.id.btnLogin).performClick();
		} else if (screen instanceof ActivateActivity) {
			JsonObject user = null;
			// The loop keeps the last entry in the server's users whose userID matches.
			for (JsonElement e : server.data.getAsJsonArray("users")) {
				if (userID.equals(e.getAsJsonObject().get("userID").getAsString())) {
					user = e.getAsJsonObject();
				}
			}
			if (actedOn != screen) {
				actedOn = screen;
				String phone = user.get("phone").getAsString();
				// The phone number is typed only while llPhone is shown.
				if (screen.findViewById(R.id.llPhone).getVisibility() == View.VISIBLE) {
					System.out.println("   用户输入手机号 " + phone);
					((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
				}
				System.out.println("   用户点击获取验证码");
				screen.findViewById(R.id.btnGetActivateCode).performClick();
			} else if (!codeTyped && !screen.findViewById(R.id.btnGetActivateCode).isClickable()) {
				codeTyped = true;
				String code = user.get("activeCode").getAsString();
				System.out.println("   用户输入短信验证码 " + code + "，点击激活");
				((EditText) screen.findViewById(R.id.etActivate)).setText(code);
				screen.findViewById(R.id.btnActivate).performClick();
			}
		}
	}

	/** 界面上看得见的文字：文字、按钮、输入框（空时为[提示]）、网页地址 */
	private static String texts(View view) {
		// A view that is not visible contributes nothing, and neither do its children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof WebView) {
			return "网页<" + shadowOf((WebView) view).getLastLoadedUrl() + "> ";
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// An empty EditText shows its hint in brackets. Any other TextView, which includes
			// buttons, gives its text on one line followed by " | ".
			if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
				return "[" + ((EditText) view).getHint() + "] ";
			}
			return text.length() == 0 ? "" : text.toString().replace('\n', ' ') + " | ";
		}
		StringBuilder all = new StringBuilder();
		// Groups join their children's texts depth-first, in child order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}
}
