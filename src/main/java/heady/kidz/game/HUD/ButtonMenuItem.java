/*
 * Menu item that adds a click sound on down when enabled.
 */
package heady.kidz.game.HUD;

import heady.kidz.util.GLES2.HKSpriteMenuItem;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class ButtonMenuItem extends HKSpriteMenuItem {

    public ButtonMenuItem(final int pID, final ITextureRegion pTextureRegion) {
        super(pID, pTextureRegion);
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        // The superclass handles the touch first and its result is returned unchanged; the sound
        // only depends on the inherited enable flag and the down action.
        final boolean value = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (enable && pSceneTouchEvent.isActionDown()) {
            AudioBoxManager.playSound(Track.BUTTON);
        }
        return value;
    }
}
