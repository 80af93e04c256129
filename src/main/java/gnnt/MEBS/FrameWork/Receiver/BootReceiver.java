/*
 * Forwards package install and removal broadcasts to whichever of the listed activities are
 * currently open in ActivityStack, passing them the bare package name. An install is reported with
 * code 0 and a removal with code 1.
 */
package gnnt.MEBS.FrameWork.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork.activitys.OneMarketMainActivity;
import gnnt.MEBS.FrameWork.activitys.UpdateDetailActivity;
import gnnt.MEBS.FrameWork.utils.ActivityStack;

public class BootReceiver extends BroadcastReceiver {

	private static final String PACKAGE_PREFIX = "package:";

	@Override
	public void onReceive(Context context, Intent intent) {

		// getAction() is compared without a null check, so the broadcast must carry an action.
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			String packageName = intent.getDataString();
			// The data string has the form "package:<name>"; only the part after the prefix is
			// passed on, e.g. "package:a.b" gives "a.b".
			if (packageName == null || !packageName.startsWith(PACKAGE_PREFIX))
				return;
			packageName = packageName.substring(PACKAGE_PREFIX.length());
			MainActivity mainActivity = (MainActivity) ActivityStack
					.getActivity(MainActivity.class.getName());
			if (null != mainActivity) {
				mainActivity.packageAddOrDel(packageName, 0);
			}
			OneMarketMainActivity subactivity = (OneMarketMainActivity) ActivityStack
					.getActivity(OneMarketMainActivity.class.getName());
			if (subactivity != null) {
				subactivity.packageAddOrDel(packageName, 0);
			}
			UpdateDetailActivity updateDetailActivity = (UpdateDetailActivity) ActivityStack
					.getActivity(UpdateDetailActivity.class.getName());
			if (updateDetailActivity != null) {
				// Only installs reach UpdateDetailActivity, through its one-argument form.
				updateDetailActivity.packageAddOrDel(packageName);
			}
		}

		// Removal reaches only MainActivity and OneMarketMainActivity.
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			String packageName = intent.getDataString();
			if (packageName == null || !packageName.startsWith(PACKAGE_PREFIX))
				return;
			packageName = packageName.substring(PACKAGE_PREFIX.length());
			MainActivity mainActivity = (MainActivity) ActivityStack
					.getActivity(MainActivity.class.getName());
			if (null != mainActivity) {
				mainActivity.packageAddOrDel(packageName, 1);
			}
			OneMarketMainActivity subactivity = (OneMarketMainActivity) ActivityStack
					.getActivity(OneMarketMainActivity.class.getName());
			if (null != subactivity) {
				subactivity.packageAddOrDel(packageName, 1);
			}
		}
	}
}
