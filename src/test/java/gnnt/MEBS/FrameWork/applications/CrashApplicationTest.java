/*
 * Checks push-message handling and the crash handler. The first test delivers messages through the
 * push agent and checks three things: builder 1's notification layout and title, the screen a
 * click leads to while MainService is not listed as running, and the screen it leads to once the
 * shadow ActivityManager lists it as running. The second test installs a recording default handler
 * before CrashHandler.init, raises a crash through the resulting default handler, and expects the
 * crash to be passed on to the recorder and logged under the CrashHandler tag.
 */
package gnnt.MEBS.FrameWork.applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.FrameWork.activitys.LoadActivity;
import gnnt.MEBS.FrameWork.activitys.WelcomeADActivity;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork62.R;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class CrashApplicationTest extends AppTestBase {
	@Test
	public void pushMessageAndItsClick() {
		String url = server.url("/files/news/1.html");
		PushAgent agent = PushAgent.getInstance(app());

		// builder 1: the app's own notification with the message's title and the logo
		Notification notification = agent.deliver(new UMessage(1, "交割通知", url));
		assertEquals(R.layout.notification_view, notification.contentView.getLayoutId());
		// apply inflates the RemoteViews into real views, so the title text can be read.
		TextView title = (TextView) notification.contentView.apply(app(), null).findViewById(R.id.notification_title);
		assertEquals("交割通知", title.getText().toString());
		// app not started: the click goes through the start screen
		Intent intent = nextStartedActivity();
		assertEquals(LoadActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("detailUrl"));

		// MainService runs: the page opens straight away; other builders build no notification, so none is posted
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app(), MainService.class);
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		assertNull(agent.deliver(new UMessage(0, "公告", url)));
		intent = nextStartedActivity();
		assertEquals(WelcomeADActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("detailUrl"));
	}

	@Test
	public void crashIsLoggedAndHandedOn() {
		final Throwable[] handedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// This is installed before init, so CrashHandler is expected to keep this recorder as the
		// handler it passes crashes on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
		try {
			CrashHandler.getInstance().init(app());
			Throwable crash = new IllegalStateException("boom");
			// After init, the default handler is CrashHandler's. Calling it directly tests it
			// without ending any thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, handedOn[0]);
			assertTrue(ShadowLog.getLogsForTag("CrashHandler").get(0).msg.contains("boom"));
		} finally {
			// The previous handler is restored so later tests keep the runner's own.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
