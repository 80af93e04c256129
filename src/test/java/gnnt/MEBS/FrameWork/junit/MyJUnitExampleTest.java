/*
 * Runs the in-app gateway test screen against the test server and checks its counters. The
 * server's checkuser handler records the SESSIONID of each session check. The launch click starts
 * testThread, and the test waits for that thread to end before reading the status, test, error and
 * failure counters. The test counter must equal GatewayTestSuite's own countTestCases, so adding a
 * case to the suite needs no change here.
 */
package gnnt.MEBS.FrameWork.junit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.FrameWork62.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Reply;

/** Job 23: the in-app gateway test run against the stand-in gateway. */
public class MyJUnitExampleTest extends AppTestBase {

	@Test
	public void launchRunsEveryGatewayTestWithoutErrorOrFailure() {
		// the session check after logon is sent with the session that logon opened
		final List<String> checked = new ArrayList<String>();
		server.on("/gateway", "checkuser", r -> {
			checked.add(r.get("SESSIONID"));
			return Reply.ok();
		});
		final MyJUnitExample activity = Robolectric.buildActivity(MyJUnitExample.class).setup().get();
		activity.findViewById(R.id.launch_button).performClick();
		// testThread is null until the click creates it, so both checks are needed before the run
		// can count as ended.
		waitFor("the test run to end", () -> activity.testThread != null && !activity.testThread.isAlive());

		String status = text(activity, R.id.status);
		// The status text is passed as the message of each assertion, so a failure shows how the
		// run ended.
		assertTrue(status, status.startsWith("END_TEST"));
		assertEquals(status, String.valueOf(new GatewayTestSuite().countTestCases()), text(activity, R.id.testCounter));
		assertEquals(status, "0", text(activity, R.id.errorCounter));
		assertEquals(status, "0", text(activity, R.id.failureCounter));
		// There must be exactly one session check, and its id must be a key of the server's
		// sessions object, which holds the sessions logon opened.
		assertEquals(1, checked.size());
		assertTrue(checked.get(0), server.data.getAsJsonObject("sessions").has(checked.get(0)));
	}

	private static String text(MyJUnitExample activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
