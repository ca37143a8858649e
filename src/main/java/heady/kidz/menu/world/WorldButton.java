package heady.kidz.menu.world;

import heady.kidz.menu.util.DarkButtonAlgorithm;
import heady.kidz.util.GLES2.HKSpriteMenuItem;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;

import org.andengine.entity.modifier.ColorModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;

/**
 * 
 * The buttons that appear in the center of the screen
 * used to select and display world information.
 * 
 */
public class WorldButton extends HKSpriteMenuItem {
	
	// ===============
	// INSTANCE FIELDS
	// ===============
	
	//flag indicating whether the world is unlocked or not
	private boolean unlocked;
	
	//the world selector of this button
	private WorldSelector worldSelector;

	//the alg to make the button darken upon action down
	private DarkButtonAlgorithm darkAlg = new DarkButtonAlgorithm(this);
	
	
	// ============
	// CONSTRUCTION
	// ============
	
	public WorldButton(final int ID, final ITextureRegion worldTxtRgn, 
			boolean unlocked) {
		// unlocked is set only here, so the lock state is fixed for this button's lifetime.
		super(ID, worldTxtRgn);
		this.unlocked = unlocked;
	}
	
	
	// ==================
	// PUBLIC FUNCTIONALITY
	// ==================
	
	public void setWorldSelector(WorldSelector worldSelector) {
		// Must be set before any touch reaches this button, since every touch branch below
		// dereferences worldSelector.
		this.worldSelector = worldSelector;
	}
	
	
	public void undarkingButton() {
		darkAlg.indarkingButton(0, 0);
	}
	
	
	/**
	 * 
	 * @return	true if the world is unlocked, false otherwise
	 */
	public boolean isUnlocked() { return unlocked; }
	
	
	/**
	 * 
	 * called when the world has been touched without an up event
	 * 	- it passes the touch on to the world selector
	 * 
	 */
	public void onAreaTouchedWithoutUp(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		//if down event
		if (pSceneTouchEvent.isActionDown()) {
			// Coordinates are passed on as received, not offset by this button's position as
			// onAreaTouched does.
			worldSelector.actionDown(pTouchAreaLocalX, pTouchAreaLocalY, this);
		} else
		//if move
		if (pSceneTouchEvent.isActionMove()) {
			worldSelector.actionMove(pTouchAreaLocalX, pTouchAreaLocalY, this);
		} else
		//if action up or cancel (outside)
		if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionOutside() ||
				pSceneTouchEvent.isActionCancel()) {
			// Up, outside and cancel all end the touch through actionUpFromScene, not actionUp.
			worldSelector.actionUpFromScene(pTouchAreaLocalX, pTouchAreaLocalY, this);
			AudioBoxManager.playSound(Track.BUTTON_RELEASED);
			darkAlg.indarkingButton(-1, -1);
		}
	}
	
	
	/**
	 * On down this plays the pressed sound and fades the colour to half grey over 0.25 seconds.
	 * Outside and cancel are treated as an up.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		//calculate scene position
		float pSceneTouchX = pTouchAreaLocalX + this.getX();
		// For example, local (10, 20) on a button at (100, 300) gives the scene point (110, 320).
		float pSceneTouchY = pTouchAreaLocalY + this.getY();
		
		//resolve action down
		if (pSceneTouchEvent.isActionDown()) {
			//let the world selector respond to the down event
			worldSelector.actionDown(pSceneTouchX, pSceneTouchY, this);
			//sound effect
			AudioBoxManager.playSound(Track.BUTTON_PRESSED);
			//darken the button
			this.registerEntityModifier(new ColorModifier(0.25f,
					this.getColor(), new Color(0.5f,0.5f,0.5f)));
		} else
		//resolve action up
		if (pSceneTouchEvent.isActionUp()) {
			//let the world selector respond to the up event
			worldSelector.actionUp(pSceneTouchX, pSceneTouchY, this);
			//sound effect
			AudioBoxManager.playSound(Track.BUTTON_RELEASED);
		} else
		//resolve slide finger off button (move) 
		if (pSceneTouchEvent.isActionMove()) {
			//let the world selector respond to the move event
			worldSelector.actionMove(pSceneTouchX, pSceneTouchY, this);
		} else
		//resolve pop finger off button
		if (pSceneTouchEvent.isActionOutside() || pSceneTouchEvent.isActionCancel()) {
			//sound effect
			AudioBoxManager.playSound(Track.BUTTON_RELEASED);
			//let the world selector respond to the up event
			worldSelector.actionUp(pSceneTouchX, pSceneTouchY, this);
		} 
		
		//allow the menu to receive a touch event
		return super.onAreaTouched(pSceneTouchEvent, 
				pSceneTouchX, pSceneTouchY);
	}
}
