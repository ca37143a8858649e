// Stand-in for AndEngine's EaseElasticOut: overshoots the end and oscillates around it, dying out.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static EaseElasticOut INSTANCE;

	private EaseElasticOut() {
	}

	public static EaseElasticOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseElasticOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		if(pSecondsElapsed == 0) {
			return 0;
		}
		if(pSecondsElapsed == pDuration) {
			return 1;
		}
		final float p = pDuration * 0.3f;
		final float s = p / 4;
		return 1 + (float) Math.pow(2, -10 * pSecondsElapsed / pDuration) * (float) Math.sin((pSecondsElapsed - s) * 2 * Math.PI / p);
	}
}
