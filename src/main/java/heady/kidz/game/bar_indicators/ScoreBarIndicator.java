/*
 * Shows the score bar with a goal icon and a background plate, and lightens the goal icon from
 * transparent black toward white as points arrive. Points first go to the inherited bar logic, and
 * then animateLightOnTrophy queues a colour and alpha fade on the icon. createInstance makes one
 * shared instance, getInstance reads it and destroyInstance clears it. addAnimationGoalReached
 * squashes the icon away with a bell sound. addAnimationShineTrophy grows a spinning yellow shine
 * behind the icon while a score sound plays, and reset puts both sprites back in their starting
 * state.
 */
package heady.kidz.game.bar_indicators;

import android.opengl.GLES20;

import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class ScoreBarIndicator extends BarIndicator {
    /**
     * singleton instance
     */
    private static ScoreBarIndicator instance = null;

    private final Sprite goalIcon;
    private final Sprite scoreBackground;
    /**
     * This sprite is kept out of entities, so loops over entities such as registerEntityModifier
     * never reach it. Only addAnimationShineTrophy attaches it, and reset and cleanAnimations
     * detach it.
     */
    private final Sprite shineTrophy;

    private ScoreBarIndicator(ITextureRegion barMaskTextureRegion, float maxScore, ITextureRegion goalIconTextureRegion,
                              ITextureRegion scoreBgTextureRegion, ITextureRegion scoreShineTrophyTr) {
        super(barMaskTextureRegion, maxScore, 10, 8, 9, 11);

        final float pYgoal = 10f;
        this.goalIcon = new HKSprite(0, pYgoal, goalIconTextureRegion);
        this.scoreBackground = new HKSprite(0, 0, scoreBgTextureRegion);
        this.shineTrophy = new HKSprite(0, 0, scoreShineTrophyTr);

        this.entities.add(goalIcon);
        this.entities.add(scoreBackground);

        // The icon starts fully transparent and black, so it cannot be seen at zero points;
        // animateLightOnTrophy raises its colour and alpha toward 1 as points are added.
        this.goalIcon.setAlpha(0f);
        this.goalIcon.setColor(0f, 0f, 0f);

        // The shine stays hidden until addAnimationShineTrophy makes it visible.
        this.shineTrophy.setVisible(false);
    }

    public Sprite getBackground() {
        return scoreBackground;
    }

    @Override
    protected void detachExtraEntities() {
        goalIcon.detachSelf();
        scoreBackground.detachSelf();
    }

    @Override
    protected void attachExtraEntities() {
        layer.attachChild(scoreBackground);
        layer.attachChild(goalIcon);
    }

    @Override
    public void setPosition(float pX, float pY) {
        // The bar sits inside the mask, offset from the mask's corner by the inherited paddings.
        final float pXBar = pX + LEFT_MASK_PADDING;
        final float pYBar = pY + TOP_MASK_PADDING;

        mask.setPosition(pX, pY);
        bar.setPosition(pXBar, pYBar);

        final float GOAL_ADDITIONAL_SPACE = 3.5f;
        // The icon is placed 3.5 past the mask's right edge; for example, a mask at x 100 that is
        // 200 wide puts the icon at x 303.5.
        final float pXgoalIcon = mask.getX() + mask.getWidth() + GOAL_ADDITIONAL_SPACE;
        // The icon is shifted by half the height difference and then 6 down; for example, a mask
        // 30 high and an icon 50 high give pY - 10 + 6 = pY - 4.
        final float pYgoalIcon = mask.getY() - Math.abs(mask.getHeight() - goalIcon.getHeight()) / 2 + 6f;
        goalIcon.setPosition(pXgoalIcon, pYgoalIcon);

        final float ADDITIONAL_SPACE = 3.5f;
        // The plate is centred in a width of 480 and then moved 3.5 right, so a 400-wide plate
        // sits at x = 40 + 3.5 = 43.5.
        final float pXbackground = (480f - scoreBackground.getWidth()) / 2f + ADDITIONAL_SPACE;
        // The plate is centred vertically on the mask and then raised by 1; for example, a plate
        // 50 high on a mask 30 high sits at pY - 10 - 1.
        final float pYbackground = mask.getY() - (scoreBackground.getHeight() - mask.getHeight()) / 2f - 1f;
        scoreBackground.setPosition(pXbackground, pYbackground);
    }

    @Override
    protected void appearExtraEntities() {
        goalIcon.setVisible(true);
        scoreBackground.setVisible(true);
    }

    @Override
    protected void dissappearExtraEntities() {
        goalIcon.setVisible(false);
        scoreBackground.setVisible(false);
    }

    @Override
    public void addPoints(int points) {
        // The bar moves at once, but the icon still fades toward its new brightness over one
        // second with no delay.
        super.addPointsWithoutAnimation(points);
        animateLightOnTrophy(points, 1.0f, 0f);
    }

    @Override
    public void addPoints(int points, float duration, float animationDelay) {
        // The icon's light fade uses the same duration and delay as the bar animation, so both
        // finish together.
        super.addPoints(points, duration, animationDelay);

        animateLightOnTrophy(points, duration, animationDelay);
    }

    @Override
    public void cleanAnimations() {
        super.cleanAnimations();

        // The shine is not in entities, so the inherited cleanup does not reach it and it has to
        // be detached here.
        shineTrophy.detachSelf();
    }

    public void registerEntityModifier(IEntityModifier pIEntityModifier) {
        // Use standard alpha blending (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA) on every entity
        for (IEntity entity : entities) {
            // The cast requires every entry in entities to be a Shape; any other entity throws a
            // ClassCastException here.
            final Shape shape = (Shape) entity;
            shape.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // Each entity gets its own copy, because a modifier keeps its own elapsed time.
            entity.registerEntityModifier(pIEntityModifier.deepCopy());
        }
    }

    public static ScoreBarIndicator createInstance(ITextureRegion barMaskTextureRegion, float maxScore,
                                                   ITextureRegion goalIconTextureRegion, ITextureRegion scoreBgTextureRegion,
                                                   ITextureRegion scoreShineTrophyTr) {
        instance = new ScoreBarIndicator(barMaskTextureRegion, maxScore, goalIconTextureRegion,
                scoreBgTextureRegion, scoreShineTrophyTr);
        return instance;
    }

    public static ScoreBarIndicator getInstance() throws NullPointerException {
        return instance;
    }

    public void addAnimationGoalReached(float duration, float timeToWait) {
        // ScaleModifier takes its from and to values for X and then for Y. Over twice the
        // duration, the icon narrows from 1 to 0.5 while it stretches from 1 to 3 tall. The bell
        // plays when this step starts, which is after the timeToWait delay.
        final ScaleModifier scaleModifier = new ScaleModifier(duration * 2, 1f, 0.5f, 1f, 3f) {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                AudioBoxManager.playSound(Track.BELL_STOCK, 0.5f);

                super.onModifierStarted(pItem);
            }
        };

        // The last step widens X from 0.5 to 3 while Y drops from 3 to 0, so the icon flattens out
        // of sight. With duration 0.5 and timeToWait 1, the icon is gone at 1 + 1 + 0.5 = 2.5
        // seconds.
        goalIcon.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(timeToWait),
                scaleModifier, new ScaleModifier(duration, 0.5f, 3f, 3f, 0f)));
    }

    /**
     * Animation effect to add when the goal is reached
     */
    public void addAnimationShineTrophy(float duration, float timeToWait) {
        // Place the light trophy over the goal icon
        shineTrophy.setPosition(goalIcon.getX() + (goalIcon.getWidth() - shineTrophy.getWidth()) / 2f,
                goalIcon.getY() + (goalIcon.getHeight() - shineTrophy.getHeight()) / 2f);

        // Attach the shine trophy to the layer and set its z-index just before the goal icon
        layer.attachChild(shineTrophy);
        // Detaching and re-attaching moves the goal icon to the end of the layer's children, so it
        // is drawn on top of the shine that was just attached.
        goalIcon.detachSelf();
        layer.attachChild(goalIcon);

        shineTrophy.setVisible(true);
        goalIcon.setVisible(true);

        // The shine starts invisible and at zero size; the grow-in step below brings it in.
        shineTrophy.setAlpha(0f);
        shineTrophy.setScale(0f);
        final float durationAnimBeginning = 0.5f;

        // The shine trophy keeps rotating on itself
        final float rotation = duration * 120f;

        // The shine turns 120 degrees per second, so a duration of 3 gives one full turn of 360
        // degrees. The SCORE sound starts with the rotation and is muted when the rotation
        // finishes.
        final RotationByModifier rotationModifier = new RotationByModifier(duration, rotation) {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                AudioBoxManager.playSound(Track.SCORE, 0.5f);

                super.onModifierStarted(pItem);
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                AudioBoxManager.muteSound(Track.SCORE);

                super.onModifierFinished(pItem);
            }
        };

        // The delay is shortened by the 0.5-second grow-in, so the grow-in ends and the rotation
        // starts exactly at timeToWait. The grow-in scales from 0 to 1, fades to half alpha and
        // tints from black to yellow (red and green go to 1, blue stays at 0). After the rotation,
        // a 1-second step reverses all three.
        shineTrophy.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(timeToWait - durationAnimBeginning),
                new ParallelEntityModifier(
                        new ScaleModifier(durationAnimBeginning, 0f, 1),
                        new AlphaModifier(durationAnimBeginning, 0f, 0.5f),
                        new ColorModifier(durationAnimBeginning, 0f, 1, 0f, 1, 0f, 0f)
                ),
                rotationModifier,
                new ParallelEntityModifier(
                        new ScaleModifier(2f * durationAnimBeginning, 1, 0f),
                        new AlphaModifier(2f * durationAnimBeginning, 0.5f, 0f),
                        new ColorModifier(2f * durationAnimBeginning, 1, 0f, 1, 0f, 0f, 0f)
                )
        ));
    }

    public void reset() {
        // Modifiers are cleared first, because a running modifier would overwrite the values set
        // below on its next update.
        goalIcon.clearEntityModifiers();
        goalIcon.setAlpha(0f);
        goalIcon.setScale(1f);
        goalIcon.setColor(0f, 0f, 0f);

        shineTrophy.setVisible(false);
        shineTrophy.clearEntityModifiers();
        shineTrophy.detachSelf();
    }

    private void animateLightOnTrophy(int points, float duration, float animationDelay) {
        // Zero or negative points leave the icon unchanged.
        if (points > 0) {
            // Progressive light animation
            final float growInPercent = 1.0f / GOAL_POINTS * points;
            float toRed = goalIcon.getRed() + growInPercent;
            float toGreen = goalIcon.getGreen() + growInPercent;
            float toBlue = goalIcon.getBlue() + growInPercent;

            // Only red is checked, because all three channels start equal at black and grow by the
            // same step; once red passes 1, all three are pinned to white.
            if (toRed > 1) {
                toRed = 1;
                toGreen = 1;
                toBlue = 1;
            }

            // The start values are read from the icon at the time of the call, so the fade runs
            // from the colour the icon has at that moment to the new level, after animationDelay.
            goalIcon.registerEntityModifier(
                    new SequenceEntityModifier(
                            new DelayModifier(animationDelay),
                            new ParallelEntityModifier(
                                    new ColorModifier(duration, goalIcon.getRed(), toRed,
                                            goalIcon.getGreen(), toGreen, goalIcon.getBlue(), toBlue),
                                    new AlphaModifier(duration, goalIcon.getRed(), toRed)
                            )
                    )
            );
        }

    }

    public static void destroyInstance() {
        // This only drops the shared reference; the sprites are not detached here.
        instance = null;
    }
}
