// Stand-in for AndEngine's ParallelModifier: runs its modifiers together; it starts and ends with the longest.
package org.andengine.util.modifier;

import org.andengine.util.modifier.IModifier.IModifierListener;

public abstract class ParallelModifier<T> extends BaseModifier<T> implements IModifierListener<T> {
	protected final IModifier<T>[] mModifiers;
	private float mSecondsElapsed;
	private final float mDuration;

	@SafeVarargs
	public ParallelModifier(final IModifier<T> ... pModifiers) {
		this.mModifiers = pModifiers;
		// With no modifiers this stub fails here with ArrayIndexOutOfBoundsException, unlike
		// AndEngine, which throws IllegalArgumentException.
		IModifier<T> longest = pModifiers[0];
		for(final IModifier<T> modifier : pModifiers) {
			if(modifier.getDuration() > longest.getDuration()) {
				longest = modifier;
			}
		}
		this.mDuration = longest.getDuration();
		longest.addModifierListener(this);
	}

	@Override
	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if(this.mFinished) {
			return 0;
		}
		float secondsElapsedUsed = 0;
		for(int i = this.mModifiers.length - 1; i >= 0; i--) {
			secondsElapsedUsed = Math.max(secondsElapsedUsed, this.mModifiers[i].onUpdate(pSecondsElapsed, pItem));
		}
		this.mSecondsElapsed += secondsElapsedUsed;
		return secondsElapsedUsed;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mSecondsElapsed = 0;
		for(final IModifier<T> modifier : this.mModifiers) {
			modifier.reset();
		}
	}

	@Override
	public void onModifierStarted(final IModifier<T> pModifier, final T pItem) {
		this.onModifierStarted(pItem);
	}

	@Override
	public void onModifierFinished(final IModifier<T> pModifier, final T pItem) {
		this.mFinished = true;
		this.onModifierFinished(pItem);
	}
}
