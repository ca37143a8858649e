// Stand-in for AndEngine's MathUtils: degree and radian conversion.
package org.andengine.util.math;

public class MathUtils {
	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}

	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}
}
