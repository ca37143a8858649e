package heady.kidz.menu.level;

import heady.kidz.menu.GameMenuScene;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.opengl.font.Font;

/**
 * Used in @see LevelMenu to manage the level tree of each world.</br>
 * Reads the level states from LevelStatePreferences and creates each level
 * according the state using @see Level
 * 
 */
public class LevelGrid {
	//The total of trophies obtained from that grid
	private int totalTrophiesObtained;
	//levels
	private ArrayList<Level> aLevels;
	//The world of this grid
	private final int WORLD_ID;	
	
	/**
	 * LevelGrid constructor.
	 * @param levelMenu
	 * @param WORLD_ID
	 */
	public LevelGrid(GameMenuScene levelMenu, int WORLD_ID){
		this.WORLD_ID = WORLD_ID;
		totalTrophiesObtained = 0;
		//aLevelGrid
		aLevels = new ArrayList<Level>();
		//get the font for the level numbers
		final Font levelFont = LevelFontManager.getInstance().getFont(LevelFontManager.SMALL_SIZE, false);
		//levelStates
		ArrayList<LevelState> aLevelStates = LevelStatePreferences.getLevelStatesFromWorld(WORLD_ID);
		// The number of stored states, not TOTAL_LEVELS, decides how many levels this grid
		// creates.
		createLevelGrid(levelMenu, levelFont, aLevelStates);
	}
	
	public int getTotalTrophiesObtained(){
		return totalTrophiesObtained;
	}
	
	/**
	 * Set visibility on every level of that grid.
	 * @param isVisible
	 */
	public void setVisible(boolean isVisible){
		for (Level level : aLevels){
			level.setVisible(isVisible);
		}
	}
	
	public int getWORLD_ID(){
		return WORLD_ID;
	}
	
	/* Private methods */
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Create a @see Level for each level state, place it on the position given
	 * by @see LevelPosition and add it to the levelMenu.</br>
	 * Counts the completed levels as trophies obtained.
	 * @param levelMenu , @link LevelMenu instance to used addToScene.
	 * @param levelFont , the @link Font instatiated to use as text level.
	 * @param aLevelStates , the states of the levels of this world.
	 */
	private void createLevelGrid(GameMenuScene levelMenu, Font levelFont, ArrayList<LevelState> aLevelStates){
		//Just created one time
		if (totalTrophiesObtained == 0){
			//mID is increment according the loop running
			int mID = 1;
			// Positions are taken in order, one per state. More states than the 25 positions makes
			// next() throw NoSuchElementException.
			Iterator<LevelPosition> itPositions = LevelPosition.getInstance().iterator();
			//create each level DEPENDING ON ITS STATE, ex: completed, unlocked, locked
			for (LevelState levelState : aLevelStates){
				//next create level on grid
				LevelPosition levelPos =  itPositions.next();
				// mID is 1-based, so the shown number, the button ID and the preference key
				// "1".."n" all match.
				final Level level = new Level(mID, levelState, levelFont);
				//hidden until its world is selected
				level.setVisible(false);
				//add to levels array
				aLevels.add(level);
				//set position and set to levelMenu
				level.setPosition(levelPos.getX(), levelPos.getY());
				level.attachToScene(levelMenu);
				mID++;
				//control the num of trophies obtained from that world grid
				if (levelState == LevelState.COMPLETED){
					// Only COMPLETED levels count as trophies. The count is fixed when the grid is
					// built and is not re-read from preferences.
					totalTrophiesObtained++;
				}
			}
		}
	}
}
