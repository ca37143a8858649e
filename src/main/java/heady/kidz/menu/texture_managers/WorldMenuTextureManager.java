/*
 * Keeps a single shared texture manager for the world menu, set up with the menu/ folder and
 * world_menu.xml. createInstance must precede getInstance, which returns null before creation and
 * after destroyInstance.
 */
package heady.kidz.menu.texture_managers;

import android.content.Context;

import heady.kidz.util.textures.AutomaticTextureManager;

import org.andengine.opengl.texture.TextureManager;

public class WorldMenuTextureManager extends AutomaticTextureManager {
    private static WorldMenuTextureManager worldMenuTextureManager;
    private static final String EXTRA_FOLDER = "menu/";
    private static final String NAME_XML = "world_menu.xml";

    /**
     * Private, so instances exist only through createInstance.
     */
    private WorldMenuTextureManager(Context context, TextureManager textureManager) {
        super(context, textureManager, EXTRA_FOLDER, NAME_XML);
    }

    public static void createInstance(Context context, TextureManager textureManager) {
        // Repeated calls do nothing while an instance is held, even with different arguments.
        if (worldMenuTextureManager == null)
            worldMenuTextureManager = new WorldMenuTextureManager(context, textureManager);
    }

    public static WorldMenuTextureManager getInstance() {
        return worldMenuTextureManager;
    }

    public static void destroyInstance() {
        // Only clears the reference; a later createInstance makes a new manager.
        worldMenuTextureManager = null;
    }
}
