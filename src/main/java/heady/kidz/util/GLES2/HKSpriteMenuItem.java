/*
 * Sprite menu item that can be switched off; while disabled it rejects touches and reports ID -1.
 */
package heady.kidz.util.GLES2;

import heady.kidz.HeadyKidzActivity;

import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class HKSpriteMenuItem extends SpriteMenuItem{

	/**
	 * Starts true, so new items respond until setEnable(false); volatile so a change from another
	 * thread is seen by the next touch or getID.
	 */
	protected volatile boolean enable = true;
	
	public HKSpriteMenuItem(final int pID, final ITextureRegion pTextureRegion) {
		super(pID, pTextureRegion, HeadyKidzActivity.VERTEX_BUFFER_OM);
	}

	@Override
	public synchronized int getID() {
		// A disabled item reports -1 in place of its real ID, e.g. ID 3 reads as -1 until
		// re-enabled.
		return enable ? super.getID() : -1; 
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Returning false without calling super leaves the touch unhandled by this item.
		return (!enable)?false:super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}
