/*
 * Keeps one lazily created texture manager whose assets come from the "game/" subfolder. Call
 * createInstance before getInstace, which returns null until then and again after destroyInstance.
 */
package heady.kidz.game.texture_managers;

import android.content.Context;

import heady.kidz.util.textures.AutomaticTextureManager;

import org.andengine.opengl.texture.TextureManager;

public class BgTextureManager extends AutomaticTextureManager {
	
	private static final String EXTRA_FOLDER = "game/";
	private static BgTextureManager instance = null;
	
	private BgTextureManager(Context pContext, TextureManager pTextureManager){
		super(pContext, pTextureManager, EXTRA_FOLDER);
	}
	
	public static void createInstance(Context pContext, TextureManager pTextureManager){
		// Later calls with other arguments are ignored while an instance exists.
		if(instance==null)
			instance = new BgTextureManager(pContext, pTextureManager);
	}
	
	public static BgTextureManager getInstace(){
		return instance;
	}
	
	public static void destroyInstance(){
		instance = null;
	}
}
