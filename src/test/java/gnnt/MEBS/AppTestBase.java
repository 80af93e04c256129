/*
 * Base for the app's Robolectric tests. Before each test it starts a local HTTP server and points
 * the app's gateway and start-config addresses at it, and after each test it stops that server.
 * Helpers give tests the application, pump the main looper while worker threads finish, start a
 * second server with one fixed reply, and collect the next activity the app starts.
 */
package gnnt.MEBS;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import gnnt.MEBS.FrameWork.CommunicateConfig;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
		// The addresses are built with server.url, so they carry whatever port this server was
		// given.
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
		// Gives up after 20 seconds. Each round drains the main looper and then sleeps 5 ms so
		// worker threads can make progress.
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
		// A last idle delivers whatever was posted during the round that made the condition true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A server on this machine that answers every request with this reply; the caller stops it. */
	protected static HttpServer answering(String reply) throws java.io.IOException {
		final byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		HttpServer front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		front.createContext("/", exchange -> {
			// The request body is read in full whatever it holds, so every path and method gets
			// the same 200 reply with the exact body length.
			exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		front.start();
		return front;
	}

	/** Waits for the next activity started by the app and returns its intent. */
	protected static Intent nextStartedActivity() {
		final Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent it takes, because
		// getNextStartedActivity removes each intent it returns from the queue.
		waitFor("an activity to start", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
		return next[0];
	}
}
