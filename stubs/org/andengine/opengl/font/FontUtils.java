// Stand-in for AndEngine's FontUtils: a line's width as the sum of its letters' advances.
package org.andengine.opengl.font;

public class FontUtils {
	public static float measureText(final IFont pFont, final CharSequence pText) {
		float width = 0;
		for(int i = 0; i < pText.length(); i++) {
			width += pFont.getLetter(pText.charAt(i)).mAdvance;
		}
		return width;
	}
}
