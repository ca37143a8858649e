// Stand-in for AndEngine's ITexture: a texture's size and whether it is loaded (nothing reaches GL).
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();

	public void load();

	public void unload();
}
