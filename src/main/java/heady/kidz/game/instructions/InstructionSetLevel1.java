/*
 * Shows the world 1, level 1 tutorial: the sprites for drag, drop, hit and catch, a hand that
 * moves from the drag sprite down to the drop sprite, and three limit lines that blink one after
 * another. The constructor attaches everything fully transparent. appearAnimation resets every
 * element and queues a fixed timeline of fades. dissapearAnimation fades each element out from its
 * current alpha over half a second. Both methods call clearModifiers first, so a new call replaces
 * whatever animation is still running.
 */
package heady.kidz.game.instructions;

import heady.kidz.util.GLES2.HKRectangle;
import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.GLES2.HKText;
import heady.kidz.util.font.AutomaticFontManager;
import heady.kidz.util.font.ShadowedText;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;
import heady.kidz.util.textures.ids.game.GameTextureSet2;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.font.Font;

public class InstructionSetLevel1 implements InstructionSet {
    private final String MESSAGE1_STRING = "1. Drag \n  & Drop";
    private final HKText MESSAGE1;
    private final String MESSAGE2_STRING = "2. Hit";
    private final HKText MESSAGE2;
    private final String MESSAGE3_STRING = "3. Catch \n";
    private final HKText MESSAGE3;
    private final HKSprite DRAG;
    private final HKSprite DROP;
    private final HKSprite HIT;
    private final HKSprite CATCH;
    private final HKSprite HAND;
    private final ArrayList<Rectangle> LIMIT_LINES;

    public InstructionSetLevel1(IEntity topLayer, IEntity bottomLayer) {
        final TexturePackManager texturePackManager = TexturePackManager.getInstance();

        final Font font = AutomaticFontManager.getInstace().getFont(50, true);
        MESSAGE1 = new ShadowedText(310, 430, font, MESSAGE1_STRING);
        MESSAGE2 = new ShadowedText(0, 145, font, MESSAGE2_STRING);
        MESSAGE3 = new ShadowedText(10, 360, font, MESSAGE3_STRING);
        DRAG = new HKSprite(350, 400, texturePackManager.getTextureRegion(GameTextureSet2.class, GameTextureSet2.DRAGA_ID));
        DROP = new HKSprite(350, 510, texturePackManager.getTextureRegion(GameTextureSet2.class, GameTextureSet2.DROPB_ID));
        HIT = new HKSprite(0, 100, texturePackManager.getTextureRegion(GameTextureSet2.class, GameTextureSet2.HITB_ID));
        CATCH = new HKSprite(20, 310, texturePackManager.getTextureRegion(GameTextureSet2.class, GameTextureSet2.CATCHA_ID));
        HAND = new HKSprite(250, 410, texturePackManager.getTextureRegion(GameTextureSet1.class, GameTextureSet1.HAND_ID));


        // The text and the sprite are centred across a width of 480; for example, an element 100
        // wide goes to x 190.
        MESSAGE2.setPosition((480f - MESSAGE2.getWidth()) / 2f, MESSAGE2.getY());
        HIT.setPosition((480f - HIT.getWidth()) / 2f, HIT.getY());

        MESSAGE1.setAlpha(0f);
        MESSAGE2.setAlpha(0f);
        MESSAGE3.setAlpha(0f);

        HAND.setAlpha(0f);
        DRAG.setAlpha(0f);
        DROP.setAlpha(0f);
        HIT.setAlpha(0f);
        CATCH.setAlpha(0f);

        bottomLayer.attachChild(DRAG);
        bottomLayer.attachChild(DROP);
        bottomLayer.attachChild(HIT);
        bottomLayer.attachChild(CATCH);
        // The hand goes on the top layer so it is drawn over the sprites on the bottom layer.
        topLayer.attachChild(HAND);

        // The limit lines
        float pX = 40;
        final float pY = 412.5f;
        LIMIT_LINES = new ArrayList<Rectangle>(3);

        // This builds three 24-by-4 lines stepped 36 apart, at x 40, 76 and 112.
        for (int i = 0; i < 3; i++) {
            final Rectangle line = new HKRectangle(pX, pY, 24, 4);
            // The lines are black with zero alpha, so they only show while the alpha modifiers in
            // appearAnimation run.
            line.setColor(0f, 0f, 0f, 0f);

            LIMIT_LINES.add(line);
            topLayer.attachChild(line);
            pX += line.getWidth() * 1.5f;
        }
    }

    @Override
    public void appearAnimation() {
        clearModifiers();
        // Clearing the modifiers does not reset the lines' alpha, so this call zeroes them along
        // with the texts and the hand.
        setAlpha(0f);

        float timeDelay = 0.5f;
        float timeAlpha = 0.5f;

        // On the timeline, DRAG fades in from 0.5 to 1.0 s and DROP from 1.5 to 2.0 s, and both
        // then stay fully opaque.
        float timeAnimMsg1 = 5f;
        // Add the animation DRAG message
        DRAG.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(timeDelay),
                new AlphaModifier(timeAlpha, 0f, 1),
                new DelayModifier(timeAnimMsg1 - timeAlpha / 2)
        ));

        // Add the animation DROP message
        DROP.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(3 * timeDelay),
                new AlphaModifier(timeAlpha, 0f, 1),
                new DelayModifier(timeAnimMsg1 - 2.5f * timeDelay)
        ));

        // Add animation of the hand
        final float initPosYHand = 410;
        final float finalPosYHand = initPosYHand + 100;
        HAND.setPosition(HAND.getX(), initPosYHand);
        // After 1 s, each of the two passes fades the hand in, moves it 100 down over 0.5 s and
        // then fades it out and moves it back up. Each pass lasts 2.75 s, so the hand is done at
        // 6.5 s. The x value is read once here, so the hand moves only vertically.
        HAND.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(2f * timeDelay),
                new LoopEntityModifier(
                        new SequenceEntityModifier(
                                new AlphaModifier(timeAlpha, 0f, 1),
                                new DelayModifier(timeAlpha / 2),
                                new MoveModifier(0.5f, HAND.getX(), HAND.getX(), initPosYHand, finalPosYHand),
                                new DelayModifier(timeAlpha),
                                new AlphaModifier(timeAlpha, 1, 0f),
                                new MoveModifier(timeAlpha, HAND.getX(), HAND.getX(), finalPosYHand, initPosYHand)
                        ), 2
                )
        ));
        HAND.setVisible(true);

        // Add the animation HIT message
        timeDelay += timeAnimMsg1 - 6 * timeAlpha;

        float timeAnimMsg2 = 1.5f;

        // timeDelay is now 0.5 + 5 - 3 = 2.5, so HIT fades in from 2.5 to 3.0 s.
        HIT.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(timeDelay),
                new AlphaModifier(timeAlpha, 0f, 1),
                new DelayModifier(4 * timeAnimMsg2 + 2 * timeAlpha)
        ));

        // Add the animation of the limit lines
        final int timesLoopLines = 2;

        float timeBtwnLine = 0f;
        final float timeToWait = timeAlpha * 1.5f;
        // With three lines, each line holds for 3 × 0.75 = 2.25 s at first, and the hold shrinks
        // by 0.75 s per line.
        float timeBtwnAlpha = LIMIT_LINES.size() * timeToWait;

        // Add animation of CATCH
        final float timeAnimMsg3 = (2 * timeAlpha + timeBtwnAlpha) * timesLoopLines - 2 * timeAlpha;
        // CATCH and the lines start at 3.5 s; CATCH fades in by 4.0 s.
        timeDelay += 2 * timeAlpha;

        CATCH.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(timeDelay),
                new AlphaModifier(timeAlpha, 0f, 1),
                new DelayModifier(timeAnimMsg3)
        ));

        for (Rectangle line : LIMIT_LINES) {
            // Line i waits i × 0.75 s, fades in to half alpha over 0.5 s, holds for 2.25 - i ×
            // 0.75 s and fades out. Every line starts its fade-out 2.75 s into a pass, so the
            // lines light up left to right and vanish together. Two passes of 3.25 s each end at
            // 10.0 s.
            line.registerEntityModifier(new SequenceEntityModifier(
                    new DelayModifier(timeDelay),
                    new LoopEntityModifier(new SequenceEntityModifier(
                            new DelayModifier(timeBtwnLine),
                            new AlphaModifier(timeAlpha, 0f, 0.5f),
                            new DelayModifier(timeBtwnAlpha),
                            new AlphaModifier(timeAlpha, 0.5f, 0f)
                    ), timesLoopLines)
            ));

            timeBtwnLine += timeToWait;
            timeBtwnAlpha -= timeToWait;            
        }
    }

    @Override
    public void dissapearAnimation() {
        // Read before clearModifiers, which zeroes these alphas and hides the hand.
        final float dragAlpha = DRAG.getAlpha(), dropAlpha = DROP.getAlpha(), hitAlpha = HIT.getAlpha(),
                catchAlpha = CATCH.getAlpha(), handAlpha = HAND.getAlpha();
        clearModifiers();
        // clearModifiers has just hidden the hand, so it is shown again so that its fade-out can
        // be seen.
        HAND.setVisible(true);
        final float timeAlpha = 0.5f;
        DRAG.registerEntityModifier(new AlphaModifier(timeAlpha, dragAlpha, 0f));
        DROP.registerEntityModifier(new AlphaModifier(timeAlpha, dropAlpha, 0f));
        HIT.registerEntityModifier(new AlphaModifier(timeAlpha, hitAlpha, 0f));
        CATCH.registerEntityModifier(new AlphaModifier(timeAlpha, catchAlpha, 0f));
        HAND.registerEntityModifier(new AlphaModifier(timeAlpha, handAlpha, 0f));

        for (Rectangle line : LIMIT_LINES) {
            // clearModifiers does not touch the lines' alpha, so the value read here is still the
            // current one.
            line.registerEntityModifier(new AlphaModifier(timeAlpha, line.getAlpha(), 0f));
        }
    }

    /**
     * Stopping the animations and zeroing alphas here lets appearAnimation restart from a known
     * state, even when it is called while an earlier run is still playing.
     */
    private void clearModifiers() {
        MESSAGE1.clearEntityModifiers();
        MESSAGE2.clearEntityModifiers();
        MESSAGE3.clearEntityModifiers();
        CATCH.clearEntityModifiers();
        DRAG.clearEntityModifiers();
        DROP.clearEntityModifiers();
        HIT.clearEntityModifiers();

        // Set to original
        HAND.setVisible(false);
        HAND.clearEntityModifiers();
        HAND.setAlpha(0f);
        DRAG.setAlpha(0f);
        DROP.setAlpha(0f);
        HIT.setAlpha(0f);

        CATCH.setAlpha(0f);

        for (Rectangle line : LIMIT_LINES) {
            line.clearEntityModifiers();
        }
    }

    private void setAlpha(float alpha) {
        for (Rectangle line: LIMIT_LINES) {
            line.setAlpha(alpha);
        }
        MESSAGE1.setAlpha(alpha);
        MESSAGE2.setAlpha(alpha);
        MESSAGE3.setAlpha(alpha);
        HAND.setAlpha(alpha);
    }
}
