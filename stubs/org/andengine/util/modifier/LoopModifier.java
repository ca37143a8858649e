// Stand-in for AndEngine's LoopModifier: repeats its modifier a number of times, or endlessly (LOOP_CONTINUOUS).
package org.andengine.util.modifier;

import org.andengine.util.modifier.IModifier.IModifierListener;

public abstract class LoopModifier<T> extends BaseModifier<T> implements IModifierListener<T> {
	public static final int LOOP_CONTINUOUS = -1;

	protected final IModifier<T> mModifier;
	protected final int mLoopCount;
	private int mLoop;
	private float mSecondsElapsed;
	private final float mDuration;
	private boolean mModifierStartedCalled;
	private boolean mModifierFinishedCached;

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		// For LOOP_CONTINUOUS this stub reports a duration of -1, unlike AndEngine, which reports
		// Float.POSITIVE_INFINITY.
		this.mDuration = (pLoopCount == LOOP_CONTINUOUS) ? -1 : pModifier.getDuration() * pLoopCount;
		pModifier.addModifierListener(this);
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
			secondsElapsedRemaining -= this.mModifier.onUpdate(secondsElapsedRemaining, pItem);
			if(!this.mModifierFinishedCached) {
				break;
			}
			this.mModifierFinishedCached = false;
			this.mModifier.reset();
		}
		final float secondsElapsedUsed = pSecondsElapsed - secondsElapsedRemaining;
		this.mSecondsElapsed += secondsElapsedUsed;
		return secondsElapsedUsed;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mSecondsElapsed = 0;
		this.mModifierStartedCalled = false;
		this.mModifierFinishedCached = false;
		this.mFinished = false;
		this.mModifier.reset();
	}

	@Override
	public void onModifierStarted(final IModifier<T> pModifier, final T pItem) {
		if(!this.mModifierStartedCalled) {
			this.mModifierStartedCalled = true;
			this.onModifierStarted(pItem);
		}
	}

	@Override
	public void onModifierFinished(final IModifier<T> pModifier, final T pItem) {
		if(this.mLoopCount != LOOP_CONTINUOUS && ++this.mLoop >= this.mLoopCount) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		} else {
			this.mModifierFinishedCached = true;
		}
	}
}
