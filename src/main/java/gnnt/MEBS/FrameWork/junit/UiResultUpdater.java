/*
 * Carries a snapshot of one test event into the four status views. The counts are copied at
 * construction, so a later run shows the values from that moment even if the counters have moved
 * since. Because it sets TextView text, run must execute on the UI thread.
 */
package gnnt.MEBS.FrameWork.junit;

import android.widget.TextView;

/**
 * Shows one test event on the UI thread: the event type and test name as the status, and the
 * counts taken when the event happened.
 */
class UiResultUpdater implements Runnable {

	enum UpdateType {
		START_TEST, END_TEST, ERROR, FAILURE
	}

	private final UpdateType type;
	private final String testName;
	private final int startedCount, errorCount, failureCount;
	private final TextView statusView, testCounterView, errorCounterView, failureCounterView;

	UiResultUpdater(UpdateType type, String testName, int startedCount, int errorCount, int failureCount,
			TextView statusView, TextView testCounterView, TextView errorCounterView, TextView failureCounterView) {
		this.type = type;
		this.testName = testName;
		this.startedCount = startedCount;
		this.errorCount = errorCount;
		this.failureCount = failureCount;
		this.statusView = statusView;
		this.testCounterView = testCounterView;
		this.errorCounterView = errorCounterView;
		this.failureCounterView = failureCounterView;
	}

	@Override
	public void run() {
		// The enum constant prints by its name, e.g. END_TEST followed by a colon and the test
		// name.
		statusView.setText(type + ": " + testName);
		testCounterView.setText(String.valueOf(startedCount));
		errorCounterView.setText(String.valueOf(errorCount));
		failureCounterView.setText(String.valueOf(failureCount));
	}
}
