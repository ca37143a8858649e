// Stand-in for AndEngine's TexturePackTextureRegionLibrary: a pack's regions by id, whole or cut into tiles.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TexturePackTextureRegion> mIDMapping;

	public TexturePackTextureRegionLibrary(final int pInitialCapacity) {
		this.mIDMapping = new HashMap<Integer, TexturePackTextureRegion>(pInitialCapacity);
	}

	public void put(final TexturePackTextureRegion pTexturePackTextureRegion) {
		// A repeated id replaces the earlier region; AndEngine throws on a repeated id or src.
		this.mIDMapping.put(pTexturePackTextureRegion.getID(), pTexturePackTextureRegion);
	}

	public TexturePackTextureRegion get(final int pID) {
		return this.mIDMapping.get(pID);
	}

	public TiledTextureRegion get(final int pID, final int pTileColumns, final int pTileRows) {
		return TiledTextureRegion.create(this.mIDMapping.get(pID), pTileColumns, pTileRows);
	}
}
