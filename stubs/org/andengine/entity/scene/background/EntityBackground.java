// Stand-in for AndEngine's EntityBackground (the engine is not rebuilt here): holds the entity it would draw; like the engine, it does not update it.
package org.andengine.entity.scene.background;

import org.andengine.entity.IEntity;

public class EntityBackground implements IBackground {
	protected IEntity mEntity;

	public EntityBackground(final IEntity pEntity) {
		this.mEntity = pEntity;
	}

	public IEntity getEntity() {
		return this.mEntity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
