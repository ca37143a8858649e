/*
 * Sprite button whose press is latched in a flag that the owner polls through isPushed and clears
 * with release. A down routed through actionOverOnAreaTouched sets the flag and disarms the
 * listener until activateListener is called, so one press is counted only once. The click sound
 * plays on down only while the listener is armed.
 */
package heady.kidz.game.HUD;

import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Button extends HKSprite {

    private boolean isPushed = false;
    private boolean isListenerActive = true;

    public Button(final float pX, final float pY, final ITextureRegion pauseButtonTTR) {
        super(pX, pY, pauseButtonTTR);
    }

    public boolean isPushed() {
        return isPushed;
    }

    /**
     * Only ACTION_DOWN counts, and only while armed; disarming here blocks repeated pushes until
     * the owner re-arms the button.
     */
    public synchronized void actionOverOnAreaTouched(final int TOUCH_EVENT) {

        if (isListenerActive) {

            if (TOUCH_EVENT == TouchEvent.ACTION_DOWN) {
                push();
                isListenerActive = false;
            }
        }
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

        // The sound depends on the armed flag at the moment this runs and does not change button
        // state; the result comes from the superclass unchanged.
        if (pSceneTouchEvent.isActionDown() && isListenerActive) {
            AudioBoxManager.playSound(Track.BUTTON);
        }

        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }

    public void push() {
        isPushed = true;
    }

    public void release() {
        isPushed = false;
    }

    public void activateListener() {
        isListenerActive = true;
    }

    public void desactivateListener() {
        isListenerActive = false;
    }
}
