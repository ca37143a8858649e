/*
 * Holds a single texture manager that reads from the "game/" subfolder. createInstance builds it,
 * getInstance reads it and destroyInstance drops it, so getInstance returns null outside that
 * window.
 */
package heady.kidz.game.texture_managers;

import android.content.Context;

import heady.kidz.util.textures.AutomaticTextureManager;

import org.andengine.opengl.texture.TextureManager;

public class TextureManagerJumperLauncher extends AutomaticTextureManager {
	
	private static final String EXTRA_FOLDER = "game/";
	
	private static TextureManagerJumperLauncher instance = null;
	
	
	private TextureManagerJumperLauncher(Context pContext, TextureManager pTextureManager) {
		super(pContext, pTextureManager, EXTRA_FOLDER);
	}
	
	
	public static void createInstance(Context context, TextureManager textureManager){
		if(instance == null){
			instance = new TextureManagerJumperLauncher(context, textureManager);
		}
	}
	
	public static TextureManagerJumperLauncher getInstance(){
		return instance;
	}
	
	public static void destroyInstance(){
		// This only clears the reference and releases no textures here, so a following
		// createInstance builds a fresh manager.
		instance = null;
	}
	
}
