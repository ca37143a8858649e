/*
 * A tiled head sprite that forwards all damage to its attached body, plays a single non-looping
 * stare-and-blink animation, and shows a helmet sprite. The body and the helmet must be set
 * through their setters before damage arrives or the helmet methods are called, since both fields
 * start null. animate depends on the tile count and uses tile 5 as the blink frame.
 */
package heady.kidz.game.action_objects.mb;

import heady.kidz.game.action_objects.utils.ActionObject;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class MidgetBoyHead extends ActionObject {

	/**
	 * Body that receives all damage dealt to this head; null until setMidgetBoyBody is called.
	 */
	private MidgetBoy mBoy;
	/** Access to helmet modifiers */
	private Sprite helmet;

	/******************************************************************/
	/******************************************************************/
	/** CONSTRUCTOR */
	/******************************************************************/
	/******************************************************************/
	public MidgetBoyHead(float pX, float pY, float pTileWidth, float pTileHeight, final ITiledTextureRegion mbHeadTTR,
			int resistance) {
		super(pX, pY, pTileWidth, pTileHeight, mbHeadTTR, resistance);
	}

	/******************************************************************/
	/** ACTION OBJECT GENERAL METHODS */
	/******************************************************************/

	/** Damage to the head is passed on to the body */
	@Override
	public void diminishResistance(final float harm) {
		mBoy.diminishResistance(harm);
	}

	/******************************************************************/
	/******************************************************************/
	/** MIDGET BOY HEAD METHODS */
	/******************************************************************/
	/******************************************************************/

	public void setMidgetBoyBody(MidgetBoy mBoy) {
		this.mBoy = mBoy;
	}

	public MidgetBoy getMidgetBoy() {
		return mBoy;
	}

	public void animate() {
		// The int cast truncates toward zero, so with 6 tiles the value in [-1, 5) becomes 0..4,
		// and the 0 case is moved to 1 below.
		int index = (int) (Math.random() * getTileCount() - 1);
		long time = 1000;
		final long blinking = 200;
		// Fourteen durations pair with the fourteen frames: 1 s stare, then six 2 s holds each
		// followed by a 0.2 s blink, then 1 s, for 15.2 s in total.
		long[] durations = new long[] { time, time * 2, blinking, time * 2, blinking, time * 2, blinking, time * 2, blinking, time * 2, blinking,
				time * 2, blinking, time };
		// Slots 1, 3, ..., 13 are never assigned and so show tile 0 during the 2 s holds and the
		// final second.
		int[] frames = new int[14];
		if (index == 0) // frame 0 is never used as stare
			index = 1;
		frames[0] = index; // normal stare index
		frames[2] = 5; // blink!
		frames[4] = 5;
		frames[6] = 5;
		frames[8] = 5;
		frames[10] = 5;
		frames[12] = 5;
		animate(durations, frames, false);
	}

	/** Helmet */
	public void activateHelmet() {
		// Only makes the helmet visible; isHelmedActivated reads this same visibility flag.
		helmet.setVisible(true);
	}

	public void setHelmet(Sprite helmet) {
		this.helmet = helmet;
	}

	public boolean isHelmedActivated() {
		return helmet.isVisible();
	}
}
