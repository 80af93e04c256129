/*
 * Follows signing a trader into a market, starting from the not-signed page of MarketActivity and
 * going through MarketInfoActivity. The market list screen stays alive while the info screen runs.
 * After signing, the test checks that the list has refreshed: the market has moved to the signed
 * page, and the signed page is shown again.
 */
package gnnt.MEBS.FrameWork.activitys;

import static gnnt.MEBS.FrameWork.activitys.MarketActivityTest.filled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.FrameWork.MarketsSession;
import gnnt.MEBS.FrameWork62.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MarketInfoActivityTest extends AppTestBase {
	@Before
	public void logOn() {
		MarketsSession.logOn(server.url("/files/"));
	}

	@Test
	public void signingAnUnboundMarketMovesItAmongTheBoundOnes() {
		MarketActivity markets = MarketActivityTest.open(1);
		// Trade model 1 starts with one signed market and two not signed.
		assertEquals(1, filled(markets, true, 1).getCount());
		markets.rbNoSigned.performClick();
		GridView unbound = filled(markets, false, 2);
		// Tapping the first unbound market starts the info screen.
		unbound.performItemClick(unbound.getChildAt(0), 0, 2);
		Intent intent = nextStartedActivity();
		assertEquals(MarketInfoActivity.class.getName(), intent.getComponent().getClassName());

		MarketInfoActivity info = Robolectric.buildActivity(MarketInfoActivity.class, intent).setup().get();
		// The info page loads the market's page address from the server data.
		assertEquals("http://127.0.0.1/m2", shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadedUrl());
		info.findViewById(R.id.btnSign).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText trader = (EditText) dialog.findViewById(R.id.sign_username);
		EditText password = (EditText) dialog.findViewById(R.id.sign_password);
		// Empty fields are refused before anything is sent, and the trader field shows an error.
		dialog.findViewById(R.id.btnSigning).performClick();
		assertNotNull(trader.getError());

		trader.setText("2001");
		password.setText("654321");
		dialog.findViewById(R.id.btnSigning).performClick();
		// A wrong password is refused with a toast, and the screen stays open.
		waitFor("the refusal", () -> "交易员号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(info.isFinishing());

		password.setText("123456");
		dialog.findViewById(R.id.btnSigning).performClick();
		waitFor("the screen to close", info::isFinishing);
		// Worked: one signed market plus the newly signed one gives two.
		assertEquals(2, filled(markets, true, 2).getCount());
		assertFalse(markets.rbNoSigned.isChecked());
	}
}
