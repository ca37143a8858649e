// Stand-in for AndEngine's Mesh (the engine is not rebuilt here): a shape from vertices, draws nothing.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;

public abstract class Mesh extends Shape {
	public enum DrawMode {
		TRIANGLES
	}

	public Mesh(final float pX, final float pY) {
		super(pX, pY, null);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
}
