package heady.kidz.menu.level;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.menu.GameMenuScene;
import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.menu.MenuTextureSet1;

import java.util.Hashtable;

/**
 * Silhouette sprites used in the LevelMenu scene.</br>
 * Only the silhouette of the selected world is visible.
 * 
 */
public class LevelSilhouettes {
	//Sprites <world id, sprite>
	private final Hashtable<Integer, HKSprite> SILHOUETTES;
	private int currentWorldID;

	/**
	 * LevelSilhouettes constructor.</br>
	 * Creates the 4 silhouette sprites, hidden, and attaches them
	 * to the level menu.
	 */
	public LevelSilhouettes(GameMenuScene gameScene){
		SILHOUETTES = new Hashtable<Integer, HKSprite>(4);
		// 0 means no silhouette is shown yet, since world IDs start at 1.
		currentWorldID = 0;
		this.addSilhoutte(gameScene, 1, MenuTextureSet1.SILHOUETTEWORLD1_ID);
		this.addSilhoutte(gameScene, 2, MenuTextureSet1.SILHOUETTEWORLD2_ID);
		this.addSilhoutte(gameScene, 3, MenuTextureSet1.SILHOUETTEWORLD3_ID);
		this.addSilhoutte(gameScene, 4, MenuTextureSet1.SILHOUETTEWORLD4_ID);
	}
	
	/**
	 * Select which of the 4 silhouttes should be set to true.
	 * @param WORLD_ID
	 */
	public void changeSilhoutte(int WORLD_ID){
		if (currentWorldID != 0){
			// Hides the previously shown world so only one silhouette is visible.
			SILHOUETTES.get(currentWorldID).setVisible(false);
		}
		currentWorldID = WORLD_ID;
		// WORLD_ID must be 1 to 4. Hashtable.get returns null for any other key.
		SILHOUETTES.get(currentWorldID).setVisible(true);
	}
	
	/* Private methods */
	////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Add silhoutte sprite with @link WORLD_ID to @link SILHOUETTES.
	 * @param gameScene , GameScene instance where the silhoutte must be added.
	 * @param WORLD_ID , corresponding world id to add the HKSprite as value.
	 * @param textureID , the id of texture region inside TextureSet to use to create the HKSprite.
	 */
	private void addSilhoutte(GameMenuScene gameScene, int WORLD_ID, int textureID){
		//Create the silhouette sprite
		final HKSprite bodySilhoutte = new HKSprite(0,0, TexturePackManager.getInstance().getTextureRegion(MenuTextureSet1.class, textureID));
		//Reposition the body in last position
		float pX = HeadyKidzActivity.CAMERA_WIDTH - bodySilhoutte.getWidth() - 10;
		// The sprite is anchored bottom right: right edge 10 px inside the 480 width, bottom at y
		// 742. A 100x200 sprite lands at (370, 542).
		float pY = 742 - bodySilhoutte.getHeight();
		bodySilhoutte.setPosition(pX, pY);
		//set hidden
		bodySilhoutte.setVisible(false);
		//add to the scene and store by world
		gameScene.addEntity(bodySilhoutte);
		SILHOUETTES.put(WORLD_ID, bodySilhoutte);
	}
}
