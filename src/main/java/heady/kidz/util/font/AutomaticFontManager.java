package heady.kidz.util.font;

import android.content.Context;
import android.graphics.Color;

import java.util.Hashtable;
import java.util.LinkedList;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * 
 *    Font manager easy fonts into the game
 *              
 * NOTE
 * The font has to exist on the assets/font/ folder
 * 
 * INIT
 * See the method creatInstace
 *    
 */
public class AutomaticFontManager {
	
	/**
	 * Pixel sizes for getFont. Each distinct size gets its own cached font and its own 256x256
	 * atlas.
	 */
	public static final int SMALL_FONT_SIZE = 50;
	public static final int MEDIUM_FONT_SIZE = 55;
	public static final int BIG_FONT_SIZE = 70;
	public static final int BIGBIG_FONT_SIZE = 100;

	
	//The name of the font in the assets/font/ folder, change only this
	private final String FONT_NAME = "GillSansMTPro-Condensed.otf";
	
	private static AutomaticFontManager instance = null;
	
	private final LinkedList<BitmapTextureAtlas> texturesL = new LinkedList<BitmapTextureAtlas>();

	/**
	 * Cache keyed by font size, so asking for the same size again reuses the loaded font instead
	 * of building another texture.
	 */
	protected final Hashtable<Integer, Font> fontHashtable = new Hashtable<Integer, Font>();
	protected final Hashtable<Integer, Font> fontStrokeHashtable = new Hashtable<Integer, Font>();

	protected final Context context;
	protected final FontManager fontManager;

	private final TextureManager textureManager;

	
	
	
	/**
	 * Constructor
	 */
	public AutomaticFontManager(final Context context, final TextureManager textureManager, final FontManager fontManager) {
		this.context = context;
		this.fontManager = fontManager;
		this.textureManager = textureManager;
	}

	
	/**
	 * Get the desire font
	 * 
	 * The stroke parameter is ignored: stroke fonts are disabled and the plain font is always returned.
	 */
	public Font getFont(final int fontSize, final boolean stroke) {
		
		// Fixed at false, so only fontHashtable is ever filled and the stroke argument has no
		// effect.
		final boolean strokeEnabled = false;
		
		Font font;
		
		if(strokeEnabled)
			font = fontStrokeHashtable.get(fontSize);
		else
			font = fontHashtable.get(fontSize);
		

		if (font == null) {
			
			// A new 256x256 bilinear atlas for each new size. All glyphs of that size must fit in
			// this fixed space.
			final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(this.textureManager, 256, 256, TextureOptions.BILINEAR);
			
			if(strokeEnabled) {
				font = FontFactory.createStrokeFromAsset(this.fontManager, fontTexture, this.context.getAssets(), "font/" + FONT_NAME, fontSize, true, Color.WHITE, 2, Color.BLACK);
				fontStrokeHashtable.put(fontSize, font);
			} else {
				font = FontFactory.createFromAsset(this.fontManager, fontTexture, this.context.getAssets(), "font/" + FONT_NAME, fontSize, true, Color.WHITE);
				fontHashtable.put(fontSize, font);
			}
			
			// Loads the font before it is returned. This runs once per size, since later calls hit
			// the cache.
			font.load();

			// Atlases are only collected here. Nothing in this class unloads them.
			texturesL.add(fontTexture);
		}

		return font;
	}
	

	
	
	
	
	/**
	 * 
	 * Create the instance of the AutomaticFont manager
	 * Call this method on the initializing method of the game
	 * 
	 * example: "getEngine().getFontManager()"
	 */
	public static void creatInstace(final Context context, final TextureManager textureManager, final FontManager fontManager) {
		// Later calls are ignored, so the first context and managers stay in use until
		// destroyInstance.
		if(instance == null) {
			instance = new AutomaticFontManager(context, textureManager, fontManager);
		}
	}
	
	
	/**
	 * 
	 * Get the instance of the font manager
	 * 
	 * MUST CALL creatInstace before
	 */
	public static AutomaticFontManager getInstace() {
		// Null before creatInstace or after destroyInstance.
		return instance;
	}
	
	
	
	
	/**
	 * 
	 * Destroy the instance of the font manager.
	 * 
	 * Remember it needs to be recreated to be able to use again
	 */
	public static void destroyInstance() {
		// Only drops the reference. Fonts and atlases already loaded are not unloaded here.
		instance = null;
	}
	
}
