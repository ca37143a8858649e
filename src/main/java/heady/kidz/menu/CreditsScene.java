/*
 * Shows the credits screen as a menu scene with a full-screen background and a single back button
 * that returns to the main menu.
 */
package heady.kidz.menu;

import heady.kidz.util.textures.ids.menu.MenuBackgroundSet4;
import heady.kidz.util.textures.ids.menu.MenuTextureSet1;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;

public class CreditsScene extends GameMenuScene {
	
	//IDs
	private final int BACK_BUTTON_ID = 501;
		
	//manager
	private final MenuManager MENU_MANAGER;
	
	public CreditsScene(final MenuManager menuManager) {
		setOnMenuItemClickListener(this);
		
		//crear textures
		setTextureSet(MenuBackgroundSet4.class);
		// The texture set must be chosen before each add call, because sprites and buttons look up
		// their region in whichever set is current.
		addBackground(0, 0, MenuBackgroundSet4.CREDITS_ID);
		setTextureSet(MenuTextureSet1.class);
		addMenuButton(0, 730, BACK_BUTTON_ID, MenuTextureSet1.BACKBUTTON_ID);
		
		this.MENU_MANAGER = menuManager;
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        switch(pMenuItem.getID()) {
        case BACK_BUTTON_ID:
        	MENU_MANAGER.setStateToMainMenu();
        	return true;
        default:
        		// Other item IDs are left unhandled by returning false.
        		return false;
        }
	}
	
}
