/*
 * Animated sprite whose two constructors differ only in whether width and height are given; both
 * pass the activity's shared VERTEX_BUFFER_OM so callers need not.
 */
package heady.kidz.util.GLES2;

import heady.kidz.HeadyKidzActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class HKAnimatedSprite extends AnimatedSprite{

	public HKAnimatedSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, HeadyKidzActivity.VERTEX_BUFFER_OM);
	}
	
	public HKAnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, HeadyKidzActivity.VERTEX_BUFFER_OM);
	}
}
