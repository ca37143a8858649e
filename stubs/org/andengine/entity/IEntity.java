// Stand-in for AndEngine's IEntity (the engine is not rebuilt here): the entity tree's interface, no drawing.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity extends IUpdateHandler {
	public boolean isVisible();
	public void setVisible(final boolean pVisible);

	public boolean hasParent();
	public IEntity getParent();
	public void setParent(final IEntity pEntity);

	public int getZIndex();
	public void setZIndex(final int pZIndex);

	public float getX();
	public float getY();
	public void setPosition(final float pX, final float pY);

	public float getRotation();
	public void setRotation(final float pRotation);
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY);
	public void setRotationCenterY(final float pRotationCenterY);

	public float getScaleX();
	public float getScaleY();
	public void setScale(final float pScale);
	public void setScale(final float pScaleX, final float pScaleY);
	public void setScaleY(final float pScaleY);
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY);

	public float getRed();
	public float getGreen();
	public float getBlue();
	public float getAlpha();
	public void setAlpha(final float pAlpha);
	public void setColor(final float pRed, final float pGreen, final float pBlue);
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha);
	public Color getColor();
	public void setColor(final Color pColor);

	public int getChildCount();
	public IEntity getChildByIndex(final int pIndex);
	public IEntity getFirstChild();
	public IEntity getLastChild();
	public void sortChildren();
	public void attachChild(final IEntity pEntity) throws IllegalStateException;
	public boolean detachSelf();
	public boolean detachChild(final IEntity pEntity);

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler);
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler);
	public void clearUpdateHandlers();
	public void registerEntityModifier(final IEntityModifier pEntityModifier);
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier);
	public void clearEntityModifiers();

	public float[] getSceneCenterCoordinates();
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);
}
