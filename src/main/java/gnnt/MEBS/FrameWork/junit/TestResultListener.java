/*
 * Drives the gateway test suite through AndroidTestRunner and turns its listener callbacks into
 * screen updates. run executes on the worker thread that MyJUnitExample starts, so every callback
 * also fires there. Each callback updates the counters, then posts a UiResultUpdater carrying
 * their current values and the views to the activity's UI thread.
 */
package gnnt.MEBS.FrameWork.junit;

import android.app.Activity;
import android.test.AndroidTestRunner;
import android.util.Log;
import android.widget.TextView;

import gnnt.MEBS.FrameWork62.R;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestListener;

class TestResultListener implements Runnable, TestListener {

	static final String TAG = "TestRunner";

	/**
	 * Touched only on the runner thread; each updater gets copies, so the UI shows the counts as
	 * they stood at that event.
	 */
	int startedCount, errorCount, failureCount;
	Activity activity;
	TextView statusView, testCounterView, errorCounterView, failureCounterView;

	public TestResultListener(Activity parentActivity) {
		activity = parentActivity;
	}

	@Override
	public void run() {
		// Reset so the counts cover only this run.
		startedCount = errorCount = failureCount = 0;

		statusView = (TextView) activity.findViewById(R.id.status);
		testCounterView = (TextView) activity.findViewById(R.id.testCounter);
		errorCounterView = (TextView) activity.findViewById(R.id.errorCounter);
		failureCounterView = (TextView) activity.findViewById(R.id.failureCounter);

		Log.d(TAG, "Test started");
		AndroidTestRunner testRunner = new AndroidTestRunner();
		testRunner.setTest(new GatewayTestSuite());
		testRunner.addTestListener(this);
		testRunner.setContext(activity);
		// Blocks until the whole suite finishes; the four listener methods below are called from
		// this thread during it.
		testRunner.runTest();
		Log.d(TAG, "Test ended");
	}

	public void addError(Test test, Throwable t) {
		Log.d(TAG, "addError: " + test.getClass().getName());
		Log.d(TAG, t.getMessage(), t);
		// Incremented before the updater is built so the posted snapshot includes this error.
		errorCount++;
		UiResultUpdater updater = new UiResultUpdater(UiResultUpdater.UpdateType.ERROR, test.getClass().getName(),
				startedCount, errorCount, failureCount, statusView, testCounterView,
				errorCounterView, failureCounterView);
		activity.runOnUiThread(updater);
	}

	public void endTest(Test test) {
		Log.d(TAG, "endTest: " + test.getClass().getName());
		// Changes no counter; it only reports the current totals after a test ends.
		UiResultUpdater updater = new UiResultUpdater(UiResultUpdater.UpdateType.END_TEST, test.getClass()
				.getName(), startedCount, errorCount, failureCount, statusView, testCounterView,
				errorCounterView, failureCounterView);
		activity.runOnUiThread(updater);
	}

	public void startTest(Test test) {
		Log.d(TAG, "startTest: " + test.getClass().getName());
		// Counted at start, so a test that errors or fails is still included in the started total.
		startedCount++;
		UiResultUpdater updater = new UiResultUpdater(UiResultUpdater.UpdateType.START_TEST, test.getClass()
				.getName(), startedCount, errorCount, failureCount, statusView, testCounterView,
				errorCounterView, failureCounterView);
		activity.runOnUiThread(updater);
	}

	public void addFailure(Test test, AssertionFailedError t) {
		Log.d(TAG, "addFailure: " + test.getClass().getName());
		Log.d(TAG, t.getMessage(), t);
		// Assertion failures are counted apart from errors, which addError receives for any other
		// thrown exception.
		failureCount++;
		UiResultUpdater updater = new UiResultUpdater(UiResultUpdater.UpdateType.FAILURE, test.getClass().getName(),
				startedCount, errorCount, failureCount, statusView, testCounterView,
				errorCounterView, failureCounterView);
		activity.runOnUiThread(updater);
	}
}
