/*
 * Animated menu item that plays press and release sounds and drives a DarkButtonAlgorithm bound to
 * itself as the finger goes down, moves, lifts or leaves. Every touch event is then still passed
 * to the AndEngine menu item, so normal menu click handling is kept.
 */
package heady.kidz.util.GLES2;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.game.interfaces.Enableable;
import heady.kidz.game.interfaces.Undarkable;
import heady.kidz.menu.util.DarkButtonAlgorithm;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;

import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class AnimatedMenuButton extends AnimatedSpriteMenuItem implements Enableable, Undarkable{
	
	protected volatile boolean enable;
	
	/**
	 * Built with this button, so the algorithm acts on this item.
	 */
	private final DarkButtonAlgorithm darkAlg = new DarkButtonAlgorithm(this);
	
	public AnimatedMenuButton(
			final int pID,
			final ITiledTextureRegion pTiledTextureRegion) {
		super(pID, pTiledTextureRegion, HeadyKidzActivity.VERTEX_BUFFER_OM);
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			AudioBoxManager.playSound(Track.BUTTON_PRESSED);
			darkAlg.darkingButton(pTouchAreaLocalX, pTouchAreaLocalY);
		}
		else {
			if (pSceneTouchEvent.isActionUp()) {
				AudioBoxManager.playSound(Track.BUTTON_RELEASED);
				// Release passes -1, -1 rather than touch coordinates; outside, cancel and
				// undarking pass the same values.
				darkAlg.indarkingButton(-1, -1);
			}
			else {
				if (pSceneTouchEvent.isActionMove()) {
					darkAlg.indarkingButton(pTouchAreaLocalX, pTouchAreaLocalY);
				}
				else {
					if (pSceneTouchEvent.isActionOutside() || pSceneTouchEvent.isActionCancel()) {
						darkAlg.indarkingButton(-1, -1);
					}
				}
			}
		}
		// Runs for every action, so the result does not depend on which darkening branch ran
		// above.
		return super.onAreaTouched(pSceneTouchEvent,pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
	@Override
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	
	@Override
	public void undarking() {
		darkAlg.indarkingButton(-1, -1);
	}
}
