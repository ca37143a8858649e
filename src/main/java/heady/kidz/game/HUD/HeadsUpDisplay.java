/*
 * Builds the in-game HUD: two PopUp counters for gifts and stars, plus pause and helmet-shop
 * buttons attached to the scene HUD and registered as touch areas. The game loop sets the elapsed
 * seconds and then calls update, which passes that value to both popups before updating them.
 * Presses are read by polling signalPause and signalHeadyShop, which clear the pushed flag so each
 * press is reported once. Because a press disarms its button, reactiveListeners must be called
 * before that button can be pressed again.
 */
package heady.kidz.game.HUD;

import android.annotation.SuppressLint;
import android.opengl.GLES20;

import heady.kidz.LitleDataPackage;
import heady.kidz.game.GameManager;
import heady.kidz.game.MainGameScene;
import heady.kidz.game.interfaces.Updatable;
import heady.kidz.menu.util.MenuFontManager;
import heady.kidz.util.GLES2.HKText;
import heady.kidz.util.font.AutomaticFontManager;
import heady.kidz.util.helmet.HelmetCounter;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;
import heady.kidz.util.textures.ids.sprites.SpritesPack;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

@SuppressLint("InlinedApi")
public class HeadsUpDisplay implements Updatable {

	private final Button buttonPause;
	private final Button buttonHelmets;

	private final PopUp popupGifts;
	private final PopUp popupStars;

	private float secondsElapsed;


	public HeadsUpDisplay(final LitleDataPackage dataPackage,
			final MainGameScene mainScene, final GameManager gameManager, final TexturePackManager texturesManagerHUD, final int WORLD_ID) {

		// Popups are placed vertically from HEIGTH_P: gifts at that value, stars at twice it plus
		// 10, e.g. 60 gives 60 and 130.
		int posY = dataPackage.getHEIGTH_P();
		
		// Gift texture depends on the world
		Class<?> CLASS = GameTextureSet1.class;
		// Worlds other than 1 to 4 keep this GameTextureSet1 gift icon; worlds 1 to 4 take their
		// icon from SpritesPack.
		int ID = GameTextureSet1.GIFTGOAL_ID;
		
		switch(WORLD_ID){
		case 1:
			CLASS = SpritesPack.class;
			ID = SpritesPack.GIFTICON_ID;
			break;
		case 2:
			CLASS = SpritesPack.class;
			ID = SpritesPack.COFREICON_ID;
			break;
		case 3:
			CLASS = SpritesPack.class;
			ID = SpritesPack.RETRATOICON_ID;
			break;
		case 4:
			CLASS = SpritesPack.class;
			ID = SpritesPack.MUNECOSICON_ID;
			break;
		}
		
		final ITiledTextureRegion giftTTR = texturesManagerHUD.
				getTiledTextureRegion(CLASS, ID);
		
		final ITiledTextureRegion starTTR = texturesManagerHUD.
				getTiledTextureRegion(GameTextureSet1.class, GameTextureSet1.STARICON_ID);
		
		final ITiledTextureRegion boardTTR = texturesManagerHUD.
				getTiledTextureRegion(GameTextureSet1.class, GameTextureSet1.BOARD_ID);
		
		// Both popups share one size-50 font.
		final Font mediumFont = AutomaticFontManager.getInstace().getFont(50, false);

		popupGifts = new PopUp(posY, giftTTR, boardTTR, mainScene, mediumFont);
		posY *= 2;
		popupStars = new PopUp(posY + 10, starTTR, boardTTR, mainScene,
				mediumFont);

		// Button pause
		final ITextureRegion pauseButtonTTR = texturesManagerHUD.getTextureRegion(
				GameTextureSet1.class, GameTextureSet1.PAUSEBUTTON_ID);
		buttonPause = new Button(0, 0, pauseButtonTTR);
		buttonPause.setBlendFunction(GLES20.GL_SRC_ALPHA,
                GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Alpha blending plus 0.5 alpha draws the button half transparent.
		buttonPause.setAlpha(0.5f);
		// Pause sits at a fixed (390, 10); the helmet button is placed relative to it.
		final float posXpause = 390;
		final float posYpause = 10;
		buttonPause.setPosition(posXpause, posYpause);
		mainScene.attachChildToHUD(buttonPause);
		// Registered on the manager's main scene, whose area listener sends Button touches to
		// actionOverOnAreaTouched.
		gameManager.getMainScene().registerTouchArea(buttonPause);
		
		// Button Heady Shop
		final ITextureRegion helmetsButtonTTR = texturesManagerHUD.getTextureRegion(
				GameTextureSet1.class, GameTextureSet1.HELMETBUTTON_ID);
		buttonHelmets = new Button(0, 0, helmetsButtonTTR);
		buttonHelmets.setBlendFunction(GLES20.GL_SRC_ALPHA,
                GLES20.GL_ONE_MINUS_SRC_ALPHA);
		buttonHelmets.setAlpha(0.5f);
		// Left of pause with a 10-pixel gap, at the same size; a 64-wide pause gives x = 390 - 64
		// - 10 = 316.
		final float posXhelmet = posXpause - buttonPause.getWidth() - 10;
		final float posYhelmet = 10;
		buttonHelmets.setWidth(buttonPause.getWidth());
		buttonHelmets.setHeight(buttonPause.getHeight());
		buttonHelmets.setPosition(posXhelmet, posYhelmet);
		
		final Font  font = MenuFontManager.getInstance().getFont(36, false);

		// An HKText built on the helmet button is registered with HelmetCounter.
		HelmetCounter.addSubscriber(new HKText(font,
				buttonHelmets));
		
		mainScene.attachChildToHUD(buttonHelmets);
		gameManager.getMainScene().registerTouchArea(buttonHelmets);
		
	}

	public void setSecondsElapsed(final float secondsElapsed) {
		this.secondsElapsed = secondsElapsed;
	}

	public Button getButtonPause() {
		return buttonPause;
	}

	@Override
	public void update() {

		popupGifts.setSecondsElapsed(secondsElapsed);
		popupStars.setSecondsElapsed(secondsElapsed);

		popupGifts.update();
		popupStars.update();
	}

	public void setCurrentNGifts(final int nGifts) {
		popupGifts.setCurrentCounting(nGifts);
	}

	public void setCurrentNStars(final int nStars) {
		popupStars.setCurrentCounting(nStars);
	}

	public void setLimitGiftsAndStars(final int nGifts, final int nStars) {
		popupGifts.setLimitCounting(nGifts);
		popupStars.setLimitCounting(nStars);
	}

	public void showPopUpGift(final float timeToShow) {
		popupGifts.show(timeToShow);
	}

	public void showPopUpStar(final float timeToShow) {
		popupStars.show(timeToShow);
	}

	public void hidePopUps() {
		popupGifts.hide();
		popupStars.hide();
	}

	/**
	 * Returns true once per press: the first poll after a push clears the flag, so later polls
	 * return false until the next push.
	 */
	public boolean signalPause() {

		boolean result = false;

		if (buttonPause.isPushed()) {
			buttonPause.release();
			result = true;
		}

		return result;
	}
	
	public boolean signalHeadyShop() {

		boolean result = false;

		if (buttonHelmets.isPushed()) {
			buttonHelmets.release();
			result = true;
		}

		return result;
	}

	/**
	 * Needed after each handled press, because a push disarms its button.
	 */
	public void reactiveListeners() {
		buttonPause.activateListener();
		buttonHelmets.activateListener();
	}

	public void desactiveListeners() {
		buttonPause.desactivateListener();
		buttonHelmets.desactivateListener();
	}
	
	/**
	 * Only visibility changes; the armed state and touch registration are left as they are.
	 */
	public void hideButtons(){
		buttonPause.setVisible(false);
		buttonHelmets.setVisible(false);
	}
	
	public void showButtons(){
		buttonPause.setVisible(true);
		buttonHelmets.setVisible(true);
	}

}
