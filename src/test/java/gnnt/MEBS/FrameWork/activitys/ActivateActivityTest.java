/*
 * Tests the activation screen for a user who logged on with name and password but has no phone on
 * record. Each test first logs that user on through the app's own communicator, with a fixed
 * device ID. It then drives the screen: asking for an SMS code, waiting out the resend countdown,
 * entering the code, and checking what the server stored and what the app saved.
 */
package gnnt.MEBS.FrameWork.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.VO.LogonUserInfo;
import gnnt.MEBS.FrameWork.VO.request.LogonRequestVO;
import gnnt.MEBS.FrameWork.VO.response.LogonResponseVO;
import gnnt.MEBS.FrameWork.utils.LoginPreferences;
import gnnt.MEBS.FrameWork62.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ActivateActivityTest extends AppTestBase {
	/** zhang_san, who has no phone at the stand-in, logged on as LoginActivity leaves him. */
	private static void logOnUserWithoutPhone() {
		// A fixed ANDROID_ID gives the device the same identity in every run.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		LogonRequestVO logon = new LogonRequestVO();
		logon.setUserID("zhang_san");
		logon.setPassword("222222");
		LogonUserInfo user = new LogonUserInfo();
		user.setUserID("zhang_san");
		// The return code of the logon reply is kept as the session ID that the screen's later
		// requests send.
		user.setSessionID(((LogonResponseVO) AppSession.getInstance().getHttpCommunicate().getResponseVO(logon)).getResult().getRetCode());
		AppSession.getInstance().setLogonUserInfo(user);
	}

	@Test
	public void activationTakesPhoneAndSmsCodeThenSavesPinsAndGoesHome() {
		logOnUserWithoutPhone();
		Activity activate = Robolectric.buildActivity(ActivateActivity.class).setup().get();
		EditText phone = (EditText) activate.findViewById(R.id.etPhone);
		Button getCode = (Button) activate.findViewById(R.id.btnGetActivateCode);
		assertEquals(View.VISIBLE, activate.findViewById(R.id.llPhone).getVisibility());
		// The first click with an empty phone sets the field's hint as its error. The second, with
		// a number starting 23, fails the mobile-format check.
		getCode.performClick();
		assertEquals(phone.getHint(), phone.getError());
		phone.setText("23912345678");
		getCode.performClick();
		assertEquals(activate.getString(R.string.mobileFormatError), phone.getError());

		phone.setText("13912345678");
		getCode.performClick();
		// The code request runs on a worker thread, and this toast is the sign that it came back.
		waitFor("code sent", () -> activate.getString(R.string.getActiveCodeInfo).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(getCode.isClickable());
		// One second into the countdown the button reads 170 to 179 seconds, so the countdown
		// starts near 180. After 180 more seconds it shows its normal text and is clickable again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(getCode.getText().toString().matches("17\\d秒后重新获取"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
		assertEquals(activate.getString(R.string.btnGetActivateCode), getCode.getText().toString());
		assertTrue(getCode.isClickable());

		((EditText) activate.findViewById(R.id.etActivate)).setText("135790");
		activate.findViewById(R.id.btnActivate).performClick();
		// Activation ends by starting MainActivity. The pins code saved in preferences begins with
		// the user ID and matches the session's, and the market list has been loaded.
		assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		String pins = new LoginPreferences(app()).getPinsCode();
		assertTrue(pins.startsWith("zhang_san"));
		assertEquals(pins, AppSession.getInstance().getLogonUserInfo().getPinsCode());
		assertTrue(AppSession.getInstance().getMarketListJson().contains("华东市场"));
		// The server's second user record is the one logged on here; its phone is now the number
		// that was entered.
		JsonObject users = server.data.getAsJsonArray("users").get(1).getAsJsonObject();
		assertEquals("13912345678", users.get("phone").getAsString());
		// 用户名密码登录的会话已注销，只剩pinsCode的会话
		waitFor("user session logged out", () -> !server.data.getAsJsonObject("sessions").toString().contains("logon"));
	}

	@Test
	public void passedPhoneIsSentWithTheCodeRequestAndTheActivation() {
		logOnUserWithoutPhone();
		// A PHONE extra hides the phone row, and that number goes with both the code request and
		// the activation.
		Intent intent = new Intent(app(), ActivateActivity.class).putExtra("PHONE", "13712345678");
		Activity activate = Robolectric.buildActivity(ActivateActivity.class, intent).setup().get();
		assertEquals(View.GONE, activate.findViewById(R.id.llPhone).getVisibility());
		activate.findViewById(R.id.btnGetActivateCode).performClick();
		waitFor("code sent", () -> activate.getString(R.string.getActiveCodeInfo).equals(ShadowToast.getTextOfLatestToast()));
		JsonObject user = server.data.getAsJsonArray("users").get(1).getAsJsonObject();
		// The code request stored the number as activePhone; after activation the same record's
		// phone holds it too.
		assertEquals("13712345678", user.get("activePhone").getAsString());

		((EditText) activate.findViewById(R.id.etActivate)).setText("135790");
		activate.findViewById(R.id.btnActivate).performClick();
		nextStartedActivity();
		assertEquals("13712345678", user.get("phone").getAsString());
	}
}
