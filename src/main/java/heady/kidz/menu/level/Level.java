package heady.kidz.menu.level;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.menu.GameMenuScene;
import heady.kidz.menu.util.MenuButton;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.menu.MenuTextureSet1;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Provide a representation visual of an level trophy, 
 * and handle the position and state based on @see heady.kidz.menu.level.LevelState.
 * 
 */
public class Level{
	//Buttons
	private MenuButton levelBg;
	//State
	private LevelState state;
	//Level number
	private Text numberLevel;
	//Level trophy
	private Sprite levelTrophy;
	
	/**
	 * Level constructor
	 * @param numberLevel , the number of level on level grid. 
	 * @param levelState , the level sate based on @see heady.kidz.menu.level.LevelState
	 * @param levelFont , this font on level grid.
	 */
	public Level(final int numberLevel, final LevelState levelState, final Font levelFont){
		//get SPRITES and FONTS managers
		VertexBufferObjectManager vBoM = HeadyKidzActivity.VERTEX_BUFFER_OM;
		TexturePackManager tP = TexturePackManager.getInstance();
		int NAME_BG;
		// This becomes the button ID. Locked levels get -1, so LevelMenu ignores their clicks.
		int NUMBER_LEVEL;
		//init depending on textures the level state
		if (levelState == LevelState.LOCKED){
			//set textures
			NAME_BG = MenuTextureSet1.LEVELLOCKED_ID;
			//locked level no internal texts
			NUMBER_LEVEL = -1;
		} else {
			//set textures
			NAME_BG = MenuTextureSet1.LEVELBG_ID;
			//open level internal texts
			NUMBER_LEVEL = numberLevel;
			String numberInString = String.valueOf(numberLevel);
			//numberLevelText + levelTrophy
			this.numberLevel = new Text(0, 0, levelFont, numberInString, vBoM);
			ITextureRegion levelTrophyTR = tP.getTextureRegion(MenuTextureSet1.class, MenuTextureSet1.TROPHY_ID);
			levelTrophy = new Sprite(0, 0, levelTrophyTR, vBoM);
			levelTrophy.setScale(0.65f);
			if (levelState == LevelState.OPEN){
				// An OPEN level shows its trophy tinted black. A COMPLETED level keeps the texture
				// colors.
				levelTrophy.setColor(0, 0, 0);
			}
		}
		//levelBg
		ITextureRegion levelBgTR = tP.getTextureRegion(MenuTextureSet1.class, NAME_BG);
		levelBg = new MenuButton(NUMBER_LEVEL, levelBgTR){
			@Override
			public synchronized int getID(){
				int buttonIdResult = -1;
				//default is a locked level
				if (state != LevelState.LOCKED && levelBg.isVisible()){
					buttonIdResult = super.getID();
				}
				//just visible open and completed levels can be clicked
				return buttonIdResult;
			}
		};
		levelBg.setScale(0.9f);
		state = levelState;
	}
	
	/**
	 * Register levelBg as touch of levelMenu and add
	 * all level parts to the scene.
	 * @param scene , GameScene where the level must be added.
	 */
	public void attachToScene(GameMenuScene scene){
		// numberLevel and levelTrophy stay null for locked levels, which is why every method
		// guards on the state before touching them.
		scene.addEntity(levelBg);
		scene.registerTouchArea(levelBg);
		if (state != LevelState.LOCKED){
			scene.addEntity(numberLevel);
			scene.addEntity(levelTrophy);
		}
	}

	/**
	 * Set the visibility of levelBg, numberLevel and levelTrophy
	 * @param isVisible , true if the parts should be show.
	 */
	public void setVisible(boolean isVisible){
		levelBg.setVisible(isVisible);
		if (state != LevelState.LOCKED){
			numberLevel.setVisible(isVisible);
			levelTrophy.setVisible(isVisible);
		}
	}
	
	/*
	 * Place the level background and, for unlocked levels, the number
	 * and the trophy relative to it.
	 * @param pX , the X position of level
	 * @param pY , the Y position of level
	 */
	public void setPosition(float pX, float pY){
		levelBg.setPosition(pX, pY);
		if (state != LevelState.LOCKED){
			// The number is centered on the unscaled background width, 20 px below its top. For
			// example, a 70 px background and a 20 px text give pX + 25.
			float pXnumber = pX + ((levelBg.getWidth() - numberLevel.getWidth()) / 2);
			float pYnumber = pY + 20;
			numberLevel.setPosition(pXnumber, pYnumber);
			// The trophy sits 40% of its scaled width left of the background, with its bottom on
			// the background's unscaled bottom edge.
			float pXtrophy = pX + (-levelTrophy.getWidthScaled() * 0.4f);
			float pYtrophy = pY + (levelBg.getHeight() - levelTrophy.getHeightScaled());
			levelTrophy.setPosition(pXtrophy, pYtrophy);
		}
	}
}
