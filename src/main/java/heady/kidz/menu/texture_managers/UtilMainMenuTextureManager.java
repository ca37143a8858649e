/*
 * Provides one process-wide texture manager for the utility menu, passing the menu/ folder and
 * util_menu.xml to AutomaticTextureManager. Callers must run createInstance first; getInstance
 * yields null before that and after destroyInstance.
 */
package heady.kidz.menu.texture_managers;

import android.content.Context;

import heady.kidz.util.textures.AutomaticTextureManager;

import org.andengine.opengl.texture.TextureManager;

public class UtilMainMenuTextureManager extends AutomaticTextureManager {
    private static UtilMainMenuTextureManager utilMainMenuTextureManager;
    private static final String EXTRA_FOLDER = "menu/";
    private static final String NAME_XML = "util_menu.xml";

    /**
     * Private, leaving createInstance as the only source of instances.
     */
    private UtilMainMenuTextureManager(Context context, TextureManager textureManager) {
        super(context, textureManager, EXTRA_FOLDER, NAME_XML);
    }

    public static void createInstance(Context context, TextureManager textureManager) {
        // Ignored when an instance already exists, so the first context and texture manager win.
        if (utilMainMenuTextureManager == null)
            utilMainMenuTextureManager = new UtilMainMenuTextureManager(context, textureManager);
    }

    public static UtilMainMenuTextureManager getInstance() {
        return utilMainMenuTextureManager;
    }

    public static void destroyInstance() {
        // Drops the static reference; the next createInstance constructs a new manager.
        utilMainMenuTextureManager = null;
    }
}
