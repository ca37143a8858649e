/*
 * Builds six pre-positioned text entities keyed 0 to 5 and cross-fades between them. Key 0 is a
 * placeholder, keys 1 to 4 show a world name or the placeholder when that world is beyond the
 * unlocked count, and key 5 is a centred multi-line message placed lower. All start fully
 * transparent in the scene; setWorldTitle fades out the current one and, once that fade ends,
 * fades in the requested one.
 */
package heady.kidz.menu.world;

import heady.kidz.menu.GameMenuScene;
import heady.kidz.menu.util.MenuFontManager;
import heady.kidz.util.GLES2.HKText;
import heady.kidz.util.font.ShadowedText;

import java.util.Hashtable;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

public class WorldTitles
{
	/**
	 * Capacity 6 matches the six keys added by the constructor.
	 */
	private final Hashtable<Integer, HKText> TITLES;
	/**
	 * Null until the first setWorldTitle call, and after a request for a key with no entry, so the
	 * next call has nothing to fade out.
	 */
	private HKText currentTitle;
	
	public WorldTitles(GameMenuScene gameScene, int totalUnlocked)
	{
		final Font font = MenuFontManager.getInstance().getFont(70, true);
		TITLES = new Hashtable<Integer, HKText>(6);
		final float CAMERA_WIDTH = 480;
		final float pY = 125;
		final String locked = "???";
		
		int index=0;
		addTitle(index, "???", pY, CAMERA_WIDTH, gameScene, font);
		
		index++;
		// With totalUnlocked 2, keys 3 and 4 get the placeholder text.
		final String title1 = index>totalUnlocked ? locked : "1. spring jacaranda";
		addTitle(index, title1, pY, CAMERA_WIDTH, gameScene, font);
		
		index++;
		final String title2 = index>totalUnlocked ? locked : "2. summer palm";
		addTitle(index, title2, pY, CAMERA_WIDTH, gameScene, font);
		
		index++;
		final String title3 = index>totalUnlocked ? locked : "3. autumn maple";
		addTitle(index, title3, pY, CAMERA_WIDTH, gameScene, font);
		
		index++;
		final String title4 = index>totalUnlocked ? locked : "4. winter pine";
		addTitle(index, title4, pY, CAMERA_WIDTH, gameScene, font);
		
		index++;
		final String message = "More Leves!\n More Power Ups!\n More Fun!\n Soon!";
		addMessage(index, message, 260, CAMERA_WIDTH, gameScene, font);
	}
	
	public void setWorldTitle(int WORLD){
		final float duration = 0.5f;
		// Borro el título anterior si hubiera.
		final HKText oldTitle = currentTitle;
		if(oldTitle!=null) oldTitle.registerEntityModifier(new AlphaModifier(duration, 1, 0));
		// A key with no entry leaves only the fade-out.
		currentTitle = TITLES.get(WORLD);
		if(currentTitle!=null) {
			// When the fade-in begins, every other title has its modifiers cleared and is hidden,
			// so fades left over from quick successive calls cannot leave two titles visible.
			final IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener(){
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					for(HKText title : TITLES.values()){
						if (title != currentTitle){
							title.clearEntityModifiers();
							title.setAlpha(0);
						}
					}
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {}
			};
			
			currentTitle.registerEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(oldTitle!=null ? duration : 0),
						new AlphaModifier(duration, 0, 1, listener)
				)
			);
		}
	}
	
	private void addTitle(int index, String text, float pY, float CAMERA_WIDTH,GameMenuScene gameScene, Font font){
		final HKText textTitle= new ShadowedText(0,0, font,text);
		// Centres the text horizontally on the 480-wide screen using its measured width.
		textTitle.setPosition((CAMERA_WIDTH-textTitle.getWidth())/2,pY);
		TITLES.put(index, textTitle);
		textTitle.setAlpha(0);
		gameScene.addEntity(textTitle);
	}
	
	private void addMessage(int index, String text, float pY, float CAMERA_WIDTH,GameMenuScene gameScene, Font font){
		final HKText textTitle= new ShadowedText(0,0, font, new TextOptions(HorizontalAlign.CENTER),text);
		textTitle.setPosition((CAMERA_WIDTH-textTitle.getWidth())/2,pY);
		TITLES.put(index, textTitle);
		textTitle.setAlpha(0);
		gameScene.addEntity(textTitle);
	}
}
