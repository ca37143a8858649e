package heady.kidz.game.texture_managers;

import android.content.Context;

import heady.kidz.util.textures.AutomaticTextureManager;

import org.andengine.opengl.texture.TextureManager;

/**
 * Gestiona els textures de les particules
 *
 */
public class TexturesManagerParticles extends AutomaticTextureManager {
	
	//extra folder amb els textures
	private static final String EXTRA_FOLDER = "game/";
	//instancia singleton
	private static TexturesManagerParticles instance = null;
	
	//constructor privat per singleton
	private TexturesManagerParticles(Context pContext, TextureManager pTextureManager) {
		super(pContext, pTextureManager, EXTRA_FOLDER);
	}
	
	/**
	 * Crea la instancia privada, si es null
	 * @param pContext
	 * @param pTextureManager
	 */
	public static void createInstance(Context pContext, TextureManager pTextureManager){
		// The guard keeps a single instance; a second call with another context has no effect.
		if(instance==null)
			instance = new TexturesManagerParticles(pContext, pTextureManager);
	}
	
	public static TexturesManagerParticles getInstance(){
		return instance;
	}
	
	/**
	 * Clears the reference only, so the next createInstance builds a fresh manager.
	 */
	public static void destroyInstance(){
		instance = null;
	}

}
