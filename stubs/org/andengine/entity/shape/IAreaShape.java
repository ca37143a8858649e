// Stand-in for AndEngine's IAreaShape (the engine is not rebuilt here): a shape with a size.
package org.andengine.entity.shape;

public interface IAreaShape extends IShape {
	public float getWidth();
	public float getHeight();
	public float getWidthScaled();
	public float getHeightScaled();
	public void setWidth(final float pWidth);
	public void setHeight(final float pHeight);
}
