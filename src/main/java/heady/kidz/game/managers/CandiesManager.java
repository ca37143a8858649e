/*
 * Holds the level's candies as box bodies in the shared physics world. After the base update, it
 * removes each candy whose isReadyToEliminate is true. Collecting a candy happens in
 * ActionObjectsManager.preSolve, which marks it as disappearing and adds its points.
 */
package heady.kidz.game.managers;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import heady.kidz.game.action_objects.Candy;
import heady.kidz.game.managers.utils.Manager;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class CandiesManager extends Manager<Candy>{

	public CandiesManager(
			final PhysicsWorld physicsWorld,
			final IEntity layer) {
		
		this.physicsWorld = physicsWorld;
		this.layer = layer;
		group = new ArrayList<Candy>();
	}
	
	@Override
	public void update() {
		
		super.update();
		
		// Remove the elements of the group ready to be eliminated
		for (int i = 0; i < group.size(); i++){
			
			Candy candy = group.get(i);
			if (candy.isReadyToEliminate()) removeObject(candy);
						
		}
		
	}

	/**
	 * SCORE_VALUE is what preSolve adds to the score bar when this candy is first collected.
	 */
	public void addCandy(
			final float pX, final float pY,
			final ITiledTextureRegion candyTTR,
			final FixtureDef CANDY_FIXTURE_DEF,
			final int SCORE_VALUE){
		
		// Create the candy and add to the ellements group
		Candy face = new Candy(pX, pY, candyTTR, SCORE_VALUE);
		addBoxActionObject(face, CANDY_FIXTURE_DEF, false);
	}
}
