// Stand-in for AndEngine's AlphaParticleInitializer: a random alpha between the two given.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class AlphaParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mMinAlpha;
	private final float mMaxAlpha;

	public AlphaParticleInitializer(final float pMinAlpha, final float pMaxAlpha) {
		this.mMinAlpha = pMinAlpha;
		this.mMaxAlpha = pMaxAlpha;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setAlpha(this.mMinAlpha + (float) Math.random() * (this.mMaxAlpha - this.mMinAlpha));
	}
}
