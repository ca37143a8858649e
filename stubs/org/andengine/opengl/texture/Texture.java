// Stand-in for AndEngine's Texture: keeps its size and its loaded state.
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {
	protected int mWidth;
	protected int mHeight;
	private boolean mLoadedToHardware;

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public void load() {
		this.mLoadedToHardware = true;
	}

	@Override
	public void unload() {
		this.mLoadedToHardware = false;
	}
}
