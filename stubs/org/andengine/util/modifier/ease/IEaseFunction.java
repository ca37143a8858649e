// Stand-in for AndEngine's IEaseFunction (the engine is not rebuilt here): maps time into a modifier's progress.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
