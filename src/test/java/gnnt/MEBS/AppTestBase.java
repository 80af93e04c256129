package gnnt.MEBS;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import gnnt.MEBS.FrameWork.CommunicateConfig;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Runs each test against a fresh stand-in server on a free port, with the app's settings pointed
 * at it and the multi-market build chosen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StandInServer server;

	@Before
	public void startStandIn() {
		server = StandInServer.start(0);
		CommunicateConfig.COMMUNICATE_URL = server.url("/gateway");
		CommunicateConfig.START_CONFIG_URL = server.url("/config");
		CommunicateConfig.MARKET_ID = -1;
	}

	@After
	public void stopStandIn() {
		server.stop();
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Lets worker threads run and the main looper deliver what they post, until done. */
	protected static void waitFor(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the next activity started by the app and returns its intent. */
	protected static Intent nextStartedActivity() {
		final Intent[] next = new Intent[1];
		waitFor("an activity to start", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
		return next[0];
	}
}
