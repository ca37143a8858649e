// Stand-in for AndEngine's IParticleModifier (the engine is not rebuilt here): changes a particle over its life.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T extends IEntity> extends IParticleInitializer<T> {
	public void onUpdateParticle(final Particle<T> pParticle);
}
