// Stand-in for AndEngine's TexturePackTextureRegion: a pack's region with its id and the src image it shows.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackTextureRegion extends TextureRegion {
	private final int mID;

	public TexturePackTextureRegion(final ITexture pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final int pID, final String pSource) {
		super(pTexture, pX, pY, pWidth, pHeight, pSource);
		this.mID = pID;
	}

	public int getID() {
		return this.mID;
	}
}
