// Stand-in for AndEngine's SequenceModifier: runs its modifiers one after another, carrying leftover time into the next.
package org.andengine.util.modifier;

import org.andengine.util.modifier.IModifier.IModifierListener;

public abstract class SequenceModifier<T> extends BaseModifier<T> implements IModifierListener<T> {
	protected final IModifier<T>[] mSubSequenceModifiers;
	private int mCurrentSubSequenceModifierIndex;
	private float mSecondsElapsed;
	private final float mDuration;

	@SafeVarargs
	public SequenceModifier(final IModifier<T> ... pModifiers) {
		this.mSubSequenceModifiers = pModifiers;
		float duration = 0;
		for(final IModifier<T> modifier : pModifiers) {
			duration += modifier.getDuration();
		}
		this.mDuration = duration;
		// With no modifiers this stub fails here with ArrayIndexOutOfBoundsException, unlike
		// AndEngine, which throws IllegalArgumentException.
		pModifiers[0].addModifierListener(this);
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
		float secondsElapsedRemaining = pSecondsElapsed;
		while(secondsElapsedRemaining > 0 && !this.mFinished) {
			final int index = this.mCurrentSubSequenceModifierIndex;
			secondsElapsedRemaining -= this.mSubSequenceModifiers[index].onUpdate(secondsElapsedRemaining, pItem);
			if(index == this.mCurrentSubSequenceModifierIndex) {
				break;
			}
		}
		final float secondsElapsedUsed = pSecondsElapsed - secondsElapsedRemaining;
		this.mSecondsElapsed += secondsElapsedUsed;
		return secondsElapsedUsed;
	}

	@Override
	public void reset() {
		for(final IModifier<T> modifier : this.mSubSequenceModifiers) {
			modifier.removeModifierListener(this);
			modifier.reset();
		}
		this.mSubSequenceModifiers[0].addModifierListener(this);
		this.mCurrentSubSequenceModifierIndex = 0;
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}

	@Override
	public void onModifierStarted(final IModifier<T> pModifier, final T pItem) {
		if(this.mCurrentSubSequenceModifierIndex == 0) {
			this.onModifierStarted(pItem);
		}
	}

	@Override
	public void onModifierFinished(final IModifier<T> pModifier, final T pItem) {
		pModifier.removeModifierListener(this);
		this.mCurrentSubSequenceModifierIndex++;
		if(this.mCurrentSubSequenceModifierIndex < this.mSubSequenceModifiers.length) {
			this.mSubSequenceModifiers[this.mCurrentSubSequenceModifierIndex].addModifierListener(this);
		} else {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
	}
}
