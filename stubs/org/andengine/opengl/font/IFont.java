// Stand-in for AndEngine's IFont: line height and letters measured from the font's typeface at its size.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public interface IFont {
	public ITexture getTexture();

	public float getLineHeight();

	public Letter getLetter(final char pChar);
}
