/*
 * Builds walls on the bottom layer, each rotated about its top-left corner. Corner walls get a
 * triangle body and the rest get a box. Each wall then gets its own Box2D body as its data, and
 * walls flagged as base are also kept in a separate list.
 */
package heady.kidz.game.managers;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import heady.kidz.game.action_objects.Wall;
import heady.kidz.game.managers.utils.Manager;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class WallsManager extends Manager<Wall>{
	
	/**
	 * Holds only the walls added with isBase true.
	 */
	private final ArrayList<Wall> BASE_WALLS; 
	
	public WallsManager(PhysicsWorld pW, IEntity bottomLayer){
		super();
		this.physicsWorld = pW;
		this.layer = bottomLayer;
		group = new ArrayList<>();
		BASE_WALLS = new ArrayList<Wall>();
	}
	
	public void addWall(float pX, float pY,  float width,float height, 
			int hitPoints,float angle, ITiledTextureRegion wallTextureRegion,
			FixtureDef WALL_FIXTURE_DEF, int playerOrEnemy, boolean isCorner, boolean isBase, int textureRegionID){

		
		Wall wall = addWall(pX, pY, width, height, angle, wallTextureRegion,
				WALL_FIXTURE_DEF, hitPoints, isCorner, textureRegionID);
		
		// The body is read only after the private overload has registered the wall with the
		// physics world, and then it is attached to the wall as its data.
		Body body = wall.getB2Dbody();
		wall.setB2Ddata(body);
		
		if(isBase)
			BASE_WALLS.add(wall);
	}
	
	private Wall addWall(float pX, float pY,  float width,float height, float angle,
			ITiledTextureRegion wallTextureRegion, FixtureDef WALL_FIXTURE_DEF, int hitPoints, boolean isCorner, int textureRegionID){
		
		Wall wall = 
				new Wall(pX, pY, width, height,
						wallTextureRegion, hitPoints, textureRegionID);
		// A rotation center of (0, 0) makes angle turn the wall around its local origin instead of
		// its middle.
		wall.setRotationCenter(0, 0);
		wall.setRotation(angle);
		
		if(isCorner)
			addTriangleActionObject(wall, WALL_FIXTURE_DEF, false);
		else
			addBoxActionObject(wall, WALL_FIXTURE_DEF, false);
		return wall;
	}	
}
