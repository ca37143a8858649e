// Stand-in for AndEngine's RotationByModifier: turns an entity by a number of degrees over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends SingleValueChangeEntityModifier {
	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, pRotation, null);
	}

	@Override
	public RotationByModifier deepCopy() {
		return new RotationByModifier(this.mDuration, this.mValueChangePerSecond * this.mDuration);
	}

	@Override
	protected void onChangeValue(final float pSecondsElapsed, final IEntity pEntity, final float pRotation) {
		pEntity.setRotation(pEntity.getRotation() + pRotation);
	}
}
