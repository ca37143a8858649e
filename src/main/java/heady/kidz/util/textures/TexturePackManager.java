/*
 * Keeps one TexturePacker pack per marker class, keyed by the Class object, and uploads or drops
 * their textures on request. The constructor parses every pack's XML but uploads none; loadTexture
 * later moves each pack between loaded and unloaded and remembers which state it is in. Region
 * getters look up the pack library by the same class. createInstance must run before getInstance,
 * createEmptyTexture or any static caller such as TexturePackerLoader, because all of them go
 * through the static instance.
 */
package heady.kidz.util.textures;

import android.content.res.AssetManager;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.util.textures.helmets.Helmets1;
import heady.kidz.util.textures.helmets.Helmets2;
import heady.kidz.util.textures.ids.backgrounds.stage1.SetStage1;
import heady.kidz.util.textures.ids.backgrounds.stage1.SkyStage1_1024;
import heady.kidz.util.textures.ids.backgrounds.stage1.SkyStage1_2048;
import heady.kidz.util.textures.ids.backgrounds.stage1.TreeStage1_1024;
import heady.kidz.util.textures.ids.backgrounds.stage1.TreeStage1_2048;
import heady.kidz.util.textures.ids.backgrounds.stage2.Set1Stage2;
import heady.kidz.util.textures.ids.backgrounds.stage2.SkyStage2_1024;
import heady.kidz.util.textures.ids.backgrounds.stage2.SkyStage2_2048;
import heady.kidz.util.textures.ids.backgrounds.stage2.TreeStage2_1024;
import heady.kidz.util.textures.ids.backgrounds.stage2.TreeStage2_2048;
import heady.kidz.util.textures.ids.backgrounds.stage3.Set1Stage3;
import heady.kidz.util.textures.ids.backgrounds.stage3.SkyStage3_1024;
import heady.kidz.util.textures.ids.backgrounds.stage3.SkyStage3_2048;
import heady.kidz.util.textures.ids.backgrounds.stage3.TreeStage3_1024;
import heady.kidz.util.textures.ids.backgrounds.stage3.TreeStage3_2048;
import heady.kidz.util.textures.ids.backgrounds.stage4.Set1Stage4;
import heady.kidz.util.textures.ids.backgrounds.stage4.SkyStage4_1024;
import heady.kidz.util.textures.ids.backgrounds.stage4.SkyStage4_2048;
import heady.kidz.util.textures.ids.backgrounds.stage4.TreeStage4_1024;
import heady.kidz.util.textures.ids.backgrounds.stage4.TreeStage4_2048;
import heady.kidz.util.textures.ids.game.GameTextureSet1;
import heady.kidz.util.textures.ids.game.GameTextureSet2;
import heady.kidz.util.textures.ids.menu.MenuBackgroundSet1;
import heady.kidz.util.textures.ids.menu.MenuBackgroundSet2;
import heady.kidz.util.textures.ids.menu.MenuBackgroundSet3;
import heady.kidz.util.textures.ids.menu.MenuBackgroundSet4;
import heady.kidz.util.textures.ids.menu.MenuTextureSet1;
import heady.kidz.util.textures.ids.menu.MenuTextureSet2;
import heady.kidz.util.textures.ids.sketches.SketchStage1;
import heady.kidz.util.textures.ids.sketches.SketchStage2;
import heady.kidz.util.textures.ids.sketches.SketchStage3;
import heady.kidz.util.textures.ids.sketches.SketchStage4;
import heady.kidz.util.textures.ids.sprites.SpritesPack;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

public class TexturePackManager {
    private static TexturePackManager instance;
    /**
     * The three tables share keys: a class is put into all of them together, or into none if its
     * XML fails to parse.
     */
    private final Hashtable<Class<?>, TexturePackTextureRegionLibrary> TEXTURELIB_PACKS = new Hashtable<Class<?>, TexturePackTextureRegionLibrary>();
    private final Hashtable<Class<?>, TexturePack> TEXTURE_PACKS = new Hashtable<Class<?>, TexturePack>();
    /**
     * False for every pack right after construction, and flipped only by loadTexture.
     */
    private final Hashtable<Class<?>, Boolean> IS_LOADED = new Hashtable<Class<?>, Boolean>();
    private final AssetManager ASSET_MANAGER;
    private final TextureManager TEXTURE_MANAGER;
    /**
     * Folder that the one-argument createTexturePack reads, so each setFolder call governs the
     * registrations that follow it.
     */
    private String folder;

    private TexturePackManager(TextureManager TEXTURE_MANAGER, AssetManager ASSET_MANAGER) {
        this.ASSET_MANAGER = ASSET_MANAGER;
        this.TEXTURE_MANAGER = TEXTURE_MANAGER;

        // Order matters here: each setFolder call must come before the classes whose XML sits in
        // that folder.
        setFolder("menu/");
        createTexturePack(MenuTextureSet1.class);
        createTexturePack(MenuTextureSet2.class);
        createTexturePack(MenuBackgroundSet1.class);
        createTexturePack(MenuBackgroundSet2.class);
        createTexturePack(MenuBackgroundSet3.class);
        createTexturePack(MenuBackgroundSet4.class);

        setFolder("sprites/");
        createTexturePack(SpritesPack.class);

        setFolder("game/");
        createTexturePack(GameTextureSet1.class);
        createTexturePack(GameTextureSet2.class);

        setFolder("sketches/");
        createTexturePack(SketchStage1.class);
        createTexturePack(SketchStage2.class);
        createTexturePack(SketchStage3.class);
        createTexturePack(SketchStage4.class);

        setFolder("helmets/");
        createTexturePack(Helmets1.class);
        createTexturePack(Helmets2.class);

        setFolder("backgrounds/stage1/");
        createTexturePack(SetStage1.class);
        // Only one size variant of each tree and sky pack is registered. Example: a limit of 1024
        // registers the _1024 classes, while 2048 or more registers the _2048 ones. Callers must
        // apply the same test to pick a class that exists in the tables.
        if (HeadyKidzActivity.MAX_TEXTURE_SIZE < 2048) {
            createTexturePack(TreeStage1_1024.class);
            createTexturePack(SkyStage1_1024.class);
        } else {
            createTexturePack(TreeStage1_2048.class);
            createTexturePack(SkyStage1_2048.class);
        }

        setFolder("backgrounds/stage2/");
        createTexturePack(Set1Stage2.class);
        if (HeadyKidzActivity.MAX_TEXTURE_SIZE < 2048) {
            createTexturePack(TreeStage2_1024.class);
            createTexturePack(SkyStage2_1024.class);
        } else {
            createTexturePack(TreeStage2_2048.class);
            createTexturePack(SkyStage2_2048.class);
        }

        setFolder("backgrounds/stage3/");
        createTexturePack(Set1Stage3.class);
        if (HeadyKidzActivity.MAX_TEXTURE_SIZE < 2048) {
            createTexturePack(TreeStage3_1024.class);
            createTexturePack(SkyStage3_1024.class);
        } else {
            createTexturePack(TreeStage3_2048.class);
            createTexturePack(SkyStage3_2048.class);
        }

        setFolder("backgrounds/stage4/");
        createTexturePack(Set1Stage4.class);
        if (HeadyKidzActivity.MAX_TEXTURE_SIZE < 2048) {
            createTexturePack(TreeStage4_1024.class);
            createTexturePack(SkyStage4_1024.class);
        } else {
            createTexturePack(TreeStage4_2048.class);
            createTexturePack(SkyStage4_2048.class);
        }
    }

    /**
     * Acts only when the requested state differs from the recorded one, so repeated calls are
     * cheap. Example: (X, true) on a fresh pack uploads it, a second (X, true) does nothing, and
     * then (X, false) unloads it. The class must be one the constructor registered, otherwise the
     * pack lookup yields null.
     */
    public void loadTexture(Class<?> CLASS, boolean load) {
        Boolean isLoaded = IS_LOADED.get(CLASS);
        boolean state = isLoaded == null ? false : isLoaded.booleanValue();
        if (load != state) {
            // The new state is recorded before the upload or unload call runs.
            IS_LOADED.put(CLASS, load);
            TexturePack texturePack = TEXTURE_PACKS.get(CLASS);
            if (load)
                texturePack.loadTexture();
            else
                texturePack.unloadTexture();
        }
    }

    public TextureManager getTextureManager() {
        return TEXTURE_MANAGER;
    }

    public static void createInstance(TextureManager TEXTURE_MANAGER, AssetManager ASSET_MANAGER) {
        // The first call wins; later calls are ignored, even with other managers, until
        // destroyInstance clears the reference.
        if (instance == null) {
            instance = new TexturePackManager(TEXTURE_MANAGER, ASSET_MANAGER);
        }
    }

    public static TexturePackManager getInstance() {
        return instance;
    }

    /**
     * Only drops the reference; pack textures keep the state loadTexture last gave them.
     */
    public static void destroyInstance() {
        instance = null;
    }

    /**
     * Depends on createInstance having run, since it takes its texture manager from the static
     * instance. Returns null if building the texture throws an IOException.
     */
    public static ITexture createEmptyTexture() {
        BitmapTexture texture;
        try {
            // Backed by an endless stream of zero bytes
            texture = new BitmapTexture(instance.getTextureManager(), new IInputStreamOpener() {

                @Override
                public InputStream open() throws IOException {
                    return new InputStream() {
                        @Override
                        public int read() throws IOException {
                            return 0;
                        }
                    };
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return texture;
    }

    public ITextureRegion getTextureRegion(Class<?> CLASS, int ID) {
        TexturePackTextureRegionLibrary texturePackLibrary = TEXTURELIB_PACKS.get(CLASS);
        return texturePackLibrary.get(ID);
    }

    public ITiledTextureRegion getTiledTextureRegion(Class<?> CLASS, int TILE_ID) {
        TexturePackTextureRegionLibrary texturePackLibrary = TEXTURELIB_PACKS.get(CLASS);
        // Treats the region as a single tile, the same as the four-argument form with 1 column and
        // 1 row.
        return texturePackLibrary.get(TILE_ID, 1, 1);
    }

    public ITiledTextureRegion getTiledTextureRegion(Class<?> CLASS, int ID, int columns, int rows) {
        TexturePackTextureRegionLibrary texturePackLibrary = TEXTURELIB_PACKS.get(CLASS);
        // The result is cast to TiledTextureRegion, so the library must return that concrete type,
        // and the region is tagged with the ID it came from.
        ITiledTextureRegion tiledTextureRegion = texturePackLibrary.get(ID, columns, rows);
        ((TiledTextureRegion) tiledTextureRegion).setID(ID);
        return tiledTextureRegion;
    }

    private void setFolder(String folder) {
        this.folder = folder;
    }

    private void createTexturePack(Class<?> CLASS) {
        // The XML name comes from the class's simple name. Example: MenuTextureSet1 under "menu/"
        // loads "MenuTextureSet1.xml" with "gfx/menu/" as the loader's base path.
        createTexturePack(CLASS, folder, CLASS.getSimpleName() + ".xml");
    }

    private void createTexturePack(Class<?> CLASS, String EXTRA_FOLDER, String NAME_XML) {
        // A class that is already registered is skipped, so a duplicate createTexturePack call
        // keeps the first pack.
        if (TEXTURE_PACKS.get(CLASS) == null) {
            try {
                TexturePack spritesheetTexturePack = new TexturePackLoader(TEXTURE_MANAGER, "gfx/" + EXTRA_FOLDER)
                        .loadFromAsset(ASSET_MANAGER, NAME_XML);
                TexturePackTextureRegionLibrary texturePackLibrary = spritesheetTexturePack
                        .getTexturePackTextureRegionLibrary();

                TEXTURE_PACKS.put(CLASS, spritesheetTexturePack);
                TEXTURELIB_PACKS.put(CLASS, texturePackLibrary);
                // Parsed packs start out unloaded, and their texture upload waits for loadTexture.
                IS_LOADED.put(CLASS, false);

            } catch (TexturePackParseException e) {
                // On a parse error the class stays out of all three tables.
                Debug.e(e);
            }
        }
    }

}
