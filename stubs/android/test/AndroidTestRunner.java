/*
 * Stand-in for the Android SDK's legacy android.test.AndroidTestRunner (android.test.runner),
 * which is not in the Robolectric android-all jar: runs a JUnit 3 test, reporting to the
 * listeners, and hands the context to every AndroidTestCase in it.
 */
package android.test;

import android.content.Context;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestListener;
import junit.framework.TestResult;
import junit.framework.TestSuite;

public class AndroidTestRunner {
	private Test test;
	private Context context;
	private final List<TestListener> listeners = new ArrayList<TestListener>();

	public void setTest(Test test) {
		this.test = test;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void addTestListener(TestListener listener) {
		listeners.add(listener);
	}

	public void runTest() {
		TestResult result = new TestResult();
		for (TestListener listener : listeners) {
			result.addListener(listener);
		}
		setContext(test);
		test.run(result);
	}

	private void setContext(Test t) {
		if (t instanceof AndroidTestCase) {
			((AndroidTestCase) t).setContext(context);
		} else if (t instanceof TestSuite) {
			for (Enumeration<Test> tests = ((TestSuite) t).tests(); tests.hasMoreElements();) {
				setContext(tests.nextElement());
			}
		}
	}
}
