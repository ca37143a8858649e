/*
 * Turns image assets under "gfx/" plus a subfolder into AndEngine texture regions, in one of two
 * modes chosen by constructor. The three-argument form loads single images on demand. Each one
 * goes into its own BitmapTexture, or is packed as a tiled region into one shared 1024x1024 atlas,
 * and results are cached by asset name. The four-argument form parses a TexturePacker XML once and
 * then serves regions by numeric ID from its library. Tile layouts must be registered through
 * setTiledTRattributes before the first tiled request for that name, because the region is cached
 * after it is built.
 */
package heady.kidz.util.textures;

import android.content.Context;

import heady.kidz.HeadyKidzActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.LinkedList;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

public class AutomaticTextureManager {
    /**
     * Every BitmapTexture created by getTextureRegion(String) is appended here, one per cache miss
     * that succeeds.
     */
    private final LinkedList<ITexture> textures;

    protected final Context context;
    /**
     * Cache keyed by asset name; a hit skips reading the asset and uploading the texture again.
     */
    protected final Hashtable<String, ITextureRegion> textureRegionHashtable;
    protected final Hashtable<String, ITiledTextureRegion> tiledTextureRegionHashtable;
    /**
     * Column and row layouts keyed by asset name, read only when a tiled region is first built for
     * that name.
     */
    private final Hashtable<String, TiledTRAttributes> ttRattributesHastable;
    /**
     * Joined directly to "gfx/" and to asset names with no separator, so it needs a trailing
     * slash: "menu/" with "a.png" gives "gfx/menu/a.png".
     */
    protected String EXTRA_FOLDER;
    /**
     * One atlas shared by every tiled region this manager builds, with NEAREST filtering.
     */
    protected BuildableBitmapTextureAtlas mBitmapTextureAtlas;

    private TextureManager textureManager;
    private TexturePackTextureRegionLibrary texturePackLibrary;


    public AutomaticTextureManager(Context context, TextureManager textureManager, String EXTRA_FOLDER) {
        textures = new LinkedList<ITexture>();
        textureRegionHashtable = new Hashtable<String, ITextureRegion>();
        tiledTextureRegionHashtable = new Hashtable<String, ITiledTextureRegion>();
        ttRattributesHastable = new Hashtable<String, AutomaticTextureManager.TiledTRAttributes>();
        this.context = context;
        this.EXTRA_FOLDER = EXTRA_FOLDER;
        this.textureManager = textureManager;
        // getTextureManager() reads the field assigned just above, so this line must stay after
        // that assignment or the atlas would receive null.
        mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.NEAREST);
    }

    /**
     * Sets the name-keyed tables and context to null and uploads the pack's texture at once. The
     * stored pack library is what the two integer-ID getters read. A parse error is only logged,
     * leaving the library unset.
     */
    public AutomaticTextureManager(Context context, TextureManager textureManager, String EXTRA_FOLDER, String NAME_XML) {
        textures = null;
        textureRegionHashtable = null;
        tiledTextureRegionHashtable = null;
        ttRattributesHastable = null;
        this.context = null;
        try {
            TexturePack spritesheetTexturePack = new TexturePackLoader(textureManager, "gfx/" + EXTRA_FOLDER)
                    .loadFromAsset(HeadyKidzActivity.ASSET_MANAGER, NAME_XML);
            spritesheetTexturePack.loadTexture();
            texturePackLibrary = spritesheetTexturePack.getTexturePackTextureRegionLibrary();

        } catch (TexturePackParseException e) {
            Debug.e(e);
        }
    }

    /**
     * Reads the library from the XML-based constructor; an ID indexes a region in the parsed pack.
     */
    public ITextureRegion getTextureRegion(int ID) {
        return texturePackLibrary.get(ID);
    }

    /**
     * Cuts the pack region with this ID into a grid of columns by rows of tiles.
     */
    public ITiledTextureRegion getTiledTextureRegion(int ID, int columns, int rows) {
        return texturePackLibrary.get(ID, columns, rows);
    }

    public ITextureRegion getTextureRegion(final String NAME) {
        ITextureRegion textureRegion = textureRegionHashtable.get(NAME);

        // On a miss, the asset is opened lazily through the opener, uploaded, and cached. Later
        // calls with the same name return the same region without touching the asset again.
        if (textureRegion == null) {
            try {
                ITexture texture = new BitmapTexture(textureManager, new IInputStreamOpener() {

                    @Override
                    public InputStream open() throws IOException {
                        return context.getAssets().open("gfx/" + EXTRA_FOLDER + NAME);
                    }

                });

                texture.load();
                // The region spans the whole texture, since each asset gets a texture of its own.
                textureRegion = TextureRegionFactory.extractFromTexture(texture);

                textureRegionHashtable.put(NAME, textureRegion);
                textures.add(texture);

            } catch (IOException e) {
                // Nothing is cached on failure, so the method returns null and the next call with
                // this name tries the asset again.
                Debug.e(e);
            }
        }
        return textureRegion;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ITiledTextureRegion getTiledTextureRegion(final String NAME) {
        ITiledTextureRegion tiledTextureRegion = tiledTextureRegionHashtable.get(NAME);
        if (tiledTextureRegion == null) {
            // The factory keeps one base path for all its callers, so it is set again on every
            // miss in case another user changed it.
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/" + EXTRA_FOLDER);

            // Falls back to a single tile when no layout was registered for this name
            TiledTRAttributes attr = ttRattributesHastable.get(NAME);
            if (attr == null) {
                attr = new TiledTRAttributes(1, 1);
            }

            tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this.context, NAME, attr.getColumn(), attr.getRow());
            try {
                // Every new tiled region triggers a rebuild and reload of the whole shared atlas,
                // so all earlier regions are repacked along with it.
                mBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
                mBitmapTextureAtlas.load();
            } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                Debug.e(e);
            }
            tiledTextureRegionHashtable.put(NAME, tiledTextureRegion);
        }

        return tiledTextureRegion;
    }

    /**
     * Example: ("x.png", 4, 2) makes the first tiled request for "x.png" cut it into 4 columns and
     * 2 rows, giving 8 tiles.
     */
    protected void setTiledTRattributes(String NAME, int column, int row) {
        ttRattributesHastable.put(NAME, new TiledTRAttributes(column, row));
    }

    /**
     * Performs the same build and load as the tiled-region miss path, for subclasses that add
     * sources to the atlas themselves.
     */
    protected void loadBitmapTextureAtlas() {
        try {
            mBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            mBitmapTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

    }

    /**
     * Immutable column and row pair stored per asset name.
     */
    private class TiledTRAttributes {
        private int column;
        private int row;

        public TiledTRAttributes(int column, int row) {
            this.column = column;
            this.row = row;
        }

        public int getColumn() {
            return column;
        }

        public int getRow() {
            return row;
        }
    }
}
