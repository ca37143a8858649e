/*
 * A damaging game object that passes a fixed fourth argument of 0 to its superclass and offers
 * three ways to build it.
 */
package heady.kidz.game.action_objects;

import heady.kidz.game.action_objects.utils.ActionObject;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class HarmfullObject extends ActionObject {

	public HarmfullObject(float pX, float pY, ITiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, 0);
	}
	
	/**
	 * Passes a start point, an end point and a velocity on to the superclass.
	 */
	public HarmfullObject(float pXi, float pYi, ITiledTextureRegion pTiledTextureRegion,float pXf,float pYf, float velocity){
		super(pXi, pYi, pTiledTextureRegion, 0, pXf, pYf, velocity);
	}

	/**
	 * Passes a center point, a direction flag and a velocity on to the superclass.
	 */
	public HarmfullObject(float pXi, float pYi, ITiledTextureRegion pTiledTextureRegion,float centerX,float centerY, boolean horaryDir, float velocity){
		super(pXi, pYi, pTiledTextureRegion, 0, centerX, centerY, horaryDir,velocity);
	}
	
	@Override
	public void update(){
		super.update();
	}
	
}
