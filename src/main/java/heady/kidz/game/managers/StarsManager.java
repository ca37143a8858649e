/*
 * Keeps the collectible stars in the physics world and removes each star that reports it is ready.
 * Unlike ObstaclesManager, it runs the base update before its own removal pass.
 */
package heady.kidz.game.managers;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import heady.kidz.game.action_objects.Star;
import heady.kidz.game.managers.utils.Manager;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class StarsManager extends Manager<Star>{

	public StarsManager(PhysicsWorld pW, IEntity layer){
		super();
		this.physicsWorld = pW;
		this.layer = layer;
		group = new ArrayList<>();
	}
	@Override
	public void update() {
		super.update();
		for(int i = 0; i < group.size(); i++){	
			Star star = group.get(i);
			if(star.isReadyToEliminate()){
				removeObject(star);
			}
		}
		
	}
	public void addStar(float pX, float pY, ITiledTextureRegion starTextureRegion,
			FixtureDef STAR_FIXTURE_DEF, int scoreValue){
		Star star = new Star(pX, pY, starTextureRegion, scoreValue);
		// The star goes to addBright before its box body is registered, and it is added without
		// the true flag that obstacles use.
		addBright(star);
		addBoxActionObject(star, STAR_FIXTURE_DEF, false);
	}
	
}
