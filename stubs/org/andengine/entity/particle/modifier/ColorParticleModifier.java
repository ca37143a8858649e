// Stand-in for AndEngine's ColorParticleModifier: colours a particle linearly between two times of its life.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ColorParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float mFromTime;
	private final float mToTime;
	private final float[] mFrom;
	private final float[] mTo;

	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFrom = new float[] {pFromRed, pFromGreen, pFromBlue};
		this.mTo = new float[] {pToRed, pToGreen, pToBlue};
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setColor(this.mFrom[0], this.mFrom[1], this.mFrom[2]);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if(lifeTime > this.mFromTime && lifeTime < this.mToTime) {
			final float p = (lifeTime - this.mFromTime) / (this.mToTime - this.mFromTime);
			pParticle.getEntity().setColor(this.mFrom[0] + p * (this.mTo[0] - this.mFrom[0]), this.mFrom[1] + p * (this.mTo[1] - this.mFrom[1]), this.mFrom[2] + p * (this.mTo[2] - this.mFrom[2]));
		}
	}
}
