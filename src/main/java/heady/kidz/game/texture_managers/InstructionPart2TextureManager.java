package heady.kidz.game.texture_managers;

import android.content.Context;

import heady.kidz.util.textures.AutomaticTextureManager;

import org.andengine.opengl.texture.TextureManager;

/**
 * TexturesManager per la part dos de la instruccions
 * gestiona la carrega i descarrega del atlas
 *
 */
public class InstructionPart2TextureManager extends AutomaticTextureManager {
	
	//directori amb els les imatges de la instruccion (controls)
	private static final String EXTRA_FOLDER = "game/";
	//instancia privada
	private static InstructionPart2TextureManager instance = null;
	
	private InstructionPart2TextureManager(Context pContext, TextureManager pTextureManager){
		super(pContext, pTextureManager, EXTRA_FOLDER);
	}
	
	/**
	 * Only the first call creates the instance; a second call with another context has no effect.
	 */
	public static void createInstace(Context pContext, TextureManager pTextureManager){
		if(instance==null)
			instance = new InstructionPart2TextureManager(pContext, pTextureManager);
	}
	
	public static InstructionPart2TextureManager getInstace(){
		return instance;
	}
	
	/**
	 * Clears the reference only; getInstace returns null until createInstace is called again.
	 */
	public static void destroyInstance(){
		instance = null;
	}

}
