/*
 * Holds a single shared texture manager for the main menu, configured with the menu/ folder and
 * main_menu.xml. getInstance returns null before createInstance and after destroyInstance, so the
 * calls must come in that order.
 */
package heady.kidz.menu.texture_managers;

import android.content.Context;

import heady.kidz.util.textures.AutomaticTextureManager;

import org.andengine.opengl.texture.TextureManager;

public class MainMenuTextureManager extends AutomaticTextureManager {
    private static MainMenuTextureManager mainMenuTextureManager;
    private static final String EXTRA_FOLDER = "menu/";
    private static final String NAME_XML = "main_menu.xml";

    /**
     * Private so that createInstance is the only way to get an instance.
     */
    private MainMenuTextureManager(Context context, TextureManager textureManager) {
        super(context, textureManager, EXTRA_FOLDER, NAME_XML);
    }

    public static void createInstance(Context context, TextureManager textureManager) {
        // Later calls are no-ops while an instance is held, whatever arguments they pass.
        if (mainMenuTextureManager == null)
            mainMenuTextureManager = new MainMenuTextureManager(context, textureManager);
    }

    public static MainMenuTextureManager getInstance() {
        return mainMenuTextureManager;
    }

    public static void destroyInstance() {
        // Clears the static reference only; createInstance can then build a new manager.
        mainMenuTextureManager = null;
    }
}
