// Stand-in for AndEngine's IParticleInitializer (the engine is not rebuilt here): sets up a particle when it spawns.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T extends IEntity> {
	public void onInitializeParticle(final Particle<T> pParticle);
}
