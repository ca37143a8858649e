/*
 * Animates a button's tint. darkingButton records the press point and fades all three colour
 * channels from the entity's current red value to 0.5 over 0.25 s. indarkingButton fades them back
 * to 1. Both methods do nothing while a brightening animation is still running. Each replaces any
 * colour modifiers previously registered on the entity.
 */
package heady.kidz.menu.util;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class DarkButtonAlgorithm {
    private ColorModifier colorModifierDown;
    private ColorModifier colorModifierUp;
    private final IEntity entity;

    /**
     * Local point of the last press; indarkingButton ignores moves that stay within 5 units of it
     * on both axes.
     */
    private float pXinit;
    private float pYinit;

    public DarkButtonAlgorithm(IEntity entity) {
        this.entity = entity;
    }

    public void indarkingButton(float pX, float pY) {
        if (colorModifierUp == null || colorModifierUp.isFinished()) {
            // Passing (-1, -1) skips this check and forces brightening. For example, after a press
            // at (20, 30), a move to (23, 28) returns early, but a move to (26, 30) brightens
            // because 26 is not below 25.
            if (pX > 0 && pY > 0) {
                float spaceTolerance = 5f;
                if (pX > pXinit - spaceTolerance && pX < pXinit + spaceTolerance
                        && pY > pYinit - spaceTolerance && pY < pYinit + spaceTolerance)
                    return;
            }
            float initColor = entity.getRed();
            float goalColor = 1f;

            float duration = 0.25f;
            float delay = 0;

            // Holds brightening back until the darkening could have run its full 0.25 s. If it has
            // run 0.1 s, the delay is 0.15 s; negative results are clamped to 0 below.
            if (colorModifierDown != null) {
                delay = duration - colorModifierDown.getSecondsElapsed();
            }

            if (delay < 0) delay = 0;

            if (colorModifierUp != null) {
                entity.unregisterEntityModifier(colorModifierUp);
            }

            if (colorModifierDown != null) {
                entity.unregisterEntityModifier(colorModifierDown);
            }

            colorModifierUp = new ColorModifier(duration,
                    initColor, goalColor,
                    initColor, goalColor,
                    initColor, goalColor);
            // Sets all three channels to the current red value so the fade starts from the shade
            // now on screen.
            entity.setColor(initColor, initColor, initColor);
            entity.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), colorModifierUp));
        }
    }

    public void darkingButton(float pX, float pY) {
        // A press during an unfinished brightening is ignored entirely, including recording its
        // point.
        if (colorModifierUp == null || colorModifierUp.isFinished()) {
            float initColor = entity.getRed();
            float goalColor = 0.5f;

            float duration = 0.25f;

            pXinit = pX;
            pYinit = pY;

            if (colorModifierUp != null) {
                entity.unregisterEntityModifier(colorModifierUp);
            }

            if (colorModifierDown != null) {
                entity.unregisterEntityModifier(colorModifierDown);
            }

            colorModifierDown = new ColorModifier(duration,
                    initColor, goalColor,
                    initColor, goalColor,
                    initColor, goalColor);
            entity.setColor(initColor, initColor, initColor);
            entity.registerEntityModifier(new SequenceEntityModifier(colorModifierDown));
        }
    }
}
