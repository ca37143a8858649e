// Stand-in for AndEngine's ScaleAtModifier: a ScaleModifier that first sets the entity's scale centre to its own.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;

public class ScaleAtModifier extends ScaleModifier {
	private final float mScaleCenterX;
	private final float mScaleCenterY;

	public ScaleAtModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY, final float pScaleCenterX, final float pScaleCenterY) {
		super(pDuration, pFromScaleX, pToScaleX, pFromScaleY, pToScaleY, null, EaseLinear.getInstance());
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	@Override
	public ScaleAtModifier deepCopy() {
		return new ScaleAtModifier(this.mDuration, this.mFromValue, this.mFromValue + this.mValueSpan, this.mFromValueB, this.mFromValueB + this.mValueSpanB, this.mScaleCenterX, this.mScaleCenterY);
	}

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		pEntity.setScaleCenter(this.mScaleCenterX, this.mScaleCenterY);
		super.onManagedInitialize(pEntity);
	}
}
