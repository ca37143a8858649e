/*
 * Shows the world 1, level 3 hint as one centred, two-line text on the given layer.
 * appearAnimation fades the text in, holds it and fades it out. dissapearAnimation stops that
 * timeline and fades the text out from its current alpha over half a second.
 */
package heady.kidz.game.instructions;

import heady.kidz.util.GLES2.HKText;
import heady.kidz.util.font.AutomaticFontManager;
import heady.kidz.util.font.ShadowedText;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;

public class InstructionSetLevel3 implements InstructionSet {
    private final String MESSAGE_STRING = "Stars   Can Only Be\nTouched With a Gift";
    private final HKText MESSAGE;

    public InstructionSetLevel3(IEntity layer) {
        final Font font = AutomaticFontManager.getInstace().getFont(50, true);

        // The centre alignment lines up the two rows with each other, and setPosition then centres
        // the whole block across a width of 480.
        MESSAGE = new ShadowedText(0, 150, font, new TextOptions(HorizontalAlign.CENTER), MESSAGE_STRING);
        MESSAGE.setPosition((480f - MESSAGE.getWidth()) / 2f, MESSAGE.getY());

        MESSAGE.setAlpha(0f);

        layer.attachChild(MESSAGE);
    }

    @Override
    public void appearAnimation() {
        // Clearing the modifiers first makes a second call restart the timeline instead of
        // stacking a second one on top.
        clearModifiers();
        setAlpha(0f);

        float timeDelay = 1f;
        final float timeAlpha = 1f;

        // On the timeline, the text waits 1 s, fades in until 2 s, holds until 10 s and has faded
        // out by 11 s.
        final float timeAnimMsg1 = 8f;
        // Add the animation
        MESSAGE.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(timeDelay),
                new AlphaModifier(timeAlpha, 0f, 1),
                new DelayModifier(timeAnimMsg1),
                new AlphaModifier(timeAlpha, 1, 0f)
        ));
    }

    @Override
    public void dissapearAnimation() {
        // Clearing the modifiers stops any timeline still running, so it cannot raise the alpha
        // again during the fade-out.
        clearModifiers();
        final float timeAlpha = 0.5f;
        MESSAGE.registerEntityModifier(new AlphaModifier(timeAlpha, MESSAGE.getAlpha(), 0f));
    }

    private void clearModifiers() {
        MESSAGE.clearEntityModifiers();
    }

    private void setAlpha(float alpha) {
        MESSAGE.setAlpha(alpha);
    }
}
