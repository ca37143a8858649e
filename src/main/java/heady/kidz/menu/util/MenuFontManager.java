/*
 * Keeps one shared AutomaticFontManager for the menus, created from a context, texture manager and
 * font manager and cleared by destroyInstance. getInstance returns null outside that window. The
 * two size constants are public for callers to use.
 */
package heady.kidz.menu.util;

import android.content.Context;

import heady.kidz.util.font.AutomaticFontManager;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;

public class MenuFontManager extends AutomaticFontManager {
    public static final int MEDIUM_SIZE = 42;
    public static final int SMALL_SIZE = 36;

    private static MenuFontManager menuFontManager;

    /**
     * Public, so a separate instance can also be built apart from the shared one.
     */
    public MenuFontManager(Context context, TextureManager textureManager, FontManager fontManager) {
        super(context, textureManager, fontManager);
    }

    public static void createInstance(Context context, TextureManager textureManager, FontManager fontManager) {
        // Ignored while an instance exists, so later arguments have no effect.
        if (menuFontManager == null) menuFontManager = new MenuFontManager(context, textureManager, fontManager);
    }

    public static MenuFontManager getInstance() {
        return menuFontManager;
    }

    public static void destroyInstance() {
        menuFontManager = null;
    }
}
