/*
 * Provides three endless AndEngine loops for action objects: two pulse the scale between fixed
 * limits and one rocks the rotation. Each getter builds a new modifier, and every cycle lasts 5 s,
 * 2.5 s out and 2.5 s back.
 */
package heady.kidz.game.action_objects.utils;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

/** Here there is some general action object modifiers */
public class AOModifiers {
	
	/** Bright modifier */
	public static LoopEntityModifier getBrightModifier(){
		final float limitScale = 1.625f;
		final float limSupScale = 1.875f;
		final float time = 2.5f;
		// Pulses the scale between 1.625 and 1.875, a swing of 0.25 around 1.75.
		LoopEntityModifier modifier = new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(time, limitScale, limSupScale),
				new ScaleModifier(time, limSupScale, limitScale)));
		return modifier;
	}
	
	/** Bright star modifier */
	public static LoopEntityModifier getBrightStarModifier(){
		final float limitScale = 1.35f;
		final float limSupScale = 1.4f;
		final float time = 2.5f;
		// A gentler pulse, moving only 0.05 between 1.35 and 1.4.
		LoopEntityModifier modifier = new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(time, limitScale, limSupScale),
				new ScaleModifier(time, limSupScale, limitScale)));
		return modifier;
	}
	
	/** Dancing rotation */
	public static LoopEntityModifier getRotateDancingModifier(){
		final float time = 2.5f;
		final float rotInit = -15;
		final float rotFinal = 15;
		// Rocks through 30 degrees in total, from -15 to 15 and back.
		LoopEntityModifier modifier = new LoopEntityModifier(new SequenceEntityModifier(
				new RotationModifier(time, rotInit, rotFinal),
				new RotationModifier(time, rotFinal, rotInit)));
		return modifier;
	}
}
