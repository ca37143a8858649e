// Stand-in for AndEngine's TextureOptions: the presets the game names (no filtering happens).
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions DEFAULT = TextureOptions.NEAREST;
}
