package heady.kidz.game.managers;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import heady.kidz.game.action_objects.HarmfullObject;
import heady.kidz.game.action_objects.utils.ActionObject;
import heady.kidz.game.managers.utils.Manager;
import heady.kidz.util.textures.TexturePackManager;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class HarmfulWallsManager extends Manager<HarmfullObject>{

	public HarmfulWallsManager(
			final TexturePackManager aTexturesGame,
			final PhysicsWorld physicsWorld,
			final FixtureDef HARMFUL_WALL_FIXTURE_DEF,
			final IEntity layer) {
		
		this.physicsWorld = physicsWorld;
		this.layer = layer;
		group = new ArrayList<HarmfullObject>();
		 
	}
	
	@Override
	public void update() {
		
		super.update();
	}
	
	/**
	 * Returns true at the first harmful object that collides with the given object, within a pixel
	 * (Box2D keeps a body at rest a fraction of a pixel apart). An empty group always gives false.
	 */
	public boolean checkToDestroyMBoy(final ActionObject aObject){
		
		boolean tobreak = false;
		
		for (int i=0; i < group.size(); i++){
			HarmfullObject harmfullObject = group.get(i);
			if (harmfullObject.collideWith(aObject, 1)) {
				tobreak = true;
				break;
			}
		}
		
		return tobreak;
	}

	public void addHarmfulObject(
			final float pX, final float pY,
			final ITiledTextureRegion prickleTextureRegion,
			final FixtureDef HARMFUL_WALL_FIXTURE_DEF) {
		
		// Create the harmfull wall and add to the ellements group
		HarmfullObject face = new HarmfullObject(pX, pY, prickleTextureRegion);
		addBoxActionObject(face, HARMFUL_WALL_FIXTURE_DEF, false);
	}
	
	/**
	 * Same as addHarmfulObject, but it also passes an end point and a velocity to the object's
	 * constructor.
	 */
	public void addHarmfulObjectLinearMov(
			final float pX, final float pY,
			final ITiledTextureRegion prickleTextureRegion, 
			final FixtureDef HARMFUL_WALL_FIXTURE_DEF,
			final float pXf, final float pYf, final float velocity) {
		
		// Create the harmfull wall and add to the ellements group
		HarmfullObject face = new HarmfullObject(pX, pY, prickleTextureRegion, pXf, pYf, velocity);
		addBoxActionObject(face, HARMFUL_WALL_FIXTURE_DEF, false);
	}
	
	/**
	 * Same as addHarmfulObject, but it also passes a center, a direction flag and a velocity to
	 * the object's constructor.
	 */
	public void addHarmfulObjectCircularMov(
			final float pX, final float pY,
			final ITiledTextureRegion prickleTextureRegion, 
			final FixtureDef HARMFUL_WALL_FIXTURE_DEF,
			final float centerX, final float centerY,
			final boolean horaryDir, final float velocity){
		
		HarmfullObject face = new HarmfullObject(pX, pY, prickleTextureRegion, centerX, centerY, horaryDir, velocity);
		addBoxActionObject(face, HARMFUL_WALL_FIXTURE_DEF, false);
	}
}
