// Stand-in for AndEngine's RenderOptions: keeps the dithering flag (nothing is rendered).
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mDithering;

	public void setDithering(final boolean pDithering) {
		this.mDithering = pDithering;
	}
}
