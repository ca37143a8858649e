package heady.kidz.game.action_objects.utils;

import android.opengl.GLES20;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Class for active entities which are subject to be eliminated when their alpha value come down to 0.
 * 
 *
 */
public abstract class DispensableActionObject extends ActionObject {
	private float transparency = 1;
	protected boolean leaveTheWorld = false;
	protected float reduction;
	private boolean ackObtained;
	private Sprite bright;

	/**
	 * Constructor for a DispensableActionObject.
	 * 
	 * @param X
	 * @param Y
	 * @param pTiledTextureRegion
	 * @param resistance
	 */
	public DispensableActionObject(float X, float Y, ITiledTextureRegion pTiledTextureRegion, int resistance) {
		super(X, Y, pTiledTextureRegion, resistance);
		// Standard alpha blending makes the fade in update() show as translucency.
		this.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// This is subtracted once per update(). Starting from 1, transparency reaches 0 or below
		// after about 67 updates (1 / 0.015 ≈ 66.7).
		reduction = 0.015f;
		ackObtained = false;
	}
	
	public DispensableActionObject(float X, float Y, float width, float height, ITiledTextureRegion pTiledTextureRegion, int resistance) {
		super(X, Y, width, height, pTiledTextureRegion, resistance);
		this.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		reduction = 0.015f;
		ackObtained = false;
	}
	
	/**
	 * Starts fading the ActionObject out until its alpha reaches 0.
	 */
	public void beginningToDisappear(){
		leaveTheWorld = true;
	}
	
	/**
	 * @return TRUE if the disappearance of the ActionObject has been confirmed
	 * by calling confirmDisappearance()
	 */
	public boolean isDisappearConfirmed() {
		return ackObtained;
	}

	/**
	 * Once the class has effectively made disappear the ActionObject,
	 * this function must be called to confirm it.
	 */
	public void confirmDisappearance(){
		ackObtained = true;
	}
	
	
	/**
	 * @return The transparency value of the ActionObject.
	 */
	public float getTransparency(){
		return transparency;
	}

	/**
	 * @param transparency New transparency to set.
	 */
	public void setTransparency (float transparency){
		this.transparency = transparency;
	}
	
	public void setReduction(float reduction) {
		this.reduction = reduction;
	}
	
	/**
	 * Sets originals data back for every object data.<br/>
	 * <br/>
	 * Reset transparency, alpha and scale value.
	 */
	@Override
	public void resetData() {
		this.transparency = 1;
		this.reduction = 0.015f;
		this.leaveTheWorld = false;
		this.ackObtained = false;
		this.setVisible(true);
		this.setAlpha(1);
		this.setScale(1);
		// super.resetData() repositions through setPosition(), which also realigns bright.
		super.resetData();
		if (bright != null) {
			bright.setVisible(true);
			bright.setAlpha(1);
		}
	}
	
	public void setBright(Sprite bright) {
		this.bright = bright;
	}
	
	/**
	 * This replaces ActionObject.update() without calling it, so linear or circular movement is
	 * not driven from here. Transparency can drop slightly below 0, which isReadyToEliminate()
	 * accepts.
	 */
	@Override
	public void update() {
		if (leaveTheWorld && transparency > 0)
			transparency -= reduction;
		this.setAlpha(transparency);
		if (bright != null)
			bright.setAlpha(transparency);
		if (isReadyToEliminate()) {
			this.setVisible(false);
			if (bright != null)
				bright.setVisible(false);
		}
	}
	
	public boolean isReadyToEliminate() {
		// This is also true when alpha was set to 0 elsewhere, even with transparency above 0.
		return transparency <= 0 || this.getAlpha() <= 0;
	}
	
	@Override
	public void setPosition(float X, float Y) {
		super.setPosition(X, Y);
		if (bright != null) {
			// This centres bright on the sprite. Example: bright 60 wide over a 40-wide sprite
			// gives deltaX 10, so bright is placed 10 units to the left.
			float deltaX = (bright.getWidth() - this.getWidth()) / 2;
			float deltaY = (bright.getHeight() - this.getHeight()) / 2;
			bright.setPosition(X - deltaX, Y - deltaY);
			bright.setRotation(this.getRotation());
		}
	}
}
