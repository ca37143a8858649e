package heady.kidz.menu.level;

import android.content.Context;

import heady.kidz.util.font.AutomaticFontManager;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;

/**
 * Is managed automatically.
 * 
 */
public class LevelFontManager extends AutomaticFontManager {
	/* CLASS ATTRIBUTES */
	//Sizes
	public static final int MEDIUM_SIZE = 42;
	/**
	 * LevelGrid uses this size for the level numbers.
	 */
	public static final int SMALL_SIZE = 36;
	//Singleton
	private static LevelFontManager levelFontManager;
	
	/**
	 * Instantiate LevelFontManager.
	 * @param context
	 * @param textureManager
	 * @param fontManager
	 */
	public LevelFontManager(Context context, TextureManager textureManager, FontManager fontManager){
		super(context, textureManager, fontManager);
	}

	/**
	 * Create an instance of LevelFontManager using <i>param</i>.
	 * @param context
	 * @param textureManager
	 * @param fontManager
	 */
	public static void createInstance(Context context, TextureManager textureManager, FontManager fontManager){
		// This does nothing when an instance exists, and the arguments are then ignored. Call
		// destroyInstance() first to rebuild with new managers.
		if (levelFontManager == null){
			levelFontManager = new LevelFontManager(context, textureManager, fontManager);
		}
	}
	
	/**
	 * Return LevelFontManager singleton.
	 * @return LevelFontManager
	 */
	public static LevelFontManager getInstance(){
		// Null before createInstance() or after destroyInstance(). LevelGrid dereferences it, so
		// it must exist before a LevelMenu is built.
		return levelFontManager;
	}
	
	/**
	 * Destroy LevelFontManager to set to null.
	 */
	public static void destroyInstance(){
		levelFontManager = null;
	} 
}
