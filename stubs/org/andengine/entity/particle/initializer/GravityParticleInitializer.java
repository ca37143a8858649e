// Stand-in for AndEngine's GravityParticleInitializer: accelerates the particle downwards by the earth's gravity (9.81 px/s²).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

import android.hardware.SensorManager;

public class GravityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getPhysicsHandler().accelerate(0, SensorManager.GRAVITY_EARTH);
	}
}
