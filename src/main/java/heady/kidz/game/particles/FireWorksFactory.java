/*
 * Plays one of three firework sounds at random and drives a single shared sprite particle system,
 * which the first createFireWork call creates and attaches to the given layer. Later calls only
 * store a new colour and emitter position. The inner system applies them to itself each time an
 * expired particle is recycled, rebuilding the two colour modifiers through setColor. resetData
 * detaches and drops the system, so the next call builds a new one.
 */
package heady.kidz.game.particles;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.opengl.GLES20;

public class FireWorksFactory 
{
	/**
	 * Emission rate bounds, in particles per second, and the particle cap; they are read only when
	 * the system is first built, so an existing system keeps its original settings.
	 */
	private float RATE_MINIMUM,RATE_MAXIMUM;
	private int PARTICLES_MAXIMUM;
	private ChangeablePartycleSistem particleSystem;
	private ColorParticleModifier<Sprite> firstColorModifier,secondColorModifier;
	/**
	 * These are instance fields, but their constant initialisers still let setColor use them as
	 * case labels; any other colour value matches no case.
	 */
	public final int RED=0; 
	public final int GREEN=1; 
	public final int BLUE=2; 
	private ITextureRegion pTextureRegion;
	private IEntity layer;
	
	public FireWorksFactory(float pRateMinimum, float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion,IEntity layer) 
	{
		this.RATE_MINIMUM=pRateMinimum;
		this.RATE_MAXIMUM=pRateMaximum;
		this.PARTICLES_MAXIMUM=pParticlesMaximum;
		this.pTextureRegion=pTextureRegion;
		this.layer=layer;
	}

	public void createFireWork(final int color,float pX, float pY) 
	{
		// Math.random() is below 1, so the cast yields only 0, 1 or 2, and one of the three cases
		// always sets the track.
		int  rndNumb=(int) (Math.random()*3);
		String TRACK_NAME=null;
		
		switch(rndNumb)
		{
		case 0:
			TRACK_NAME=Track.FIREWORK1;	
		break;
		case 1:
			TRACK_NAME=Track.FIREWORK2;
		break;
		case 2:
			TRACK_NAME=Track.FIREWORK3;
		break;
		}
		
		
		AudioBoxManager.playSound(TRACK_NAME);
		
		// The first call creates and attaches the system, emitting at pX, pY in the given colour.
		// After that, setNewData only stores values, and they take effect when a particle is
		// recycled.
		if(particleSystem==null)
		{
			final PointParticleEmitter particleEmitter = new PointParticleEmitter(pX, pY);
			particleSystem = new ChangeablePartycleSistem(particleEmitter, RATE_MINIMUM, RATE_MAXIMUM, PARTICLES_MAXIMUM, pTextureRegion, HeadyKidzActivity.VERTEX_BUFFER_OM);
			layer.attachChild(particleSystem);
			// Each particle starts half to fully opaque and blends additively (source alpha plus
			// destination), so overlaps brighten; it gets a random velocity of up to 80 units
			// either way on each axis.
			particleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.5f, 1f));
			particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
			float vel=80;
			particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-vel, vel, -vel , vel));
			particleSystem.addParticleInitializer(new GravityParticleInitializer<Sprite>());
			// A random start angle, a five-second life, and a shrink from full size to nothing
			// between second 1 and second 5, so particles vanish as they expire.
			particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
			particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(5f));
			particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(1f, 5f, 1f, 0.0f));
			setColor(color);
			// Stored too, since recycling a particle applies the stored colour and position.
			particleSystem.setNewData(color, pX, pY);
			
		}
		else
		{
			particleSystem.setNewData(color, pX, pY);
		}
	}



	
	/**
	 * Once the system is dropped, the next createFireWork builds and attaches a fresh one with the
	 * constructor settings.
	 */
	public void resetData()
	{
		if(particleSystem!=null)
		{
			particleSystem.detachSelf();
			particleSystem=null;
		}
	}
	/**
	 * Swaps the pair of colour modifiers on the shared system; the old pair is removed before the
	 * new one is added, so modifiers do not pile up across recolours.
	 */
	private void setColor(final int color) 
	{
		
		if((firstColorModifier!=null)||(secondColorModifier!=null) )
		{
			particleSystem.removeParticleModifier(firstColorModifier);
			particleSystem.removeParticleModifier(secondColorModifier);
		}
		
		// Timeline within the 5 s life: one tint runs from 0 to 3 s, the colour holds until 4 s,
		// then a second tint ends at expiry.
		float firstFromTime=0;
		float firstToTime=3;
		
		float secondFromTime=4;
		float secondToTime=5;

		switch(color)
		{
		case RED:
			// Arguments run from-time, to-time, then from and to for red, green and blue; for RED,
			// green rises from 0 to 0.5 (orange), then green from 0.5 to 1 and blue from 0 to 1
			// turn it white.
			firstColorModifier = new ColorParticleModifier<Sprite>(firstFromTime, firstToTime, 1, 1, 0, 0.5f , 0, 0);
			secondColorModifier = new ColorParticleModifier<Sprite>(secondFromTime, secondToTime, 1, 1, 0.5f, 1 , 0, 1);
		break;
		case GREEN:
			firstColorModifier = new ColorParticleModifier<Sprite>(firstFromTime, firstToTime, 0, 0, 1, 1 , 0, 0.5f);
			secondColorModifier = new ColorParticleModifier<Sprite>(secondFromTime, secondToTime, 0, 1, 1, 1 , 0.5f, 1);
		break;
		case BLUE:
			firstColorModifier = new ColorParticleModifier<Sprite>(firstFromTime, firstToTime, 0, 0, 0, 0.5f , 1, 1);
			secondColorModifier = new ColorParticleModifier<Sprite>(secondFromTime, secondToTime, 0, 1, 0.5f, 1 , 1, 1);
		break;
		}
		
		
		particleSystem.addParticleModifier(firstColorModifier);
		particleSystem.addParticleModifier(secondColorModifier);
		
		
	}
	
	private class ChangeablePartycleSistem extends SpriteParticleSystem 
	{
		/**
		 * Pending colour and emitter centre, written by setNewData and read on every recycle; they
		 * stay at 0 until the first setNewData.
		 */
		int color;
		float pX,pY;

		public ChangeablePartycleSistem(IParticleEmitter pParticleEmitter,float pRateMinimum, float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion,VertexBufferObjectManager pVertexBufferObjectManager	) 
		{
			super(pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum, pTextureRegion,pVertexBufferObjectManager);
		}
	
		/**
		 * Runs whenever an expired particle is recycled. It applies the colour last stored by
		 * setNewData to the system and the position to its emitter; the system itself stays at
		 * the origin, since its particles are placed in its own coordinates.
		 */
		@Override
		protected void moveParticleToEnd(final int pIndex) 
		{
			super.moveParticleToEnd(pIndex);
		
			// The outer setColor works on the outer particleSystem field, which is this same
			// instance.
			FireWorksFactory.this.setColor(color);
			((BaseParticleEmitter)getParticleEmitter()).setCenter(pX,pY);
		}
		
		public void setNewData(int color, float pX, float pY)
		{
			this.color=color;
			this.pX=pX;
			this.pY=pY;
		}
		
	}


}
