// Stand-in for AndEngine's Debug: error logging through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	private static final String DEBUG_TAG = "AndEngine";

	public static void e(final String pMessage) {
		Log.e(Debug.DEBUG_TAG, pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e(Debug.DEBUG_TAG, "", pThrowable);
	}
}
