// Stand-in for AndEngine's ParticleSystem: spawns particles (its children) at its rate up to its maximum, initializes, modifies and expires them.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;

public abstract class ParticleSystem<T extends IEntity> extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final Particle<T>[] mParticles;
	private final ArrayList<IParticleInitializer<T>> mParticleInitializers = new ArrayList<IParticleInitializer<T>>();
	private final ArrayList<IParticleModifier<T>> mParticleModifiers = new ArrayList<IParticleModifier<T>>();
	private final float[] mPositionOffset = new float[2];
	private boolean mParticlesSpawnEnabled = true;
	private int mParticlesAlive;
	private float mParticlesDueToSpawn;

	@SuppressWarnings("unchecked")
	public ParticleSystem(final float pX, final float pY, final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
		super(pX, pY);
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticles = new Particle[pParticlesMaximum];
	}

	/** Creates the entity of a new particle at the given position. */
	protected abstract T onCreateParticleEntity(final float pX, final float pY);

	public IParticleEmitter getParticleEmitter() {
		return this.mParticleEmitter;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	public void addParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<T> pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	public void removeParticleModifier(final IParticleModifier<T> pParticleModifier) {
		this.mParticleModifiers.remove(pParticleModifier);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(this.mParticlesSpawnEnabled) {
			this.spawnParticles(pSecondsElapsed);
		}
		for(int i = this.mParticlesAlive - 1; i >= 0; i--) {
			final Particle<T> particle = this.mParticles[i];
			for(int j = this.mParticleModifiers.size() - 1; j >= 0; j--) {
				this.mParticleModifiers.get(j).onUpdateParticle(particle);
			}
			particle.onUpdate(pSecondsElapsed);
			if(particle.mExpired) {
				// This detach undoes the attach in spawnParticle, so an expired entity leaves the
				// tree before its slot is reused. AndEngine's ParticleSystem needs no such step.
				particle.getEntity().detachSelf();
				this.moveParticleToEnd(i);
			}
		}
	}

	/** Moves the expired particle at pIndex behind the living ones, for reuse. */
	protected void moveParticleToEnd(final int pIndex) {
		final Particle<T> particle = this.mParticles[pIndex];
		System.arraycopy(this.mParticles, pIndex + 1, this.mParticles, pIndex, this.mParticlesAlive - pIndex - 1);
		this.mParticles[--this.mParticlesAlive] = particle;
	}

	private void spawnParticles(final float pSecondsElapsed) {
		final float rate = this.mRateMinimum + (float) Math.random() * (this.mRateMaximum - this.mRateMinimum);
		this.mParticlesDueToSpawn += rate * pSecondsElapsed;
		final int count = Math.min(this.mParticles.length - this.mParticlesAlive, (int) this.mParticlesDueToSpawn);
		this.mParticlesDueToSpawn -= count;
		for(int i = 0; i < count; i++) {
			this.spawnParticle();
		}
	}

	private void spawnParticle() {
		this.mParticleEmitter.getPositionOffset(this.mPositionOffset);
		final float x = this.mPositionOffset[0];
		final float y = this.mPositionOffset[1];
		Particle<T> particle = this.mParticles[this.mParticlesAlive];
		if(particle == null) {
			particle = new Particle<T>(this.onCreateParticleEntity(x, y));
			this.mParticles[this.mParticlesAlive] = particle;
		} else {
			particle.reset();
			particle.getEntity().setPosition(x, y);
		}
		// Here the particle's entity is attached as a child of the system, so the entity tree
		// updates it. AndEngine's ParticleSystem keeps particle entities out of its children and
		// updates and draws them itself.
		this.attachChild(particle.getEntity());
		for(int i = this.mParticleInitializers.size() - 1; i >= 0; i--) {
			this.mParticleInitializers.get(i).onInitializeParticle(particle);
		}
		for(int i = this.mParticleModifiers.size() - 1; i >= 0; i--) {
			this.mParticleModifiers.get(i).onInitializeParticle(particle);
		}
		this.mParticlesAlive++;
	}
}
