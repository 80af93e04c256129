/*
 * Checks LoginActivity's logon flow against the server's data. Empty fields are refused on the
 * screen. A wrong password is refused by the server and shown in a dialog. The right password
 * stores the user in AppSession, records a session on the server and moves on to ActivateActivity.
 */
package gnnt.MEBS.FrameWork.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork62.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginActivityTest extends AppTestBase {
	@Test
	public void logonRefusesEmptyFieldsThenKeepsTheUserAndOpensActivation() {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText user = (EditText) login.findViewById(R.id.etUsername);
		EditText password = (EditText) login.findViewById(R.id.etPassword);

		login.findViewById(R.id.btnLogin).performClick();
		// With an empty user name, the field's hint is shown as its error.
		assertEquals(user.getHint(), user.getError());
		user.setText("demo_user");
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals(password.getHint(), password.getError());
		// The server has no session yet, so neither empty-field case sent a request.
		assertEquals(0, server.data.getAsJsonObject("sessions").size());

		password.setText("000000");
		login.findViewById(R.id.btnLogin).performClick();
		// The server's refusal text is shown in a dialog, and no screen starts.
		waitFor("refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "用户名或密码错误".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertNull(shadowOf(app()).getNextStartedActivity());

		password.setText("111111");
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals(ActivateActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		// The session ID the app keeps is the key of the server's session record, which must
		// mention the logon.
		long session = AppSession.getInstance().getLogonUserInfo().getSessionID();
		assertEquals("demo_user", AppSession.getInstance().getLogonUserInfo().getUserID());
		assertTrue(server.data.getAsJsonObject("sessions").getAsJsonObject(String.valueOf(session)).toString().contains("logon"));
		// The login screen finishes after handing over.
		assertTrue(login.isFinishing());
	}
}
