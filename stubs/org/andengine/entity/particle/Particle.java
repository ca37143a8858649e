// Stand-in for AndEngine's Particle: an entity with a life time, an expiry time and a physics handler moving it.
package org.andengine.entity.particle;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;

public class Particle<T extends IEntity> {
	private final T mEntity;
	private final PhysicsHandler mPhysicsHandler;
	private float mLifeTime;
	private float mExpireTime = -1;
	boolean mExpired;

	Particle(final T pEntity) {
		this.mEntity = pEntity;
		this.mPhysicsHandler = new PhysicsHandler(pEntity);
	}

	public T getEntity() {
		return this.mEntity;
	}

	public float getLifeTime() {
		return this.mLifeTime;
	}

	public void setExpireTime(final float pExpireTime) {
		this.mExpireTime = pExpireTime;
	}

	public PhysicsHandler getPhysicsHandler() {
		return this.mPhysicsHandler;
	}

	/** The entity, a child of the particle system, is updated by the system's children update. */
	void onUpdate(final float pSecondsElapsed) {
		if(this.mExpireTime == -1 || this.mLifeTime + pSecondsElapsed < this.mExpireTime) {
			this.mLifeTime += pSecondsElapsed;
			this.mPhysicsHandler.onUpdate(pSecondsElapsed);
		} else {
			this.mPhysicsHandler.onUpdate(this.mExpireTime - this.mLifeTime);
			this.mLifeTime = this.mExpireTime;
			this.mExpired = true;
		}
	}

	void reset() {
		this.mLifeTime = 0;
		this.mExpireTime = -1;
		this.mExpired = false;
		this.mPhysicsHandler.reset();
	}
}
