// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the asset's image bounds, named after the asset.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		BitmapTextureAtlasTextureRegionFactory.sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		return BitmapTextureAtlasTextureRegionFactory.createRegion(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		// The tiled region sits at 0,0 and no image is added to the atlas, whereas AndEngine adds
		// the image as a source and sets its place when the atlas is built.
		return TiledTextureRegion.create(BitmapTextureAtlasTextureRegionFactory.createRegion(pBuildableBitmapTextureAtlas, pContext, pAssetPath, 0, 0), pTileColumns, pTileRows);
	}

	private static TextureRegion createRegion(final ITexture pTexture, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(BitmapTextureAtlasTextureRegionFactory.sAssetBasePath + pAssetPath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (final IOException e) {
			Debug.e(e);
		}
		return new TextureRegion(pTexture, pTextureX, pTextureY, options.outWidth, options.outHeight, pAssetPath);
	}
}
