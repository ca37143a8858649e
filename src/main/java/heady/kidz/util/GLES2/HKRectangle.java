/*
 * Rectangle that uses the activity's VERTEX_BUFFER_OM and blends by alpha.
 */
package heady.kidz.util.GLES2;

import heady.kidz.HeadyKidzActivity;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.primitive.Rectangle;

public class HKRectangle extends Rectangle{

	public HKRectangle(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight, HeadyKidzActivity.VERTEX_BUFFER_OM);
		// Standard alpha blending: output = source × source alpha + destination × (1 − source
		// alpha), so an alpha below 1 shows what lies beneath.
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
}
