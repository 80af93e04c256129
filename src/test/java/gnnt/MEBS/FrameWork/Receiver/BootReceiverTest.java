/*
 * Checks what happens when a module's package is installed and then removed while the home screen
 * and that module's update detail screen are open. The grid item's state and icon, the version in
 * AppSession's trade model table, and the detail screen's current version must all follow the
 * package. Each package broadcast is delivered by hand to the receivers the manifest declares, and
 * the main looper is drained so the screens see the change.
 */
package gnnt.MEBS.FrameWork.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.AppSession;
import gnnt.MEBS.FrameWork.activitys.HomeTestBase;
import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork.activitys.UpdateActivity;
import gnnt.MEBS.FrameWork.activitys.UpdateDetailActivity;
import gnnt.MEBS.FrameWork.adapter.MainActivityAdapter.MainGridViewItem;
import gnnt.MEBS.FrameWork62.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 22: a module's package installed and removed while the home screen is open. */
public class BootReceiverTest extends HomeTestBase {
	private static final String ISSUE = "gnnt.MEBS.Issue";

	@Test
	public void moduleStateFollowsItsPackage() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainGridViewItem issue = gridItems(controller.get()).get(0);
		assertEquals("发售", issue.getTitle());
		assertEquals(1, issue.getSysState()); // not installed
		tap(controller.get(), "更新");
		((ListView) open(UpdateActivity.class).findViewById(R.id.lvUpdate)).performItemClick(null, 0, 0);
		// The update list's first row opened this detail screen for the same module, and it stays
		// open through the package changes below.
		UpdateDetailActivity detail = open(UpdateDetailActivity.class);
		assertEquals("发售", ((TextView) detail.findViewById(R.id.title)).getText().toString());

		installModule(ISSUE, 3);
		broadcast(Intent.ACTION_PACKAGE_ADDED);
		assertEquals(0, issue.getSysState());
		assertNull(issue.getIcon().getColorFilter());
		// Trade model 1's version code now equals the installed package's version, 3.
		assertEquals(3, AppSession.getInstance().getTradeModelVOTable().get(1).getVersionCode());
		assertEquals("当前版本：3", ((TextView) detail.findViewById(R.id.txtCurrentVersion)).getText().toString());

		shadowOf(app().getPackageManager()).removePackage(ISSUE);
		broadcast(Intent.ACTION_PACKAGE_REMOVED);
		assertEquals(1, issue.getSysState());
		assertNotNull(issue.getIcon().getColorFilter()); // greyed
		// The entry stays in the table after removal, with its version code at -1000.
		assertEquals(-1000, AppSession.getInstance().getTradeModelVOTable().get(1).getVersionCode());
		controller.pause().stop().destroy(); // ends the ranking polls
	}

	/**
	 * The system's package broadcast to the receivers the manifest declares for it (Robolectric's
	 * own delivery leaves out the filter's data scheme).
	 */
	private static void broadcast(String action) throws Exception {
		Intent intent = new Intent(action, Uri.parse("package:" + ISSUE));
		List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(intent, 0);
		// Exactly one receiver must match, so a manifest that drops or duplicates this filter
		// fails here.
		assertEquals(1, receivers.size());
		// Each receiver is created by reflection from its class name and called directly with the
		// application context.
		for (ResolveInfo receiver : receivers) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app(), intent);
		}
		// Drains what the receiver posted to the main looper before the asserts run.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
