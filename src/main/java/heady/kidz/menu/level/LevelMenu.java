package heady.kidz.menu.level;

import heady.kidz.menu.GameMenuScene;
import heady.kidz.menu.world.WorldInfoPreferences;
import heady.kidz.util.textures.ids.menu.MenuBackgroundSet1;
import heady.kidz.util.textures.ids.menu.MenuBackgroundSet2;
import heady.kidz.util.textures.ids.menu.MenuTextureSet1;

import java.util.ArrayList;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Level menu scene used by MenuManager.
 * 
 */
public class LevelMenu extends GameMenuScene{
	/* CLASS ATTRIBUTES */
	public static final int TOTAL_LEVELS = 25;
	//BUTTONS
	private final int BACK_BUTTON_ID = 100;
	/**
	 * 100 and 200 sit above the level IDs 1 to 25, so the switch's default branch only receives
	 * level numbers.
	 */
	private final int PET_BUTTON_ID = 200;
	//LevelGrids
	private final ArrayList<LevelGrid> aLevelGrids;
	//Silhouettes per world
	private final LevelSilhouettes LEVEL_SILHOUETTES;

	/**
	 * LevelMenu save all grids level using aLevelGrids ArrayList.</br>
	 * It creates the BACK button and one level grid per world.
	 */
	public LevelMenu(){
		//Listeners
		this.setOnMenuItemClickListener(this);
		//create background
		this.setTextureSet(MenuTextureSet1.class);
		//add the BACK_BUTTON over the top bar scene
        this.addMenuButton(0, 730, BACK_BUTTON_ID, MenuTextureSet1.BACKBUTTON_ID);
        //int totalWorlds
        int TOTAL_WORLDS = WorldInfoPreferences.getTotalWorlds();
		//create ARRAYLIST instance
        aLevelGrids = new ArrayList<LevelGrid>(TOTAL_WORLDS);
        //population asLevelGrids new Levels() for each world
        for (int i = 1; i <= TOTAL_WORLDS; i++){
        	// World IDs run from 1 to TOTAL_WORLDS. Every grid reads LevelStatePreferences and is
        	// attached to this scene, so the preferences' activity must be set before this
        	// constructor.
        	aLevelGrids.add( new LevelGrid(this, i) );
        }
        //create the world silhouettes
        LEVEL_SILHOUETTES = new LevelSilhouettes(this);
	}
	
	/**
	 * Show only the level grid of the selected world and
	 * change the background and silhouette to that world.
	 * @param WORLD_ID , the WORLD_ID of the world to show.
	 */
	public void setLevelGridFromWorld(int WORLD_ID){
		for (LevelGrid levelGrid : aLevelGrids){
			// Grids of other worlds stay attached but hidden, and their levels report ID -1.
			levelGrid.setVisible(levelGrid.getWORLD_ID() == WORLD_ID);
		}
		//change at the same time, as aLevelGrid, the background of selected level
		changeBackground(WORLD_ID);
	}
	
	/**
	 * Return the total trophies obtained from every level grid.
	 * @return , the number of trophies collected.
	 */
	public int getTotalTrophiesObtained(){
		// Sums the completed levels of every world as read when the grids were built.
		int totalTrophiesObtained = 0;
		for (LevelGrid levelGrid : aLevelGrids){
			totalTrophiesObtained += levelGrid.getTotalTrophiesObtained();
		}
		return totalTrophiesObtained;
	}
	
	@Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		//default value is true
        boolean possibleClick = true;
        //for touch on sprite back button verify if ID is valid button ID
        int BUTTON_ID = pMenuItem.getID();
        //if id isn't a button ID, do nothing, 
        if (BUTTON_ID < 0){
        	//do nothing because id isn't valid
        	possibleClick = false;
        } else {
	        // Negative IDs come from locked or hidden levels and return false, so the click is not
	        // reported as handled.
	        switch(BUTTON_ID) {
	            case BACK_BUTTON_ID:
	            	menuManager.setStateToWorldMenu();
					break;
	            // The pet button ID is consumed with no action.
	            case PET_BUTTON_ID:
	        		break;
				default:
					//a level was selected
					menuManager.setStateToLevelInitGame(BUTTON_ID);
				break;
            }
        }
        //return if click is possible
        return possibleClick;
    }
	
	/*
	 * Change the background according the world.
	 * @param WORLD_ID , the id of world to change background to correspond image.
	 */
	private void changeBackground(int WORLD_ID){
		Class<?> textureClass = null;
		int textureID = 0;
		// Backgrounds exist for worlds 1 to 4, two per background set.
		switch (WORLD_ID) {
			case 1:
				textureClass = MenuBackgroundSet1.class;
				textureID = MenuBackgroundSet1.BGWORLD1_ID;
				break;
			case 2:
				textureClass = MenuBackgroundSet1.class;
				textureID = MenuBackgroundSet1.BGWORLD2_ID;
				break;
			case 3:
				textureClass = MenuBackgroundSet2.class;
				textureID = MenuBackgroundSet2.BGWORLD3_ID;
				break;
			case 4:
				textureClass = MenuBackgroundSet2.class;
				textureID = MenuBackgroundSet2.BGWORLD4_ID;
				break;

		}
		//set world background
		this.setTextureSet(textureClass);
		this.addBackground(0, 0, textureID);
		//show the silhouette of the world
		LEVEL_SILHOUETTES.changeSilhoutte(WORLD_ID);
	}
	
}
