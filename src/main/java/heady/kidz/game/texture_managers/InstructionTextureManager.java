package heady.kidz.game.texture_managers;

import android.content.Context;

import heady.kidz.util.textures.AutomaticTextureManager;

import org.andengine.opengl.texture.TextureManager;

/**
 * TexturesManager pels triangles de les instruccions
 * i les instruccions el contacte
 *
 */
public class InstructionTextureManager extends AutomaticTextureManager {
	
	//directori amb els les imatges de la instruccion (controls)
	private static final String EXTRA_FOLDER = "game/";
	//instancia privada
	private static InstructionTextureManager instance = null;
	
	private InstructionTextureManager(Context pContext, TextureManager pTextureManager){
		super(pContext, pTextureManager, EXTRA_FOLDER);
	}
	
	/**
	 * Creates the instance once; later calls keep the first context and texture manager.
	 */
	public static void createInstace(Context pContext, TextureManager pTextureManager){
		if(instance==null)
			instance = new InstructionTextureManager(pContext, pTextureManager);
	}
	
	public static InstructionTextureManager getInstace(){
		return instance;
	}
	
	/**
	 * After this, getInstace returns null until createInstace runs again.
	 */
	public static void destroyInstance(){
		instance = null;
	}

}
