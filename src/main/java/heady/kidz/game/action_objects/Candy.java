/*
 * A collectible candy that carries a fixed score value and, once the inherited leaveTheWorld flag
 * is set, grows on every update; resetData restores the values set by the constructor so the
 * instance can be used again.
 */
package heady.kidz.game.action_objects;

import heady.kidz.game.action_objects.utils.DispensableActionObject;
import heady.kidz.game.action_objects.utils.ScoreValuable;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Candy extends DispensableActionObject implements ScoreValuable{
	
	private float scaleToExpand;

	private final int SCORE_VALUE;
	
	public Candy(float pX, float pY, ITiledTextureRegion iTiledTextureRegion,int SCORE_VALUE) {
		super(pX, pY, iTiledTextureRegion, 0);
		reduction = 0.1f;
		this.setRotation(0f);
		scaleToExpand = 1;
		this.SCORE_VALUE=SCORE_VALUE;
	}

	@Override
	public void update() {
		super.update();
		// The scale is applied before it is incremented, so the first update after leaving uses
		// 1.0, then 1.1, 1.2 and so on, reaching 2.0 on the eleventh update.
		if(leaveTheWorld){
			this.setScale(scaleToExpand);
			scaleToExpand += 0.1f;
		}
	}

	@Override
	public int getScoreValue() {
		return SCORE_VALUE;
	}
	
	/**
	 * Besides the fields set in the constructor, this also restores scale and alpha, which the
	 * leave-the-world growth changed.
	 */
	@Override
	public void resetData(){
		super.resetData();
		reduction = 0.1f;
		scaleToExpand = 1;
		this.setRotation(0f);
		this.setScale(1f);
		this.setAlpha(1f);
	}
}
