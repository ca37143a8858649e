/*
 * Shows a fading sprite at each collision point and removes it once its effect ends. createSmash
 * centres a new hit on the point, attaches it to the layer, queues it and starts its combined
 * scale and alpha modifier; the first call also registers one update handler on the layer. On each
 * frame that handler detaches finished hits. After resetData it detaches every queued hit and
 * clears the queue.
 */
package heady.kidz.game.particles;

import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;

import java.util.Iterator;
import java.util.LinkedList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;

import android.opengl.GLES20;

public class SmashFactory 
{
	private LinkedList<SmashHit> qSmashHits;
	private ITextureRegion smashHitTextureRegion;
	private IEntity layer;
	/**
	 * Set by resetData and cleared by the update handler; volatile, so a write from another thread
	 * is seen on the next frame.
	 */
	private volatile boolean detachChild;
	/**
	 * One update handler serves every hit; this records that it is registered.
	 */
	private boolean updateHandlerRegistered;
	
	public SmashFactory(final IEntity layer)
	{
		TexturePackManager tp=TexturePackManager.getInstance();
		this.smashHitTextureRegion=tp.getTextureRegion(GameTextureSet1.class, GameTextureSet1.SMASH_ID);
		this.layer=layer;
		this.qSmashHits=new LinkedList<SmashHit>();
		
	}
	
	/**
	 * 
	 * @param pXcollision
	 * @param pYcollision
	 * @param intensity = intensidad del golpe
	 */
	public void createSmash(float pXcollision, float pYcollision, float intensity)
	{
		//seteamos las posiciones en funcion del centro del SmashHit
		float withToCenter=smashHitTextureRegion.getWidth()/2;
		float heightToCenter=smashHitTextureRegion.getHeight()/2;
		
		// Example: a 64×64 region and a hit at (100, 200) place the sprite at (68, 168), centred
		// on the point.
		SmashHit smashHit=new SmashHit(pXcollision-withToCenter,pYcollision-heightToCenter, smashHitTextureRegion);
		layer.attachChild(smashHit);
		qSmashHits.offer(smashHit);	
		// With intensity 0 the effect lasts 0.35 × 0.475 ≈ 0.17 s at scale 0.85, with alpha going
		// from 0.6 to 0; from an intensity of about 2.4 upward the 1 s cap is reached.
		smashHit.createModifier(0.35f,intensity+0.35f,0);
		
		if(updateHandlerRegistered)
			return;
		updateHandlerRegistered=true;
		layer.registerUpdateHandler(new IUpdateHandler() 
		{
			
			@Override
			public void reset() 
			{	
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				// Finished hits are removed first; then, if a reset is pending, every remaining
				// hit is detached and the flag is cleared.
				eliminateFinishedSmashHits();
				
				if(detachChild)
				{
					for(SmashHit smashHit:qSmashHits)
					{
						layer.detachChild(smashHit);
					}
					qSmashHits.clear();
					detachChild=false;
				}
			}
		});
		
	}

	public void resetData() 
	{
		detachChild=true;
	}
	
	//elimina de la capa los SmashHit cuyo efecto ya ha terminado
	private void eliminateFinishedSmashHits()
	{
		// Removal is deferred to a second pass because removing from qSmashHits while its iterator
		// is live would throw ConcurrentModificationException.
		LinkedList<SmashHit> smashHitsToEliminate=new LinkedList<SmashFactory.SmashHit>();
		
		Iterator<SmashHit> it= qSmashHits.iterator();
		
		while(it.hasNext() )
		{
			SmashHit smashHit= it.next();
			
			if(smashHit.isModifierFinished())
			{
				smashHitsToEliminate.offer(smashHit);
			}
		}
		
		Iterator<SmashHit> toEliminateIterator= smashHitsToEliminate.iterator();
		
		while(toEliminateIterator.hasNext() )
		{
			SmashHit smashHit= toEliminateIterator.next();
			layer.detachChild(smashHit);
			qSmashHits.remove(smashHit);
		}
	}
	
	private class SmashHit extends HKSprite
	{
		private ParallelEntityModifier modifier;
		
		public SmashHit(float pX, float pY,ITextureRegion smashHitTextureRegion)
		{
			super(pX, pY, smashHitTextureRegion);
			setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		}
		
		public void createModifier(float pDuration ,float pFromAlpha,float pToAlpha)
		{
			if(modifier==null)
			{
				//aseguramos un maximo de un segundo para el efecto 
				//y un pulso de 1/8 si damos un cero en la colision
				float f=pDuration*(0.125f+pFromAlpha);
				if(f>1)
					f=1;
				
				float alphaToModifier=pFromAlpha+0.25f;
				if(alphaToModifier>1)
					alphaToModifier=1;
				
				// Both scale ends are equal, so the sprite keeps a scale of pFromAlpha + 0.5 while
				// only its alpha fades.
				modifier=new ParallelEntityModifier(
						new ScaleModifier(f, pFromAlpha+0.5f, 0.5f+pFromAlpha),
						new AlphaModifier(f, alphaToModifier, pToAlpha));
			}
				
			registerEntityModifier(modifier);
		}
		
		
		
		/**
		 * Needs createModifier to have run first; createSmash always calls it right after
		 * constructing the hit.
		 */
		public boolean isModifierFinished()
		{
			return modifier.isFinished();
		}
		
	}
}
