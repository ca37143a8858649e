// Stand-in for AndEngine's GLState: the no-op calls the game makes (nothing reaches GL).
package org.andengine.opengl.util;

public class GLState {
	private final float[] mModelViewProjectionGLMatrix = new float[16];

	public boolean enableDither() {
		return false;
	}

	public float[] getModelViewProjectionGLMatrix() {
		return this.mModelViewProjectionGLMatrix;
	}
}
