/*
 * Draws one menu kid as a two-frame silhouette with a separate eyes sprite attached as a child.
 * The eyes are placed and textured according to the kid ID. A looping blink always runs on the
 * eyes. When requested, a looping squash-and-jump also runs, switching the body between frames 1
 * and 0.
 */
package heady.kidz.menu.main;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.menu.MenuTextureSet1;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class Kid extends AnimatedSprite {

	/**
	 * Child sprite whose visibility the blink loop toggles; its position is relative to the kid.
	 */
	private Sprite EYES;
	
	public Kid(float pX, float pY, int kidID, boolean activateAnimation){
		// The kid texture is split into 2 columns and 1 row, giving tile indices 0 and 1 that the
		// jump listeners switch between.
		super(pX, pY, Kid.getKidTextureRegion(kidID),HeadyKidzActivity.VERTEX_BUFFER_OM);
		
		if(activateAnimation){
			jump();
		}
		
		// These defaults match kid 1, so an ID not listed in the switch gets kid 1's eyes and
		// offsets.
		float pXeyes = 22;
		float pYeyes = 34;
		int EYES_KID_ID = MenuTextureSet1.EYESKID1_ID;
		switch(kidID){
		case MenuTextureSet1.SILHOUETTEKID1_ID: 
			pXeyes =22;
			pYeyes =34;
			EYES_KID_ID = MenuTextureSet1.EYESKID1_ID;
			break;
		case MenuTextureSet1.SILHOUETTEKID2_ID:
			pXeyes =31;
			pYeyes =28;
			EYES_KID_ID = MenuTextureSet1.EYESKID2_ID;
			break;
		case MenuTextureSet1.SILHOUETTEKID3_ID:
			pXeyes =27;
			pYeyes =29;
			EYES_KID_ID = MenuTextureSet1.EYESKID3_ID;
			break;
		case MenuTextureSet1.SILHOUETTEKID4_ID:
			pXeyes =24;
			pYeyes =28;
			EYES_KID_ID = MenuTextureSet1.EYESKID4_ID;
			break;
		}
		
		ITextureRegion eyesTextureRg = TexturePackManager.getInstance().getTextureRegion(MenuTextureSet1.class, EYES_KID_ID);
		EYES = new Sprite(pXeyes,pYeyes,eyesTextureRg,HeadyKidzActivity.VERTEX_BUFFER_OM);
		this.attachChild(EYES);
		
		// The blink runs whether or not the jump animation is on.
		blink();
		
	}
	
	private static ITiledTextureRegion getKidTextureRegion(int kidID){
		return TexturePackManager.getInstance().getTiledTextureRegion(MenuTextureSet1.class, kidID, 2, 1);
	}
	
	private void jump() {
		// The jump moves to absolute coordinates captured here, so each loop snaps the kid back to
		// its position at construction time.
		final float pXinit = this.getX();
		final float pYinit = this.getY();
		
		// The peak is half the sprite height above the start; for a height of 80, pYgoal is pY -
		// 40.
		final float pYgoal = pYinit - (1 * this.getHeight() * 2/4);
		final float duration = 0.5f;
		
		// The pause is drawn once, between 0 and 3.5 s, so each kid keeps its own fixed rhythm
		// rather than a new pause every loop.
		float delay = (float) (Math.random()*3.5);
		
		IEntityModifier.IEntityModifierListener listenerOpen = new IEntityModifier.IEntityModifierListener(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				setCurrentTileIndex(1);
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {}
		};
		IEntityModifier.IEntityModifierListener listenerClose = new IEntityModifier.IEntityModifierListener(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				setCurrentTileIndex(0);
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {}
		};
		
		// With duration 0.5, each loop runs as follows. It squashes for 0.125 s, widening to 1.125
		// and flattening to 0.875 while sinking 10 units. It waits 0.125 s, switching to frame 1
		// as the wait starts. It springs back and rises to the peak over 0.5 s, then falls for
		// 1.25 s. Finally it waits the random pause, switching back to frame 0 as that pause
		// starts.
		this.registerEntityModifier( 
			new LoopEntityModifier(
				new SequenceEntityModifier(
						new ParallelEntityModifier(
								new ScaleModifier(0.25f * duration, 1, 1.125f, 1, 0.875f),
								new MoveModifier(0.25f * duration, pXinit, pXinit, pYinit, pYinit+10)
								),
								new DelayModifier(0.25f * duration,listenerOpen),
								new ParallelEntityModifier(
									new ScaleModifier(0.5f * duration, 1.125f, 1, 0.875f,1),
									new MoveModifier(duration, pXinit, pXinit, pYinit+10, pYgoal,EaseExponentialOut.getInstance())
										),
									new MoveModifier(2.5f * duration, pXinit, pXinit, pYgoal, pYinit,EaseExponentialIn.getInstance()),
									new DelayModifier(delay,listenerClose)
										))
								);
		
	}
	
	private void blink() {
		IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				EYES.setVisible(false);
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				EYES.setVisible(true);
			}
		};
		// Each cycle waits 2.5 to 4 s, with the wait fixed at creation. The eyes are then hidden
		// for 0.1 s by the listener, which hides them when the short delay starts and shows them
		// when it ends.
		this.registerEntityModifier(
				new LoopEntityModifier(
					new SequenceEntityModifier(
						new DelayModifier((float) (2.5+(Math.random()*1.5))),
						new DelayModifier(0.1f,listener)
					))
				);
	}
	
}
