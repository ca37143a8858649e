/*
 * Holds one Activity in a static field shared by every subclass; their preference methods need
 * setActivity first, and destroyInstance clears it.
 */
package heady.kidz.util.activerecord;

import android.app.Activity;

public abstract class ActiveRecordPreferences {
	
	protected static Activity mainActivity;

	public static void setActivity(Activity activity) {
		mainActivity = activity;
	}

	public static void destroyInstance() {
		mainActivity = null;
	}

}
