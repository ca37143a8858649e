// Stand-in for AndEngine's ParallelEntityModifier: entity modifiers run together.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ParallelModifier;

public class ParallelEntityModifier extends ParallelModifier<IEntity> implements IEntityModifier {
	public ParallelEntityModifier(final IEntityModifier ... pEntityModifiers) {
		super(pEntityModifiers);
	}

	@Override
	public ParallelEntityModifier deepCopy() {
		final IEntityModifier[] copies = new IEntityModifier[this.mModifiers.length];
		for(int i = 0; i < copies.length; i++) {
			copies[i] = (IEntityModifier) this.mModifiers[i].deepCopy();
		}
		return new ParallelEntityModifier(copies);
	}
}
