// Stand-in for AndEngine's ITiledTextureRegion: a row-major set of tiles, one of them current; the region's size and source are the current tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	public int getCurrentTileIndex();

	public void setCurrentTileIndex(final int pCurrentTileIndex);

	public int getTileCount();

	public ITextureRegion getTextureRegion(final int pTileIndex);

	public float getWidth(final int pTileIndex);

	public float getHeight(final int pTileIndex);

	@Override
	public ITiledTextureRegion deepCopy();
}
