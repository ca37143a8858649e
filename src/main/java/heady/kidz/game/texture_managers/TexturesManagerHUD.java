/*
 * Provides one shared texture manager for the heads-up display, loading from the "game/"
 * subfolder. createInstance builds it on the first call, and getInstance returns null before that
 * or after destroyInstance.
 */
package heady.kidz.game.texture_managers;

import android.content.Context;

import heady.kidz.util.textures.AutomaticTextureManager;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;

/**
 * 
 * Textur que per el hud nomes 
 *
 */
public class TexturesManagerHUD extends AutomaticTextureManager {

	private static final String EXTRA_FOLDER = "game/";
	
	private static TexturesManagerHUD instance = null;

	@SuppressWarnings("unused")
	private TexturesManagerHUD(Context pContext, TextureManager pTextureManager, FontManager pFontManager) {
		super(pContext, pTextureManager, EXTRA_FOLDER);
		createTextures();
	}
	
	private void createTextures() {
	}
	
	public static void createInstance(Context context, TextureManager textureManager, FontManager fontManager){
		// Because of the null check, the context and managers passed on later calls are ignored
		// while an instance exists.
		if(instance == null){
			instance = new TexturesManagerHUD(context, textureManager, fontManager);
		}
	}
	
	public static TexturesManagerHUD getInstance(){
		return instance;
	}
	
	public static void destroyInstance(){
		instance = null;
	}
	
}
