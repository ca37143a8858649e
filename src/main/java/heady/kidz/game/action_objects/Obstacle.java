/*
 * An obstacle whose score value equals the resistance passed to its superclass, optionally tagged
 * with a texture region ID so callers can tell which texture it was built with.
 */
package heady.kidz.game.action_objects;

import heady.kidz.game.action_objects.utils.DispensableActionObject;
import heady.kidz.game.action_objects.utils.ScoreValuable;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Obstacle extends DispensableActionObject implements ScoreValuable{
	
	/**
	 * Stays 0 when the four-argument constructor is used.
	 */
	private int TEXTURE_REGION_ID;
	
	private final int SCORE_VALUE;
	
	public Obstacle(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, int resistance) {
		super(pX, pY, pTiledTextureRegion, resistance);
		// The score is the resistance given at construction, so a tougher obstacle is worth more
		// points.
		SCORE_VALUE = resistance;
	}
	
	public Obstacle(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, int resistance,int ID) {
		this(pX, pY, pTiledTextureRegion, resistance);
		TEXTURE_REGION_ID = ID;
	}
	
	@Override
	public void update(){
		super.update();
	}

	@Override
	public int getScoreValue() {
		return SCORE_VALUE;
	}
	
	public int getTextureRegionID() {
		return TEXTURE_REGION_ID;
	}

}
