/*
 * Shows the level-five hint as one shadowed, centered text on a given layer and fades it in and
 * out with entity modifiers. The constructor builds the text and attaches it fully transparent.
 * appearAnimation and dissapearAnimation each clear any running modifiers first, so a new fade
 * never competes with an old one.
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

//
// Level 05
//
public class InstructionSetLevel5 implements InstructionSet{

	private final String MESSAGE_STRING = "Some Objects Can\nPierce Some Branches";
	
	private final HKText MESSAGE;
	
	public InstructionSetLevel5(IEntity layer){

	    final Font font = AutomaticFontManager.getInstace().getFont( 50, true );
		
		MESSAGE = new ShadowedText(0, 310, font, new TextOptions(HorizontalAlign.CENTER), MESSAGE_STRING);
		// Centers the text against a 480-wide layout while y stays at 310; a text 300 wide lands
		// at x = 90.
		MESSAGE.setPosition((480-MESSAGE.getWidth())/2, MESSAGE.getY());
		MESSAGE.setAlpha(0);
		layer.attachChild(MESSAGE);

	}	
	
	@Override
	public void appearAnimation() {
		
		clearModifiers();
		
		setAlpha(0f);
		
		final float timeDelay = 1f;
		final float timeAlpha = 1f;
		final float timeAnimMsg1 = 8f;
        
		// The sequence runs 11 s in total: wait 1 s, fade in 1 s, hold 8 s, then fade out 1 s.
		MESSAGE.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(timeDelay),
        		new AlphaModifier(timeAlpha, 0, 1),
        		new DelayModifier(timeAnimMsg1),
        		new AlphaModifier(timeAlpha, 1, 0)));
	}

	@Override
	public void dissapearAnimation() {
		
		clearModifiers();
		
		final float timeAlpha = .5f;

		// Starts from the text's current alpha, so interrupting the appear sequence mid-fade does
		// not jump to full opacity before fading.
		MESSAGE.registerEntityModifier(new AlphaModifier(timeAlpha, MESSAGE.getAlpha(), 0));
		
	}
	
	//**************************
	//	MINOR ROUTINES
	//**************************
	private void clearModifiers(){
		MESSAGE.clearEntityModifiers();
	}
	
	private void setAlpha(float alpha){
		MESSAGE.setAlpha(alpha);
	}

}
