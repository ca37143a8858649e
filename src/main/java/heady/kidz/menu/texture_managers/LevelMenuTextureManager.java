/*
 * Keeps one shared texture manager for the level menu, built on AutomaticTextureManager with the
 * menu/ folder and level_menu.xml. Call createInstance before getInstance, which returns null
 * until then and again after destroyInstance.
 */
package heady.kidz.menu.texture_managers;

import android.content.Context;

import heady.kidz.util.textures.AutomaticTextureManager;

import org.andengine.opengl.texture.TextureManager;

public class LevelMenuTextureManager extends AutomaticTextureManager {
    private static LevelMenuTextureManager levelMenuTextureManager;
    private static final String EXTRA_FOLDER = "menu/";
    private static final String NAME_XML = "level_menu.xml";

    /**
     * Private, so the shared object can only come from createInstance.
     */
    private LevelMenuTextureManager(Context context, TextureManager textureManager) {
        super(context, textureManager, EXTRA_FOLDER, NAME_XML);
    }

    public static void createInstance(Context context, TextureManager textureManager) {
        // A second call while an instance exists is ignored, even with a different context or
        // texture manager.
        if (levelMenuTextureManager == null)
            levelMenuTextureManager = new LevelMenuTextureManager(context, textureManager);
    }

    public static LevelMenuTextureManager getInstance() {
        return levelMenuTextureManager;
    }

    public static void destroyInstance() {
        // Only drops the static reference; a later createInstance builds a fresh one.
        levelMenuTextureManager = null;
    }
}
