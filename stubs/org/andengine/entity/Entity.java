// Stand-in for AndEngine's Entity (the engine is not rebuilt here): keeps the entity tree and its state, draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.EntityModifierList;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	private static final Comparator<IEntity> ZINDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pEntityA, final IEntity pEntityB) {
			return pEntityA.getZIndex() - pEntityB.getZIndex();
		}
	};

	protected boolean mVisible = true;
	protected int mZIndex;
	protected IEntity mParent;
	protected ArrayList<IEntity> mChildren;
	private UpdateHandlerList mUpdateHandlers;
	private EntityModifierList mEntityModifiers;

	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected float mX, mY;
	protected float mRotation;
	protected float mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mScaleCenterX, mScaleCenterY;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public boolean hasParent() {
		return this.mParent != null;
	}

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		this.mParent = pEntity;
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public void setRotationCenterY(final float pRotationCenterY) {
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public float getScaleX() {
		return this.mScaleX;
	}

	@Override
	public float getScaleY() {
		return this.mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	@Override
	public void setScaleY(final float pScaleY) {
		this.mScaleY = pScaleY;
	}

	@Override
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	@Override
	public float getRed() {
		return this.mRed;
	}

	@Override
	public float getGreen() {
		return this.mGreen;
	}

	@Override
	public float getBlue() {
		return this.mBlue;
	}

	@Override
	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	@Override
	public Color getColor() {
		// A new Color built from red, green and blue only, so the alpha set on the entity is not
		// carried and edits to it do not reach the entity; AndEngine returns the entity's own
		// color object, alpha included.
		return new Color(this.mRed, this.mGreen, this.mBlue);
	}

	@Override
	public void setColor(final Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	@Override
	public int getChildCount() {
		return (this.mChildren == null) ? 0 : this.mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	@Override
	public IEntity getFirstChild() {
		return this.mChildren.get(0);
	}

	@Override
	public IEntity getLastChild() {
		return this.mChildren.get(this.mChildren.size() - 1);
	}

	@Override
	public void sortChildren() {
		if(this.mChildren != null) {
			Collections.sort(this.mChildren, Entity.ZINDEX_COMPARATOR);
		}
	}

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if(pEntity.hasParent()) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent: '" + pEntity.getParent().getClass().getSimpleName() + "'.");
		}
		if(this.mChildren == null) {
			this.mChildren = new ArrayList<IEntity>();
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachSelf() {
		return (this.mParent != null) && this.mParent.detachChild(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if(this.mChildren == null || !this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		if(this.mUpdateHandlers == null) {
			this.mUpdateHandlers = new UpdateHandlerList(4);
		}
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return (this.mUpdateHandlers != null) && this.mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		if(this.mUpdateHandlers != null) {
			this.mUpdateHandlers.clear();
		}
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		if(this.mEntityModifiers == null) {
			this.mEntityModifiers = new EntityModifierList(this);
		}
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return (this.mEntityModifiers != null) && this.mEntityModifiers.remove(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		if(this.mEntityModifiers != null) {
			this.mEntityModifiers.clear();
		}
	}

	/** Local to scene as {a, b, c, d, tx, ty}: x' = a x + c y + tx, y' = b x + d y + ty. */
	private float[] sceneTransform() {
		float a = this.mScaleX, b = 0, c = 0, d = this.mScaleY;
		float tx = this.mScaleCenterX * (1 - this.mScaleX), ty = this.mScaleCenterY * (1 - this.mScaleY);
		if(this.mRotation != 0) {
			final double angle = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			final float x = tx - this.mRotationCenterX, y = ty - this.mRotationCenterY;
			b = sin * a;
			a = cos * a;
			c = -sin * d;
			d = cos * d;
			tx = cos * x - sin * y + this.mRotationCenterX;
			ty = sin * x + cos * y + this.mRotationCenterY;
		}
		tx += this.mX;
		ty += this.mY;
		if(!(this.mParent instanceof Entity)) {
			return new float[] {a, b, c, d, tx, ty};
		}
		// Rebuilt by recursion up every parent on each call, with nothing cached, where AndEngine
		// keeps its transformations and recomputes them only when marked dirty; the chain ends at
		// the first parent that is not an Entity.
		final float[] p = ((Entity) this.mParent).sceneTransform();
		return new float[] {p[0] * a + p[2] * b, p[1] * a + p[3] * b, p[0] * c + p[2] * d, p[1] * c + p[3] * d, p[0] * tx + p[2] * ty + p[4], p[1] * tx + p[3] * ty + p[5]};
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(0, 0);
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] t = this.sceneTransform();
		// A new array on each call, while AndEngine returns one shared array that its next
		// conversion overwrites.
		return new float[] {t[0] * pX + t[2] * pY + t[4], t[1] * pX + t[3] * pY + t[5]};
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] t = this.sceneTransform();
		final float det = t[0] * t[3] - t[1] * t[2];
		final float x = pX - t[4], y = pY - t[5];
		return new float[] {(t[3] * x - t[2] * y) / det, (t[0] * y - t[1] * x) / det};
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(this.mUpdateHandlers != null) {
			this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		}
		if(this.mEntityModifiers != null) {
			this.mEntityModifiers.onUpdate(pSecondsElapsed);
		}
		if(this.mChildren != null) {
			// Walks a copy and skips any child no longer parented here, so a child that detaches
			// itself or a sibling mid-update does not upset the loop; AndEngine steps its live
			// child list by index.
			for(final IEntity child : this.mChildren.toArray(new IEntity[this.mChildren.size()])) {
				if(child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	@Override
	public void reset() {
		// Position, scale and rotation centers, update handlers and entity modifiers stay as they
		// are; AndEngine's reset also resets the entity modifiers.
		this.mVisible = true;
		this.mRotation = 0;
		this.mScaleX = this.mScaleY = 1;
		this.mRed = this.mGreen = this.mBlue = this.mAlpha = 1;
		if(this.mChildren != null) {
			for(final IEntity child : this.mChildren) {
				child.reset();
			}
		}
	}
}
