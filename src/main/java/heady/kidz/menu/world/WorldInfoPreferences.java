package heady.kidz.menu.world;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import heady.kidz.util.activerecord.ActiveRecordPreferences;

/**
 * 
 * A helper class for storing/retrieving user 
 * preferences in the Worlds Screen.
 * 
 */
public class WorldInfoPreferences extends ActiveRecordPreferences {
	// =========
	// CONSTANTS
	// =========
	
	private static final String PREFS_NAME_LWS = "LAST_WORLD_SELECTED";
	private static final String PREFS_NAME_TWU = "TOTAL_WORLDS_UNLOCKED";

	
	// =======
	// METHODS
	// =======
	
	/**
	 * Gets the last world selected
	 * 
	 * @return the last world selected, at least 1
	 */
	public static int getLastWorldSelected() {
		final int WORLD_ID = getIntValue(PREFS_NAME_LWS, 1);
		// Stored values of zero or below are clamped, so callers always get an ID of at least 1.
		if (WORLD_ID <= 0) return 1;
		return WORLD_ID;
	}
	
	
	/**
	 * 
	 * @param lastWorldSelected
	 */
	public static void setLastWorldSelected(final int lastWorldSelected) {
		saveIntValue(lastWorldSelected, PREFS_NAME_LWS);
	}
	
	
	/**
	 * The total worlds NOT the last world.
	 * 
	 * @return the total worlds unlocked
	 */
	public static int getTotalWorldsUnlocked() {
		// Defaults to 1 when nothing was saved. Unlike getLastWorldSelected, there is no lower
		// clamp.
		return getIntValue(PREFS_NAME_TWU, 1);
	}
	
	
	/**
	 * 
	 * @param totalWorldsUnlocked
	 */
	public static void setTotalWorldsUnlocked(final int totalWorldsUnlocked) {
		saveIntValue(totalWorldsUnlocked, PREFS_NAME_TWU);
	}
	
	/**
	 * This method gets the total worlds available in the game after the game loads.
	 * 
	 * @return the total world folders
	 */
	public static int getTotalWorlds() {
		int totalWorldFolders = WorldSelector.TOTAL_WORLDS;
		try {
			// Every entry under assets/levels counts as a world. If listing throws, the count
			// stays 4.
			String[] arrData = mainActivity.getAssets().list("levels");
			totalWorldFolders = arrData.length;
		}
		catch(Exception except) {
			//on failure the default return value of 4 is used
		}
		return totalWorldFolders;
	}
	
	/**
	 * This method gets the total levels available for a specific world.
	 * 
	 * @return the total level entries of the world folder
	 */
	public static int getTotalLvlsAvailable(final int WORLD_ID) {
		int totalLevelsEnabled = 1;
		try {
			AssetManager assetManager = mainActivity.getAssets();
			// For example, WORLD_ID 2 lists "levels/world2". If listing throws, the count stays 1.
			String[] arrData = assetManager.list("levels/world" + WORLD_ID);
			totalLevelsEnabled = arrData.length;
		}
		catch(Exception except) {
			//on failure the default return value of 1 is used
		}
		return totalLevelsEnabled;
	}
	

	/**
	 * 
	 * @param value
	 */
	private static void saveIntValue(final int value,
			String PREFS_NAME) {
		// Used for both keys. The value is stored under whichever key is passed.
		SharedPreferences.Editor editor = 
			mainActivity.getPreferences(Context.MODE_PRIVATE).edit();
		editor.putInt(PREFS_NAME, value);
		// commit writes synchronously and blocks the caller until the value is stored.
		editor.commit();
	}
	
	
	private static int getIntValue(String PREFS_NAME, int defaultValue) {
		// These are activity-scoped preferences, so reads and writes must both go through
		// mainActivity.
		SharedPreferences sp = mainActivity.getPreferences(Context.MODE_PRIVATE);
		return sp.getInt(PREFS_NAME, defaultValue);
	}
}
