/*
 * A sprite that, once built, loops a double pulse: two quick bounces followed by a longer rest.
 */
package heady.kidz.menu.main;

import heady.kidz.HeadyKidzActivity;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseLinear;

public class MenuJumper extends Sprite {

	public MenuJumper(float pX, float pY) {
		super(pX, pY, null,HeadyKidzActivity.VERTEX_BUFFER_OM);
		
		this.bounce();
	}
	
	private void bounce() {
		final float duration = 0.5f;
		final float scaleInit = 1;
		final float scaleGoal = 1.25f;
		// With duration 0.5, each pulse grows to 1.25 in 0.125 s and bounces back in 0.5 s. The
		// pulses are separated by 0.25 s, and the loop rests 1.0 s after the second one, so a full
		// cycle lasts 2.5 s.
		this.registerEntityModifier(
				new LoopEntityModifier(
					new SequenceEntityModifier(
							new ScaleModifier(duration/4, scaleInit, scaleGoal,EaseLinear.getInstance()),
							new ScaleModifier(duration, scaleGoal, scaleInit,EaseBounceOut.getInstance()),
							new DelayModifier(duration*2/4),
							new ScaleModifier(duration/4, scaleInit, scaleGoal,EaseLinear.getInstance()),
							new ScaleModifier(duration, scaleGoal, scaleInit,EaseBounceOut.getInstance()),
							new DelayModifier(6*duration/4+duration*2/4)
							))
		);
	}

}
