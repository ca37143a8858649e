package heady.kidz.util.shaders;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Holds what a two-pass blur of the screen needs: the camera that sets its size, and the managers
 * its render textures and sprites are created with.
 */
public class GaussianObject {

	private final Camera mCamera;
	private final TextureManager mTextureManager;
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public GaussianObject(final Camera pCamera, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mCamera = pCamera;
		this.mTextureManager = pTextureManager;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}
}
