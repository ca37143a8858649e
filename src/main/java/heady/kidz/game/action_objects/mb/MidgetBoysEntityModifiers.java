/*
 * Builds AndEngine modifiers for midget boy effects: a scale bounce when hit, a squash when
 * jumping and a looping sway while searching for the jumper. Each call returns a new modifier, so
 * no instance is shared between entities. The sway's listeners check the boy's searching flag
 * whenever a step starts or finishes, so once searching ends the loop removes itself and puts the
 * rotation pivot back at the centre.
 */
package heady.kidz.game.action_objects.mb;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

/** Here there is some entity modifiers used by the midget boys */
public class MidgetBoysEntityModifiers {

	/** Modifier to apply to the midget body when the body gets slapped */
	public static SequenceEntityModifier getHitHeadModifier() {
		final float duration = 0.5f;
		final float change = 0.15f;
		final float normal = 1.0f;

		// Grows to 1.15 over 0.5 s with elastic easing, then shrinks back to 1.0 in 0.25 s,
		// lasting 0.75 s in all.
		return new SequenceEntityModifier(new ScaleModifier(duration, normal, normal + change, EaseElasticOut.getInstance()),
				new ScaleModifier(duration * 0.5f, normal + change, normal));
	}

	/** Modifier to apply to the midget body when it jumps */
	public static SequenceEntityModifier getJumpModifier() {
		final float duration = 0.5f;
		final float change = 0.15f;
		final float normal = 1.0f;

		// Scales up over 0.125 s, holds for 0.125 s, then returns over 0.25 s, totalling 0.5 s.
		return new SequenceEntityModifier(new ScaleModifier(duration * 0.25f, normal, normal + change),
				new DelayModifier(duration * 0.25f), new ScaleModifier(duration * 0.5f, normal + change, normal));
	}

	/** Modifier that repeats track [initial .. left .. initial .. right .. initial] for searching the jumper */
	public static LoopEntityModifier getSearchingModifier(final MidgetBoy mBoy) {
		final float duration = 0.25f;
		final float change = 20.0f;
		final float normal = 0.0f;
		// The pivot moves to half the width at y 0 so the sway swings around that point; the
		// listener restores the centre.
		mBoy.setRotationCenter(mBoy.getWidth() / 2, 0);

		// Each cycle is four 0.25 s steps, rotating 0 to 20 to 0 to -20 to 0 degrees, so one full
		// sway takes a second.
		return new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(duration, normal, normal + change,
				getSearchingModListener(mBoy)), new RotationModifier(duration, normal + change, normal, getSearchingModListener(mBoy)),
				new RotationModifier(duration, normal, normal - change, getSearchingModListener(mBoy)), new RotationModifier(duration,
						normal - change, normal, getSearchingModListener(mBoy))));
	}

	private static IEntityModifier.IEntityModifierListener getSearchingModListener(final MidgetBoy mBoy) {
		return new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, IEntity pItem) {
				// clearEntityModifiers removes every modifier on the boy, not only this loop.
				if (!mBoy.isSearchingJumper()) {
					mBoy.clearEntityModifiers();
					mBoy.setRotationCenter(mBoy.getWidth() / 2.0f, mBoy.getHeight() / 2.0f);
				}
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, IEntity pItem) {
				if (!mBoy.isSearchingJumper()) {
					mBoy.clearEntityModifiers();
					mBoy.setRotationCenter(mBoy.getWidth() / 2.0f, mBoy.getHeight() / 2.0f);
				}
			}
		};
	}

}
