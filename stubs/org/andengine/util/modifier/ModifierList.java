// Stand-in for AndEngine's ModifierList: steps its modifiers on its target (last added first), drops finished ones; tolerates removals meanwhile.
package org.andengine.util.modifier;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class ModifierList<T> extends ArrayList<IModifier<T>> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	private final T mTarget;

	public ModifierList(final T pTarget) {
		this.mTarget = pTarget;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onUpdate(final float pSecondsElapsed) {
		// Walks a snapshot, skipping entries removed meanwhile; AndEngine walks the live list by
		// index.
		final Object[] modifiers = this.toArray();
		for(int i = modifiers.length - 1; i >= 0; i--) {
			final IModifier<T> modifier = (IModifier<T>) modifiers[i];
			if(this.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this.mTarget);
				if(modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
					this.remove(modifier);
				}
			}
		}
	}

	@Override
	public void reset() {
		for(int i = this.size() - 1; i >= 0; i--) {
			this.get(i).reset();
		}
	}
}
