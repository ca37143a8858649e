/*
 * A static level piece that forwards its position, texture, resistance-or-velocity value and
 * texture index to the superclass unchanged.
 */
package heady.kidz.game.action_objects;

import heady.kidz.game.action_objects.utils.ActionObject;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Wall extends ActionObject {
	
	public Wall(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, int resistance_or_velocity, int textureIndex) {
		super(pX, pY, pTiledTextureRegion, resistance_or_velocity, textureIndex);
	}
	
	/**
	 * This variant also passes an explicit tile width and height to the superclass instead of
	 * taking the size from the texture region alone.
	 */
	public Wall(float pX, float pY, float pTileWidth, float pTileHeight, ITiledTextureRegion pTiledTextureRegion, 
			int resistance_or_velocity, int textureIndex) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, resistance_or_velocity, textureIndex);
	}
}
