package heady.kidz.game.texture_managers;

import android.content.Context;

import heady.kidz.util.textures.AutomaticTextureManager;

import org.andengine.opengl.texture.TextureManager;

/**
 * TexturesManager per la part uno de la instruccions
 * gestiona la carrega i descarrega del atlas
 *
 */
public class InstructionPart1TextureManager extends AutomaticTextureManager {
	
	//directori amb els les imatges de la instruccion (controls)
	private static final String EXTRA_FOLDER = "game/";
	//instancia privada
	private static InstructionPart1TextureManager instance = null;
	
	private InstructionPart1TextureManager(Context pContext, TextureManager pTextureManager){
		super(pContext, pTextureManager, EXTRA_FOLDER);
	}
	
	/**
	 * Only the first call creates the instance; later arguments are ignored until destroyInstance
	 * clears it.
	 */
	public static void createInstace(Context pContext, TextureManager pTextureManager){
		if(instance==null)
			instance = new InstructionPart1TextureManager(pContext, pTextureManager);
	}
	
	public static InstructionPart1TextureManager getInstace(){
		return instance;
	}
	
	/**
	 * Only drops the reference; getInstace returns null afterwards until createInstace runs again.
	 */
	public static void destroyInstance(){
		instance = null;
	}
}
