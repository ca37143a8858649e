// Stand-in for AndEngine's IParticleEmitter (the engine is not rebuilt here): where a particle system's particles appear.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	/** Writes the position of the next particle to pOffset[0] (x) and pOffset[1] (y). */
	public void getPositionOffset(final float[] pOffset);
}
