/*
 * Manages the obstacles on the play layer and adds each one to the physics world with a box,
 * circle or triangle body. On each update, any obstacle whose y is past the elimination height
 * starts to disappear, and one that reports it is ready is removed. An obstacle with no resistance
 * left adds its score to the shared ScoreBarIndicator. It may also get destruction particles,
 * picked from this manager's world id and the obstacle's texture id. The loop runs before the base
 * Manager update.
 */
package heady.kidz.game.managers;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import heady.kidz.game.action_objects.Obstacle;
import heady.kidz.game.bar_indicators.ScoreBarIndicator;
import heady.kidz.game.managers.utils.Manager;
import heady.kidz.game.particles.EffectsFactory;
import heady.kidz.game.particles.ParticleType;
import heady.kidz.util.textures.ids.sprites.SpritesPack;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class ObstaclesManager extends Manager<Obstacle>{
	/**
	 * Defaults to 0 until setHeightToEliminate is called, so before that any obstacle with a
	 * positive y starts disappearing on the first update.
	 */
	private float heightToEliminate;
	private final EffectsFactory EFFECTS_FACTORY;
	/**
	 * Picks which texture-to-particle table update uses; any value outside 1 to 4 leaves pType
	 * null, so no particles are spawned.
	 */
	private final int WORLD_ID;
	
	public ObstaclesManager(PhysicsWorld pW, EffectsFactory effectsFactory, IEntity layer, int worldID){
		super();
		this.physicsWorld = pW;
		this.EFFECTS_FACTORY = effectsFactory;
		this.WORLD_ID = worldID;
		this.layer = layer;
		group = new ArrayList<>();
	}
	
	public void setHeightToEliminate(float heightToEliminate){
		this.heightToEliminate = heightToEliminate;
	}
	
	public void update(){
		for (int i = 0; i < group.size(); i++) {
			Obstacle aO = group.get(i);
			float posY = aO.getY();
			
			// object has passed the elimination height
			if(posY > heightToEliminate){
				aO.beginningToDisappear();
			}
			
			if(aO.isReadyToEliminate())
				removeObject(aO);
			
			if (!aO.hasResistance()) {
				ScoreBarIndicator.getInstance().addPoints(
						aO.getScoreValue());
				ParticleType pType = null;
				
				// destruction particles depend on the world and the obstacle's texture
				switch (WORLD_ID) {
				case 1:						
					switch (aO.getTextureRegionID()) {
					case SpritesPack.PINATA_ID:
						pType = ParticleType.PINATA;
						break;
						
					case SpritesPack.NUT_ID:
						pType = ParticleType.CHESTNUT;
						break;
					}	
					break;

				case 2:						
					switch (aO.getTextureRegionID()) {
					case SpritesPack.COCO1_ID:
						pType = ParticleType.COCO;
						break;
					}
					break;

				case 3:
					switch (aO.getTextureRegionID()) {
					case SpritesPack.BAZA1_ID:
						pType = ParticleType.BAZA;
						break;
					}
					break;
					
				case 4:						
					switch (aO.getTextureRegionID()) {
					case SpritesPack.ESFERA1_ID:
						pType = ParticleType.ESFERA;
						break;
					}
					break;
					
				}
				if(pType != null)
					EFFECTS_FACTORY.objectDestruction(aO, pType );
			}
		}
		super.update();
	}
	
	/**
	 * bodyType is compared with the inherited BOX, CIRCLE and TRIANGLE constants. Any other value
	 * still builds the Obstacle but registers no body for it. Obstacles pass true as the last
	 * argument, while walls and stars pass false.
	 */
	public void addObstacle( float pX, float pY, ITiledTextureRegion obstacleTextureRegion,
			FixtureDef OBSTACLE_FIXTURE_DEF, int hitPoints, int bodyType, int textureRegionID) {
		
		Obstacle aO = 
				new Obstacle(pX, pY, obstacleTextureRegion, hitPoints, textureRegionID);
		
		// 1: box, 2: circle, 3: triangle
		switch (bodyType) {
		case BOX:
			addBoxActionObject(aO, OBSTACLE_FIXTURE_DEF, true);
			break;
			
		case CIRCLE:
			addCircleActionObject(aO, OBSTACLE_FIXTURE_DEF, true);
			break;
			
		case TRIANGLE:
			addTriangleActionObject(aO, OBSTACLE_FIXTURE_DEF, true);
			break;
		}
	}	
}
