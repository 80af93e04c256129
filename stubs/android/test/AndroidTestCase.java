/*
 * Stand-in for the Android SDK's legacy android.test.AndroidTestCase (android.test.base), which
 * is not in the Robolectric android-all jar: a JUnit 3 TestCase that holds a Context.
 */
package android.test;

import android.content.Context;

import junit.framework.TestCase;

public class AndroidTestCase extends TestCase {
	protected Context mContext;

	public void setContext(Context context) {
		mContext = context;
	}
}
