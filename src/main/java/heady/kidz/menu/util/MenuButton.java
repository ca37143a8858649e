/*
 * Menu item that darkens while pressed and plays sounds on press and release. It delegates the
 * colour animation to a DarkButtonAlgorithm bound to itself. Every touch still reaches the
 * superclass afterwards, so normal menu-item handling runs.
 */
package heady.kidz.menu.util;

import heady.kidz.game.interfaces.Enableable;
import heady.kidz.game.interfaces.Undarkable;
import heady.kidz.util.GLES2.HKSpriteMenuItem;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MenuButton extends HKSpriteMenuItem implements Enableable, Undarkable {
    private final DarkButtonAlgorithm darkAlg;

    public MenuButton(int pID, final ITextureRegion pTextureRegion) {
        super(pID, pTextureRegion);
        darkAlg = new DarkButtonAlgorithm(this);
    }

    @Override
    public void undarking() {
        // (-1, -1) bypasses the move-distance check, so the button brightens unless a brightening
        // is already running.
        darkAlg.indarkingButton(-1, -1);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            AudioBoxManager.playSound(Track.BUTTON_PRESSED);
            darkAlg.darkingButton(pTouchAreaLocalX, pTouchAreaLocalY);
        } else if (pSceneTouchEvent.isActionUp()) {
            AudioBoxManager.playSound(Track.BUTTON_RELEASED);
            darkAlg.indarkingButton(-1, -1);
        } else if (pSceneTouchEvent.isActionMove()) {
            // Moves pass real coordinates, so small drags near the press point keep the button
            // dark.
            darkAlg.indarkingButton(pTouchAreaLocalX, pTouchAreaLocalY);
        } else if (pSceneTouchEvent.isActionOutside() || pSceneTouchEvent.isActionCancel()) {
            darkAlg.indarkingButton(-1, -1);
        }
        // The return value comes from the superclass whichever branch ran.
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
