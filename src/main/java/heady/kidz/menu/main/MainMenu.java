/*
 * Builds the main menu scene from a background, an animated title, five buttons and a row of four
 * jumping kids. Clicks are routed by item ID: play and info change the menu state, the two share
 * buttons open links, and the audio button toggles the master mute. Each button except play also
 * sends an analytics event. The audio button's tile index mirrors the mute state.
 */
package heady.kidz.menu.main;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import heady.kidz.menu.GameMenuScene;
import heady.kidz.menu.util.MenuButton;
import heady.kidz.util.GLES2.AnimatedMenuButton;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.textures.ids.menu.MenuBackgroundSet3;
import heady.kidz.util.textures.ids.menu.MenuTextureSet1;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class MainMenu extends GameMenuScene {

	private final String URL_FB = "https://social.example/playground";
	private final String URL_TW = "https://microblog.example/playground";
	
	private final int PLAY_BUTTON_ID = 1;
	private final int FB_BUTTON_ID = 2;
	private final int TW_BUTTON_ID = 3;
	private final int AUDIO_BUTTON_ID = 4;
	private final int INFO_BUTTON_ID = 5;
	
	/**
	 * Kept as a field because the click handler reads and changes its tile to track the mute
	 * state.
	 */
	private final AnimatedMenuButton AUDIO_BUTTON;

	public MainMenu(){		
		this.setOnMenuItemClickListener(this);

		// The background ID belongs to MenuBackgroundSet3 and every later ID to MenuTextureSet1,
		// so the set is switched before each group is added.
		this.setTextureSet(MenuBackgroundSet3.class);
		this.addBackground(0,0,MenuBackgroundSet3.BGMAINMENU_ID);
		
		//TITLE
		this.setTextureSet(MenuTextureSet1.class);
		final Sprite title = this.addSprite(102.5f, 35,MenuTextureSet1.TITLE_ID);
		// The title slides in from x 400 to 102.5 over 0.75 s with an overshoot, shrinking to 0.5
		// by 0.75. It then grows back to full size in 0.5 s.
		title.registerEntityModifier(
				new SequenceEntityModifier(
						new ParallelEntityModifier(
								new MoveModifier(0.75f,400,102.5f,35,35,EaseBackOut.getInstance()),
								new ScaleModifier(0.75f,1,0.5f,1,0.75f)
								),
						new ScaleModifier(0.5f,0.5f,1,0.75f,1,EaseCubicOut.getInstance())
						)
						);
		
		//BUTTONS
		ScaleModifier scaleMod = new ScaleModifier(0.75f,0.25f,1,EaseBackOut.getInstance());
	
		MenuButton playButton = this.addMenuButton(162.5f,365.5f,PLAY_BUTTON_ID,MenuTextureSet1.PLAYBUTTON_ID);
		// Each button gets its own copy of the modifier, so none shares the running state of a
		// single modifier instance.
		playButton.registerEntityModifier(scaleMod.deepCopy());
		
		MenuButton fbButton = this.addMenuButton(80,480,FB_BUTTON_ID,MenuTextureSet1.FBBUTTON_ID);
		fbButton.registerEntityModifier(scaleMod.deepCopy());
		
		MenuButton twButton = this.addMenuButton(310,480,TW_BUTTON_ID,MenuTextureSet1.TWBUTTON_ID);
		twButton.registerEntityModifier(scaleMod.deepCopy());
		
		AUDIO_BUTTON = this.addMenuButton(310,285,AUDIO_BUTTON_ID, MenuTextureSet1.AUDIOBUTTON_ID,2);
		// Tile 1 shows muted and tile 0 unmuted, matching the current master mute setting when the
		// menu is built.
		AUDIO_BUTTON.setCurrentTileIndex(
				(AudioBoxManager.isMuteMasterVolume())?
						1:
						0
							);
		AUDIO_BUTTON.registerEntityModifier(scaleMod.deepCopy());

		MenuButton infoButton = this.addMenuButton(80,285,INFO_BUTTON_ID,MenuTextureSet1.INFOBUTTON_ID);
		infoButton.registerEntityModifier(scaleMod.deepCopy());
		
		//KIDZ
		float pXkid = 40;
		float pYkid = 635;
		boolean activateAnimation = true; 
		Kid kid1 = new Kid(pXkid,pYkid,MenuTextureSet1.SILHOUETTEKID1_ID,activateAnimation);
		// Each kid starts 10 units past the previous kid's right edge; with widths of 80, the x
		// positions are 40, 130, 220 and 310.
		pXkid += kid1.getWidth()+10;
		Kid kid2 = new Kid(pXkid,pYkid,MenuTextureSet1.SILHOUETTEKID2_ID,activateAnimation);
		pXkid += kid2.getWidth()+10;
		Kid kid3 = new Kid(pXkid,pYkid,MenuTextureSet1.SILHOUETTEKID3_ID,activateAnimation);
		pXkid += kid3.getWidth()+10;
		Kid kid4 = new Kid(pXkid,pYkid,MenuTextureSet1.SILHOUETTEKID4_ID,activateAnimation);
		this.addEntity(kid1);
		this.addEntity(kid2);
		this.addEntity(kid3);
		this.addEntity(kid4);
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		
		// Items with a negative ID are not handled here and are reported as unconsumed.
		if(pMenuItem.getID() < 0)return false;

		Tracker tracker = EasyTracker.getTracker();
		switch(pMenuItem.getID()){
		case PLAY_BUTTON_ID:
			menuManager.setStateToWorldMenu();
			break;
		case FB_BUTTON_ID:
			menuManager.openURL(URL_FB);
			tracker.sendEvent(
					"main_menu",
					"button_pressed",
					"facebook",
					1L
					);

			break;
		case TW_BUTTON_ID:
			menuManager.openURL(URL_TW);
			tracker.sendEvent(
					"main_menu",
					"button_pressed",
					"twitter",
					1L
					);

			break;
		case AUDIO_BUTTON_ID:
			// The tile index flips 0 to 1 or 1 to 0, and the new index decides the mute value. For
			// example, from tile 0 the new index is 1, so the sound is muted and the event label
			// ends in true.
			int newTileIndex = (AUDIO_BUTTON.getCurrentTileIndex() + 1)%2;
			boolean mute = false;
			switch(newTileIndex){
			case 0:
				mute = false;
				break;
			case 1:
				mute = true;
				break;
			}
			AudioBoxManager.muteMasterSound(mute);
			AUDIO_BUTTON.setCurrentTileIndex(newTileIndex);
			tracker.sendEvent(
					"main_menu",
					"button_pressed",
					"audio_mute:"+mute,
					1L
					);

			break;
		case INFO_BUTTON_ID:
			menuManager.setStateToCredits();
			tracker.sendEvent(
					"main_menu",
					"button_pressed",
					"info",
					1L
					);

			break;
		}
		
		return true;
	}

}
