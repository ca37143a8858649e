// Stand-in for AndEngine's ITextureRegion: a rectangle on a texture, plus (the stand-in's addition) the name of the image it shows.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	public float getTextureX();

	public float getTextureY();

	public float getWidth();

	public float getHeight();

	public ITexture getTexture();

	public ITextureRegion deepCopy();

	/** The stand-in's addition: the image this region shows (a texture pack's src, or the asset's file name). */
	public String getSource();
}
