/*
 * Sprite with the activity's VERTEX_BUFFER_OM filled in; the second constructor sets width and
 * height explicitly instead of taking them from the texture region.
 */
package heady.kidz.util.GLES2;

import heady.kidz.HeadyKidzActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class HKSprite extends Sprite{

	public HKSprite(float pX, float pY, ITextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion, HeadyKidzActivity.VERTEX_BUFFER_OM);
	}
	
	public HKSprite(float pX, float pY, float width, final float height, ITextureRegion pTextureRegion) {
		super(pX, pY, width, height, pTextureRegion, HeadyKidzActivity.VERTEX_BUFFER_OM);
	}
}
