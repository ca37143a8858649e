/*
 * Stores the master mute flag under the key MUTE in preferences private to the activity held by
 * ActiveRecordPreferences; both methods need setActivity called first.
 */
package heady.kidz.util.audio;

import android.content.Context;
import android.content.SharedPreferences;

import heady.kidz.util.activerecord.ActiveRecordPreferences;

public class AudioPreferences extends ActiveRecordPreferences {

	private static final String MUTE = "MUTE";

	public static boolean isMutedMasterVolume() {
		// Defaults to false, so sound is on until a mute is saved.
		return mainActivity.getPreferences(Context.MODE_PRIVATE).getBoolean(MUTE, false);
	}

	public static void setMuteMasterVolume(boolean mute) {
		SharedPreferences settings = mainActivity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(MUTE, mute);
		// commit writes synchronously before returning.
		editor.commit();	
	}

}
