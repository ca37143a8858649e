/*
 * Stores a camera, a texture manager and a vertex buffer object manager once, then builds a new
 * GaussianObject from them on each createObject call. initialize must run before createObject,
 * which dereferences the stored instance; destroyInstance clears it so a later initialize can
 * supply new arguments.
 */
package heady.kidz.util.shaders;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GaussianObjectsFactory {
	private static GaussianObjectsFactory instance = null;	

	private Camera mCamera;
	private VertexBufferObjectManager vertexBuffer;
	private TextureManager textureManger;

	private GaussianObjectsFactory(Camera pCamera, TextureManager textureManger, VertexBufferObjectManager vBoM){
		
		this.vertexBuffer = vBoM;
		this.textureManger = textureManger;
		this.mCamera = pCamera;
	}


	public static void initialize(Camera pCamera, TextureManager textureManger,
			VertexBufferObjectManager vBoM){
		// Later calls are ignored while an instance exists, even when they pass different
		// arguments.
		if(instance == null)
			instance = new GaussianObjectsFactory(pCamera, textureManger, vBoM);
	}

	public static GaussianObject createObject(){
		
		return instance.getObject();
	}

	public static void destroyInstance()
	{
		instance = null;
	}

	private GaussianObject getObject(){	
		
		return new GaussianObject(mCamera, textureManger, vertexBuffer);
	}
}
