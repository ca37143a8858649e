/*
 * A collectible that holds a fixed score value and otherwise relies on the inherited update
 * behaviour.
 */
package heady.kidz.game.action_objects;

import heady.kidz.game.action_objects.utils.DispensableActionObject;
import heady.kidz.game.action_objects.utils.ScoreValuable;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Gift extends DispensableActionObject implements ScoreValuable{
	/**
	 * Set once from the constructor argument and returned unchanged by getScoreValue.
	 */
	private final int SCORE_VALUE;

	public Gift(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, int SCORE_VALUE) {
		super(pX, pY, pTiledTextureRegion,0);
		
		this.SCORE_VALUE=SCORE_VALUE;
	}
	
	@Override
	public void update(){
		super.update();
	}

	@Override
	public int getScoreValue() {
		return SCORE_VALUE;
	}
}
