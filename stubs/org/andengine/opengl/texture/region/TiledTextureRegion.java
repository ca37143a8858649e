// Stand-in for AndEngine's TiledTextureRegion: tiles in row-major order with a current one, whose size and source it reports (tiles never change, so copies share them).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;
	private int mCurrentTileIndex;
	private int mID;

	/**
	 * Tiles on a texture other than pTexture are accepted here, unlike AndEngine, whose
	 * constructor rejects them with an IllegalArgumentException.
	 */
	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion ... pTextureRegions) {
		this.mTexture = pTexture;
		this.mTextureRegions = pTextureRegions;
	}

	/** Cuts a region into pTileColumns x pTileRows tiles (whole pixels, as AndEngine does), each showing the region's source. */
	public static TiledTextureRegion create(final ITextureRegion pTextureRegion, final int pTileColumns, final int pTileRows) {
		final int tileWidth = (int) pTextureRegion.getWidth() / pTileColumns;
		final int tileHeight = (int) pTextureRegion.getHeight() / pTileRows;
		final ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
		for(int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pTextureRegion.getTexture(), pTextureRegion.getTextureX() + (i % pTileColumns) * tileWidth, pTextureRegion.getTextureY() + (i / pTileColumns) * tileHeight, tileWidth, tileHeight, pTextureRegion.getSource());
		}
		return new TiledTextureRegion(pTextureRegion.getTexture(), tiles);
	}

	public void setID(final int pID) {
		this.mID = pID;
	}

	@Override
	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	@Override
	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	public int getTileCount() {
		return this.mTextureRegions.length;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex];
	}

	@Override
	public float getWidth(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex].getWidth();
	}

	@Override
	public float getHeight(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex].getHeight();
	}

	@Override
	public float getTextureX() {
		return this.mTextureRegions[this.mCurrentTileIndex].getTextureX();
	}

	@Override
	public float getTextureY() {
		return this.mTextureRegions[this.mCurrentTileIndex].getTextureY();
	}

	@Override
	public float getWidth() {
		return this.mTextureRegions[this.mCurrentTileIndex].getWidth();
	}

	@Override
	public float getHeight() {
		return this.mTextureRegions[this.mCurrentTileIndex].getHeight();
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	@Override
	public String getSource() {
		return this.mTextureRegions[this.mCurrentTileIndex].getSource();
	}

	@Override
	public TiledTextureRegion deepCopy() {
		// The copy shares this tile array and its regions, unlike AndEngine, whose deepCopy
		// deep-copies each tile region into a new array.
		final TiledTextureRegion copy = new TiledTextureRegion(this.mTexture, this.mTextureRegions);
		copy.mCurrentTileIndex = this.mCurrentTileIndex;
		copy.mID = this.mID;
		return copy;
	}
}
