package heady.kidz.menu.level;

import android.content.Context;
import android.content.SharedPreferences;

import heady.kidz.menu.world.WorldInfoPreferences;
import heady.kidz.util.activerecord.ActiveRecordPreferences;

import java.util.ArrayList;

/**
 * Saves the state of each level, using one SharedPreferences
 * file per world.
 * 
 */
public class LevelStatePreferences extends ActiveRecordPreferences {

	/**
	 * Get the levelState of every available level of a world.
	 * @param WORLD_ID , the world ID to read the levels from
	 * @return aLevelStates
	 */
	public static ArrayList<LevelState> getLevelStatesFromWorld(int WORLD_ID){
		//init LevelStates ArrayList
		ArrayList<LevelState> aLevelStates = new ArrayList<LevelState>();
		//verify levelsUnlocked of the selected WORLD_ID 
		int LIMIT_OF_LEVELS = WorldInfoPreferences.getTotalLvlsAvailable(WORLD_ID);
		//preferences of the world
		SharedPreferences settings = mainActivity.getSharedPreferences(String.valueOf(WORLD_ID), Context.MODE_PRIVATE);
		//for each of levels do
		for (int i = 1; i <= LIMIT_OF_LEVELS; i++){
			// The key is the level number inside the file named after the world. A missing key
			// means level 1 is OPEN and every other level is LOCKED.
			String levelStateString = settings.getString(String.valueOf(i),
					//FIRST LEVEL MUST BE UNLOCKED
					(i == 1) ? LevelState.OPEN.toString() : LevelState.LOCKED.toString() );
			// A stored string that is not an enum name throws IllegalArgumentException.
			LevelState levelState = LevelState.valueOf(levelStateString);
			aLevelStates.add(levelState);
		}
		return aLevelStates;
	}

	/**
	 * Save the state of a level.
	 * @param WORLD_ID , the world ID of the level.
	 * @param LEVEL_ID , the ID of the level.
	 * @param levelState , the new @see heady.kidz.menu.level.LevelState.
	 */
	public static void setLevelState(int WORLD_ID, int LEVEL_ID , LevelState levelState){
		//create Editor to acess world
		SharedPreferences settings = mainActivity.getSharedPreferences(String.valueOf(WORLD_ID), Context.MODE_PRIVATE);
		// Levels beyond getTotalLvlsAvailable are written here but not read back by
		// getLevelStatesFromWorld.
		final SharedPreferences.Editor editor = settings.edit();
		//save the state according LEVEL_ID
		editor.putString(String.valueOf(LEVEL_ID), levelState.toString());
		//save the SharedPreferences
		editor.commit();
	}
	
	/**
	 * Clear the level states of every world.
	 */
	public static void resetAllLevelState(){
		// Clears the files "1" to TOTAL_WORLDS. Level 1 of each world then reads as OPEN again
		// through the default.
		final int TOTAL_WORLDS = WorldInfoPreferences.getTotalWorlds();
		for (int i = 1; i <= TOTAL_WORLDS; i++){
			//create Editor to acess preferences
			SharedPreferences settings = mainActivity.getSharedPreferences(String.valueOf(i), Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = settings.edit();
			//clear all the entries for the WORLD_ID
			editor.clear();
			//save it
			editor.commit();
		}
	}
}
