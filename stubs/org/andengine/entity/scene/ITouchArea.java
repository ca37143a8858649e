// Stand-in for AndEngine's ITouchArea (the engine is not rebuilt here).
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	public boolean contains(final float pX, final float pY);
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
