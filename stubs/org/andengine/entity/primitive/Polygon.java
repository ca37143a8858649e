// Stand-in for the GLES2 Polygon primitive (the engine is not rebuilt here): a shape from vertices, draws nothing.
package org.andengine.entity.primitive;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Polygon extends Mesh {
	public Polygon(final float pX, final float pY, final float[] pVertexX, final float[] pVertexY, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
	}
}
