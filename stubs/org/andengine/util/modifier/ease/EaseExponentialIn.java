// Stand-in for AndEngine's EaseExponentialIn: slow start, growing exponentially.
package org.andengine.util.modifier.ease;

public class EaseExponentialIn implements IEaseFunction {
	private static EaseExponentialIn INSTANCE;

	private EaseExponentialIn() {
	}

	public static EaseExponentialIn getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseExponentialIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return (p == 0) ? 0 : (float) Math.pow(2, 10 * (p - 1)) - 0.001f;
	}
}
