/*
 * Polygon built from separate X and Y vertex arrays, using the activity's VERTEX_BUFFER_OM.
 */
package heady.kidz.util.GLES2;

import heady.kidz.HeadyKidzActivity;

import org.andengine.entity.primitive.Polygon;

public class HKPolygon extends Polygon {

	public HKPolygon(float pX, float pY, float[] pVertexX, float[] pVertexY) {
		super(pX, pY, pVertexX, pVertexY, HeadyKidzActivity.VERTEX_BUFFER_OM);
	}

}
