package heady.kidz.game.texture_managers;

import android.content.Context;

import heady.kidz.util.textures.AutomaticTextureManager;

import org.andengine.opengl.texture.TextureManager;

/**
 * Es turó simpre per els sprites dels objectes del joc, i els sprites
 * de la resta del joc
 *
 */
public class ActionObjectsTexturesGame extends AutomaticTextureManager {

	//extra folder amb els textures
	private static final String EXTRA_FOLDER = "game/";
	//instancia singleton
	private static ActionObjectsTexturesGame instance = null;
	
	//constructor privat per singleton
	private ActionObjectsTexturesGame(Context pContext, TextureManager pTextureManager) {
		super(pContext, pTextureManager, EXTRA_FOLDER);
	}
	
	/**
	 * Crea la instancia privada, si es null
	 * @param pContext
	 * @param pTextureManager
	 */
	public static void createInstance(Context pContext, TextureManager pTextureManager){
		// Later calls are ignored while an instance exists, so the first context and texture
		// manager stay in use until destroyInstance.
		if(instance==null)
			instance = new ActionObjectsTexturesGame(pContext, pTextureManager);
	}
	
	/**
	 * Returns null before createInstance or after destroyInstance.
	 */
	public static ActionObjectsTexturesGame getInstance(){
		return instance;
	}
	
	public static void destroyInstance(){
		instance = null;
	}
}
