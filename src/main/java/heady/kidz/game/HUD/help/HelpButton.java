/*
 * Menu button that can be switched off: while disabled it reports id -1 instead of its own and is
 * drawn darkened.
 */
package heady.kidz.game.HUD.help;

import heady.kidz.game.HUD.ButtonMenuItem;

import org.andengine.opengl.texture.region.ITextureRegion;

public class HelpButton extends ButtonMenuItem {

	private boolean enable;

	public HelpButton(int pID, ITextureRegion pTextureRegion) {
		super(pID, pTextureRegion);
		enable = true;
	}

	@Override
	public int getID() {
		if (enable) {						
			return super.getID();
		} else {
			return -1;
		}
	}
	
	@Override
	public void setEnable(boolean enable) {
		this.enable = enable;
		
		// Enabled keeps each color channel at 1; disabled drops each to 0.1.
		float red = enable ? 1f : 0.1f;
		float green = enable ? 1f : 0.1f;
		float blue = enable ? 1f : 0.1f;
		this.setColor(red, green, blue);
	}	
}
