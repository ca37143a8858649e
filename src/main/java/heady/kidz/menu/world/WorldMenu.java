package heady.kidz.menu.world;

import android.annotation.SuppressLint;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.menu.GameMenuScene;
import heady.kidz.menu.main.Kid;
import heady.kidz.menu.util.MenuButton;
import heady.kidz.menu.util.MenuFontManager;
import heady.kidz.util.GLES2.HKText;
import heady.kidz.util.font.ShadowedText;
import heady.kidz.util.helmet.HelmetCounter;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;
import heady.kidz.util.textures.ids.menu.MenuBackgroundSet3;
import heady.kidz.util.textures.ids.menu.MenuTextureSet1;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * 
 * This is the menu that allows the user to select a world.
 * 
 * 
 */
@SuppressLint("InlinedApi")
public class WorldMenu extends GameMenuScene {
	// ===============
	// INSTANCE FIELDS
	// ===============
	
	//the world selector; makes the world arrangement look cool
	private final WorldSelector WORLD_SELECTOR;

	//the extra space item (to allow the world scroller to scroll
	//around the child World Buttons).
	private SpriteMenuItem EXTRA_SPACE_ITEM;

	
	
	// ==========
	// CONSTANTS
	// ==========
	
	//the back button ID
	private final int BACK_BUTTON_ID = 10;
	
	//the shop button ID
	private final int SHOP_BUTTON_ID = 11;
	
	
	// ============
	// CONSTRUCTION
	// ============
	
	public WorldMenu(final int totalTrophiesObtained) {			
		//set on menu item listener
		this.setOnMenuItemClickListener(this);
		
		//helpful constants
		final float CAM_WIDTH = 480;
		
		//calculate total worlds unlocked
		int TOTAL_WORLDS_UNLOCKED = 1;
		// Each met threshold overrides the previous one. For example, 40 trophies passes 17 and 37
		// but not 60, which gives 3. The result is saved every time this menu is built.
		if (totalTrophiesObtained >= TotalTrophiesToUnlock.WORLD_2) {
			TOTAL_WORLDS_UNLOCKED = 2;
		}
		if (totalTrophiesObtained >= TotalTrophiesToUnlock.WORLD_3) {
			TOTAL_WORLDS_UNLOCKED = 3;
		}
		if (totalTrophiesObtained >= TotalTrophiesToUnlock.WORLD_4) {
			TOTAL_WORLDS_UNLOCKED = 4;
		}
		
		//save the total world unlock amount
		WorldInfoPreferences.setTotalWorldsUnlocked(
				TOTAL_WORLDS_UNLOCKED);
	
		//M e n u  B a c k g r o u n d
		setTextureSet(MenuBackgroundSet3.class);
		addBackground(0, 0, MenuBackgroundSet3.BGWORLDSELECT_ID);
		
		
		//G a m e  T e x t u r e  S e t  1
		setTextureSet(GameTextureSet1.class);
		//shop button
		MenuButton menuButton = addMenuButton(10, 10, SHOP_BUTTON_ID, GameTextureSet1.HELMETBUTTON_ID);
		menuButton.setWidth(90);
		menuButton.setHeight(90);
		Font smallFont = MenuFontManager.getInstance().getFont(MenuFontManager.SMALL_SIZE, true);
		//register the text for observer pattern notifications
		HelmetCounter.addSubscriber(new HKText(smallFont, menuButton));
		
		
		//M e n u  T e x t u r e  S e t  1
		setTextureSet(MenuTextureSet1.class);
		//calculate text position, then display
		Font font = MenuFontManager.getInstance().getFont(MenuFontManager.MEDIUM_SIZE, true);
		HKText tf = new ShadowedText(0,0,font,"select stage:");	
		// Centres horizontally. For example, text 300 wide gives x = (480 - 300) / 2 = 90.
		tf.setPosition((CAM_WIDTH - tf.getWidth()) / 2, 80);
		addEntity(tf);

		//trophy for total trophies display
		Sprite trophy = addSprite(0, 0, MenuTextureSet1.TROPHY_ID);
		trophy.setScale(0.75f);
		
		//total trophies  (for aesthetic appeal)
		final String titleText = "total: " + totalTrophiesObtained;
		HKText titleTrophy = new ShadowedText(0, 0,
				font, titleText);
		// Centres the text and the scaled trophy as one row. For example, text 200 wide and trophy
		// 60 wide gives x = 110, and the trophy is placed at 310, just right of the text.
		final float pXtitle = (CAM_WIDTH - (trophy.getWidthScaled() + 
				titleTrophy.getWidth())) / 2;
		final float pYtitle = 750;
		titleTrophy.setPosition(pXtitle, pYtitle);
		trophy.setPosition(pXtitle + titleTrophy.getWidth(), 737.5f);
		addEntity(titleTrophy);
		
		//add back button
		addMenuButton(0, 730, BACK_BUTTON_ID,MenuTextureSet1.BACKBUTTON_ID);
		
		//create the world selector
		WORLD_SELECTOR = new WorldSelector(this);
		
		//create a dummy bitmap texture
		ITexture texture = null;
		// This texture only backs the invisible extra space item. If construction throws, texture
		// stays null and the region below is built on null.
		try {
			texture = new BitmapTexture(TexturePackManager.getInstance()
					.getTextureManager(), 
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return new InputStream() {
						@Override
						public int read() throws IOException { 
							return 0; 
						}
					};
				}
			});
		} catch (IOException e) { e.printStackTrace(); }
		
		// The region spans x -120 to 600 and y -200 to 1000, wider than the 480 camera width on
		// both sides. Touches around the world buttons therefore land on this item and reach the
		// world selector. ID 999 matches neither button ID, so onMenuItemClicked returns false for
		// it.
		EXTRA_SPACE_ITEM = 
			new SpriteMenuItem(999, new TextureRegion(texture,-120,-200,
					720, 1200),
					HeadyKidzActivity.VERTEX_BUFFER_OM);
		EXTRA_SPACE_ITEM.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Alpha 0 with this blend function keeps the item invisible while it still receives
		// touches.
		EXTRA_SPACE_ITEM.setAlpha(0);
		addMenuItem(EXTRA_SPACE_ITEM);

		
		//C  O NSTRUCT CUTE KIDS FOR AESTHETIC APPEAL
		float pXkid = 40;
		float pYkid = 635;
		Kid kid0 = new Kid(pXkid,pYkid,MenuTextureSet1.SILHOUETTEKID1_ID,false);
		// Each kid starts 10 units after the previous kid's width.
		pXkid += kid0.getWidth() + 10;
		Kid kid1 = new Kid(pXkid,pYkid,MenuTextureSet1.SILHOUETTEKID2_ID,false);
		pXkid += kid1.getWidth() + 10;
		Kid kid2 = new Kid(pXkid,pYkid,MenuTextureSet1.SILHOUETTEKID3_ID,false);
		pXkid += kid2.getWidth() + 10;
		Kid kid3 = new Kid(pXkid,pYkid,MenuTextureSet1.SILHOUETTEKID4_ID,false);
		addEntity(kid0); addEntity(kid1); addEntity(kid2); addEntity(kid3);
	}
	
	
	// ====================
	// PUBLIC FUNCTIONALITY
	// ====================
	
	/**
	 * Sets the state to the level menu of the given world
	 * 
	 * @param worldID	world number
	 */
	public void setStateToLevelMenu(final int worldID) {
		menuManager.setStateToLevelMenu(worldID);
	}
	
	
	/**
	 * just moves to the next world in the vicinity
	 */
	public void moveToNextWorld() {
		WORLD_SELECTOR.moveToNextWorld();
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {
		//helpful vars
		int BUTTON_ID = pMenuItem.getID();
		
		//if the id is < 0, it is invalid
		if (BUTTON_ID < 0) return false;
		
		//resolve each button touch
		switch (BUTTON_ID) {
			case (SHOP_BUTTON_ID): {
				menuManager.setStateToHeadyShop(); return true;
			}
			case (BACK_BUTTON_ID): {
				menuManager.setStateToMainMenu(); return true;
			}
		}
		// Unknown IDs, including the extra space item's 999, fall through to false.
		return false;
	}
	
	
	/**
	 * called when a "menu item" has been touched
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		//helpful vars
		SpriteMenuItem button = (SpriteMenuItem)pTouchArea;
		// Every touch area reaching this scene is assumed to be a SpriteMenuItem. Any other type
		// throws ClassCastException.
		int BUTTON_ID = button.getID();
		
		//if the id is < 0, it is invalid
		if (BUTTON_ID < 0) {
			return false;
		}
		
		//the extra space menu item is part of the world selector
		if (button == EXTRA_SPACE_ITEM) {
			// Extra space touches are forwarded to the front world button with this item's local
			// coordinates, then still passed to the default handling below.
			WorldButton worldButton = WORLD_SELECTOR.getWordButtonInFront();
			worldButton.onAreaTouchedWithoutUp(pSceneTouchEvent, 
					pTouchAreaLocalX, pTouchAreaLocalY);
		}
		
		//default touch event
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}
}
