/*
 * Shows a screen with a launch button and, on each click, runs the gateway test suite on a
 * background thread through TestResultListener. Only one run may be active at once; a click during
 * a run shows a short toast instead.
 */
package gnnt.MEBS.FrameWork.junit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import gnnt.MEBS.FrameWork62.R;

public class MyJUnitExample extends Activity {

	static final String TAG = "junit";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setup content
		setContentView(R.layout.myjunit);

		Button launcherButton = (Button) findViewById(R.id.launch_button);
		launcherButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				runTests();
			}
		});
	}

	/**
	 * Holds the current test thread; null before the first run.
	 */
	Thread testThread = null;

	/**
	 * Synchronized so two quick clicks cannot both see no thread and start two runs.
	 */
	private synchronized void runTests() {
		// discard a finished test thread
		if (testThread != null && !testThread.isAlive()) {
			testThread = null;
		}

		if (testThread == null) {
			// launch test
			testThread = new Thread(new TestResultListener(this));
			testThread.start();
		} else {
			// already running
			Toast.makeText(this, "Test is still running", Toast.LENGTH_SHORT).show();
		}
	}

}
