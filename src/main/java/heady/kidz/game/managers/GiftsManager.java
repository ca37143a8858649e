/*
 * Holds the level's gifts and collects them by height rather than by contact. Each update collects
 * every gift whose y is greater than heightToEliminate. The first time, it plays a sound, adds the
 * gift's points, counts it and raises giftObtained. Ready gifts are then removed. The game counts
 * as won once the group is empty.
 */
package heady.kidz.game.managers;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import heady.kidz.game.action_objects.Gift;
import heady.kidz.game.bar_indicators.ScoreBarIndicator;
import heady.kidz.game.managers.utils.Manager;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class GiftsManager extends Manager<Gift>{

	/**
	 * Zero until ActionObjectsManager passes a value through setHeightToEliminate.
	 */
	private float heightToEliminate;
	
	private int nGiftsObtained;
	/**
	 * Raised on each collection and kept until ackGiftObtained clears it.
	 */
	private boolean giftObtained;
	
	public GiftsManager(PhysicsWorld physicsWorld,	IEntity layer) {
		
		this.layer = layer;
		this.physicsWorld = physicsWorld;
		
		group = new ArrayList<Gift>();
		
		nGiftsObtained = 0;
		giftObtained = false;
	}
	
	public int getNumberGiftsObtained(){
		return nGiftsObtained;
	}
	
	public boolean isGiftObtained(){
		return giftObtained;
	}
	
	public void ackGiftObtained(){
		giftObtained = false;
	}
	
	public void setHeightToEliminate(float heightToEliminateObjects){
		this.heightToEliminate = heightToEliminateObjects;
	}
	
	@Override
	public void update(){
		
		super.update();
		
		// Update the elements of the group again
		for (int i = 0; i < group.size(); i++){
			
			Gift gift = group.get(i);
			
			// A gift past the elimination height is collected
			float posY = gift.getY();
			
			// beginningToDisappear runs on every update while the gift is past the height; the
			// guard below keeps points and the count to once per gift.
			if (posY > heightToEliminate){
				
				gift.beginningToDisappear();
				
				if (!gift.isDisappearConfirmed()) {
					// Play the gift collected sound.
					AudioBoxManager.playSound(Track.GIFT_COLLECTED, 0.5f);
					//Increase the score
					ScoreBarIndicator scoreBar = ScoreBarIndicator.getInstance();
					scoreBar.addPoints(gift.getScoreValue());
					// Increase the gift
					nGiftsObtained++;
					giftObtained = true;
					
					gift.confirmDisappearance();
				}
			}
			if (gift.isReadyToEliminate()) removeObject(gift);
						
		}
	}
	
	@Override
	public void resetData() {
		// Counters go back to zero alongside the base reset of the group.
		super.resetData();
		
		nGiftsObtained = 0;
		giftObtained = false;
	}
	
	public void addGift(
			final float pX, final float pY,
			final ITiledTextureRegion giftTTR,
			final FixtureDef GIFT_FIXTURE_DEF,
			final int SCORE_VALUE){
		
		// Create the gift and add it to the elements group.
		Gift face = new Gift(pX, pY, giftTTR,SCORE_VALUE);
		// The bright effect is added before the gift gets its box body.
		addBright(face);
		addBoxActionObject(face, GIFT_FIXTURE_DEF, true);
		
	}
	
	/**
	 * True whenever the group holds no gifts, including a level that never added any.
	 */
	public boolean allGiftsObtained(){
		return group.isEmpty(); 
	}
}
