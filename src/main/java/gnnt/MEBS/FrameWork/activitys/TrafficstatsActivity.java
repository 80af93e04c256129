/*
 * Counts the bytes this app receives plus sends, split by network. startCounting takes a first
 * reading at launch, zeroes the in-memory session totals and reads again on every connectivity
 * change. The screen also reads on resume and on reset. Each reading, in the synchronized record,
 * charges the bytes since the previous reading to the network stored with that reading, so the
 * split is only as fine as the gaps between readings.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Process;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import gnnt.MEBS.FrameWork62.R;

/**
 * 流量统计：本应用收发的字节数，按所走的网络分为WiFi和2G/3G。本次启动的流量只在内存中，
 * 历史流量存在本应用的配置中，跨启动累计，直到清零
 */
public class TrafficstatsActivity extends BaseActivity {
	private static final String PREFERENCES = "trafficstats";
	/** 上次记录时本应用收发的总字节数 */
	private static final String LAST_BYTES = "lastBytes";
	/** 上次记录时是否为WiFi：到下次记录之间的流量都算这个网络的 */
	private static final String LAST_WIFI = "lastWifi";
	private static final String HISTORY_WIFI = "historyWifi";
	private static final String HISTORY_MOBILE = "historyMobile";

	/**
	 * Session totals; they live only in memory and restart from zero on every startCounting.
	 */
	private static long currentWifi, currentMobile;

	/**
	 * 应用启动时调用：上次运行中未记录的流量计入历史，本次启动的流量从零算起；此后每次网络切换时记录
	 */
	public static void startCounting(Context context) {
		// Runs before the zeroing, so bytes left over from the previous run go to history only.
		record(context);
		currentWifi = currentMobile = 0;
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				record(context);
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * 上次记录以来的流量计入上次记录时的网络，再记下现在的总字节数和网络
	 */
	private static synchronized void record(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		int uid = Process.myUid();
		long bytes = TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid);
		// With no stored reading, the default is the current count, so the very first reading adds
		// 0. For example, stored 1000 and now 1500 adds 500 bytes.
		long added = bytes - preferences.getLong(LAST_BYTES, bytes);
		if (added < 0) {
			// 手机重启后计数从零开始
			added = bytes;
		}
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		boolean wifi = network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
		String history;
		// The network saved with the previous reading decides where the bytes go, not the current
		// network; when none is saved, the current network is used.
		if (preferences.getBoolean(LAST_WIFI, wifi)) {
			currentWifi += added;
			history = HISTORY_WIFI;
		} else {
			currentMobile += added;
			history = HISTORY_MOBILE;
		}
		// Stores the new baseline and network in the same commit as the updated history, so the
		// next reading starts from here.
		preferences.edit().putLong(LAST_BYTES, bytes).putBoolean(LAST_WIFI, wifi)
				.putLong(history, preferences.getLong(history, 0) + added).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trafficstats_layout);
		initTitle(getText(R.string.title_trafficstats));
		findViewById(R.id.btnReset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pending bytes are charged first so that they are not counted again into the
				// cleared history at the next reading; session totals are kept.
				record(TrafficstatsActivity.this);
				getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().remove(HISTORY_WIFI).remove(HISTORY_MOBILE).commit();
				show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		record(this);
		show();
	}

	private void show() {
		SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
		showBytes(R.id.txtCurrentTraffic, currentWifi);
		showBytes(R.id.txtHistoryTraffic, preferences.getLong(HISTORY_WIFI, 0));
		showBytes(R.id.txtCurrentTraffic23, currentMobile);
		showBytes(R.id.txtHistoryTraffic23, preferences.getLong(HISTORY_MOBILE, 0));
	}

	private void showBytes(int textViewId, long bytes) {
		((TextView) findViewById(textViewId)).setText(Formatter.formatFileSize(this, bytes));
	}
}
