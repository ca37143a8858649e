// Stand-in for the GLES2 TexturedMesh primitive (the engine is not rebuilt here): a textured shape from vertices, draws nothing.
package org.andengine.entity.primitive;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TexturedMesh extends Mesh {
	public TexturedMesh(final float pX, final float pY, final float[] pBufferData, final int pVertexCount, final DrawMode pDrawMode, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
	}
}
