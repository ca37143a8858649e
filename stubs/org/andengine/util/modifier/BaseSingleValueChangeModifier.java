// Stand-in for AndEngine's BaseSingleValueChangeModifier: changes a value by a total amount, evenly per second of its duration.
package org.andengine.util.modifier;

public abstract class BaseSingleValueChangeModifier<T> extends BaseDurationModifier<T> {
	protected final float mValueChangePerSecond;

	public BaseSingleValueChangeModifier(final float pDuration, final float pValueChange, final IModifierListener<T> pModifierListener) {
		super(pDuration, pModifierListener);
		this.mValueChangePerSecond = pValueChange / pDuration;
	}

	protected abstract void onChangeValue(final float pSecondsElapsed, final T pItem, final float pValue);

	@Override
	protected void onManagedInitialize(final T pItem) {
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		this.onChangeValue(pSecondsElapsed, pItem, this.mValueChangePerSecond * pSecondsElapsed);
	}
}
