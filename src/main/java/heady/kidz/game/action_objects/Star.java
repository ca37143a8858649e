/*
 * A collectible star that spins with a dancing rotation modifier from construction until it leaves
 * the world. From then on it grows by 0.25 per update, and resetData re-registers the rotation so
 * the instance can be used again.
 */
package heady.kidz.game.action_objects;

import heady.kidz.game.action_objects.utils.AOModifiers;
import heady.kidz.game.action_objects.utils.DispensableActionObject;
import heady.kidz.game.action_objects.utils.ScoreValuable;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Star extends DispensableActionObject implements ScoreValuable {

	private float scaleToExpand;

	private final int SCORE_VALUE;

	public Star(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, int SCORE_VALUE) {
		super(pX, pY, pTiledTextureRegion, 0);
		reduction = 0.1f;
		this.setRotation(0f);
		scaleToExpand = 1;
		this.SCORE_VALUE = SCORE_VALUE;
		
		this.registerEntityModifier(AOModifiers.getRotateDancingModifier());
	}

	@Override
	public void update() {
		super.update();
		// Modifiers are cleared on every update while leaving, so the rotation cannot fight the
		// growth; the scale goes 1.0, 1.25, 1.5 and so on, reaching 2.0 on the fifth update.
		if (leaveTheWorld) {
			this.clearEntityModifiers();
			this.setScale(scaleToExpand);
			scaleToExpand += 0.25f;
		}
	}

	@Override
	public int getScoreValue() {
		return SCORE_VALUE;
	}
	
	@Override
	public void resetData(){
		super.resetData();
		reduction = 0.1f;
		this.scaleToExpand = 1;
		this.setRotation(0f);
		this.setScale(1f);
		this.setAlpha(1f);
		
		// This has to be registered again because update cleared all modifiers when the star left
		// the world.
		this.registerEntityModifier(AOModifiers.getRotateDancingModifier());
	}

}
