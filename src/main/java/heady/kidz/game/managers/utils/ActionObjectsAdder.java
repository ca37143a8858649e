/*
 * Turns each level entry (position, size, angle, value, vertex count, entity tag and group tag)
 * into a game object by dispatching on the group tag. Boys and jumpers both end up in the
 * MidgetBoysManager stored under MBOYS. Walls and polygons go to two wall managers this class
 * builds itself, and the gift goal only sets limits on ActionObjectsManager. Every other group
 * looks up a sprite ID by the entity tag's prefix, in a table built once by reflection over
 * SpritesPack in the constructor, then hands the texture to the manager stored under that group
 * tag.
 */
package heady.kidz.game.managers.utils;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import heady.kidz.game.action_objects.Jumper;
import heady.kidz.game.action_objects.mb.MidgetBoyType;
import heady.kidz.game.action_objects.utils.ActionObject;
import heady.kidz.game.managers.ActionObjectsManager;
import heady.kidz.game.managers.CandiesManager;
import heady.kidz.game.managers.GiftsManager;
import heady.kidz.game.managers.HarmfulWallsManager;
import heady.kidz.game.managers.ObstaclesManager;
import heady.kidz.game.managers.StarsManager;
import heady.kidz.game.managers.jumper_mboys.MidgetBoysManager;
import heady.kidz.game.managers.walls.WallIregularShapeManager;
import heady.kidz.game.managers.walls.WallRectangularShapeManager;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;
import heady.kidz.util.textures.ids.sprites.SpritesPack;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class ActionObjectsAdder
{
	/**
	 * Group tags as passed in TAG_GROUP. They are matched case-sensitively, and those used as map
	 * keys must equal the keys the caller put in MANAGERS.
	 */
	public static final String CANDIES="candies";
	public static final String GIFTS="gifts";
	public static final String GIFT_GOAL="giftGoal";
	public static final String HARMFUL_WALSS="harmfulwalls";
	public static final String JUMPERS="jumpers";
	public static final String MBOYS="mboys";
	public static final String OBSTACLES="obstacles";
	public static final String POLYGONS="polygons";
	public static final String STARS="stars";
	public static final String WALLS="walls";
	
	/**
	 * Lookups cast each entry to a concrete manager type, so the entry under a group tag must be
	 * that type or a ClassCastException follows. A missing entry gives a NullPointerException.
	 */
	private final Hashtable<String,Manager<? extends ActionObject>> MANAGERS;
	
	private final int CAMERA_WIDTH;
	private final IEntity BOTTOM_LAYER;
	private final ActionObjectsManager ACTION_OBJ_MAN;
	private final TexturePackManager aTexturesGame;
	private final PhysicsWorld physicsWorld;
	private final WallRectangularShapeManager wallManager;
	private final WallIregularShapeManager wallPolygonManager;
	
	//SE SUPONEEN TODOS LOS ELEMENTOS DE ESTE PAQUETE
	private final Class<?> CLASS;
	
	/**
	 * Sprite ID of the jumper, chosen once per world in the constructor.
	 */
	private final int ID_JUMPER;
	/**
	 * Maps a field-name prefix from SpritesPack, the text before its first underscore, to that
	 * field's sprite ID.
	 */
	private final Hashtable<String,Integer> ENTITY_IDS;
	
	public ActionObjectsAdder(Hashtable<String,Manager<? extends ActionObject>> MANAGERS, TexturePackManager aTexturesGame, int CAMERA_WIDTH, IEntity BOTTOM_LAYER, PhysicsWorld physicsWorld, ActionObjectsManager ACTION_OBJ_MAN, int WORLD_ID) 
	{
		this.MANAGERS=MANAGERS;
		this.CAMERA_WIDTH=CAMERA_WIDTH;
		this.BOTTOM_LAYER=BOTTOM_LAYER;
		this.ACTION_OBJ_MAN=ACTION_OBJ_MAN;
		this.aTexturesGame=aTexturesGame;
		this.physicsWorld=physicsWorld;
		
		// Both wall managers are owned here, so walls never go through MANAGERS.
		wallManager=new WallRectangularShapeManager(physicsWorld,BOTTOM_LAYER);
		wallPolygonManager=new WallIregularShapeManager(physicsWorld, BOTTOM_LAYER);
		
		//SE SUPONEN TODOS LOS ELEMENTOS DE ESTE PAQUETE
		CLASS=SpritesPack.class;
		
		// Worlds 1 to 4 each have their own jumper sprite; any other number, including 0 or a
		// negative one, falls back to the world 1 sprite.
		switch(WORLD_ID)
		{
		case 1:
			ID_JUMPER=SpritesPack.JUMPER_ID;
			break;
			
		case 2:
			ID_JUMPER=SpritesPack.JUMPER2_ID;
			break;
			
		case 3:
			ID_JUMPER=SpritesPack.JUMPER3_ID;
			break;
			
		case 4:
			ID_JUMPER=SpritesPack.JUMPER4_ID;
			break;
			
		default:
			ID_JUMPER=SpritesPack.JUMPER_ID;
			break;
		}
		
		// Filled before any addEntity call can run, so every ID lookup relies on the constructor
		// having finished.
		ENTITY_IDS=new Hashtable<String,Integer>();
		yieldEntityIDs(CLASS);
	}
	
	/**
	 * TAG_ENTITY is uppercased with the English locale so a tag such as "ball1" matches the
	 * upper-case field prefixes; a null tag throws before any group is checked. Throws when a
	 * group outside the special ones names an entity with no ID.
	 */
	public void addEntity(float pX, float pY, int width, int height, int angle, int value, int vertex, String TAG_ENTITY, String TAG_GROUP) throws Exception
	{

		String KEY=TAG_ENTITY.toUpperCase(Locale.ENGLISH);
		
		//ENTITIES O MANAGERS ESPECIAL
		if(TAG_GROUP.compareTo(MBOYS)==0)
		{
			addMidgetBoy(pX,pY,value,KEY);
		}
		else if(TAG_GROUP.compareTo(JUMPERS)==0)
		{
			addJumper(pX,pY);
		}
		else if(TAG_GROUP.compareTo(GIFT_GOAL)==0)
		{
			// The gift goal adds no object; its Y becomes the elimination height and its value the
			// total score.
			ACTION_OBJ_MAN.setHeightToEliminateObjects(pY);
			ACTION_OBJ_MAN.setTotalScore(value);
		}
		else if(TAG_GROUP.compareTo(POLYGONS)==0)
		{
			addWallPolygon(pX, pY, angle, vertex, KEY);
		}
		else if(TAG_GROUP.compareTo(WALLS)==0)
		{
			addWall(pX, pY, width, height , angle, KEY);
		}
		else if(TAG_GROUP.compareTo(STARS)==0)
		{
			// Stars take their texture from GameTextureSet1 rather than from the ID table, so the
			// entity tag plays no part here.
			ITiledTextureRegion textureRegion=aTexturesGame.getTiledTextureRegion(GameTextureSet1.class, GameTextureSet1.STAR_ID);
			((StarsManager)MANAGERS.get(STARS)).addStar(pX, pY, textureRegion, PhysicsAttributes.STAR_FIXTURE_DEF,value);
		}
		else
		{
			//MANAGERS NORMALES DE ENTITIES
			Integer ID= ENTITY_IDS.get(KEY);
			
			if (ID==null)
				throw new Exception("The Key "+KEY+" has not a valid ID.");

			int COL=1;
			int ROW=1;
			
			// Sets how many columns the tiled region is cut into; every other key keeps a single 1
			// by 1 tile. For "NUT" the region is split into 4 frames side by side.
			if(KEY.compareTo("NUT")==0)
				COL=4;
			
			if(KEY.compareTo("PINATA")==0)
				COL=2;
			
			if(KEY.compareTo("COCO1")==0)
				COL=2;
			
			if(KEY.compareTo("BAZA1")==0)
				COL=3;
			
			if(KEY.compareTo("ESFERA1")==0)
				COL=2;
			
			ITiledTextureRegion textureRegion=aTexturesGame.getTiledTextureRegion(CLASS, ID, COL, ROW);
			
			// Obstacles default to a box body, and the first substring that matches picks the
			// shape. "COCO1" gives CIRCLE through "COCO", and "PIRULIN" gives TRIANGLE. The sprite
			// ID is passed on as well.
			if(TAG_GROUP.compareTo(OBSTACLES)==0)
			{
				int BODY_TYPE=Manager.BOX;
				
				if(KEY.contains("BALL"))
					BODY_TYPE=Manager.CIRCLE;
				else if(KEY.contains("COCO"))
					BODY_TYPE=Manager.CIRCLE;
				else if(KEY.contains("MONEDA"))
					BODY_TYPE=Manager.CIRCLE;
				else if(KEY.contains("BAZA1"))
					BODY_TYPE=Manager.CIRCLE;
				else if(KEY.contains("CEMPAXU"))
					BODY_TYPE=Manager.CIRCLE;
				else if(KEY.contains("ESFERA1"))
					BODY_TYPE=Manager.CIRCLE;
				else if(KEY.contains("PIRULIN"))
					BODY_TYPE=Manager.TRIANGLE;
								
				((ObstaclesManager)MANAGERS.get(TAG_GROUP)).addObstacle(pX, pY, textureRegion, PhysicsAttributes.OBSTACLE_FIXTURE_DEF, value, BODY_TYPE,ID);
			}
			else if(TAG_GROUP.compareTo(GIFTS)==0)
			{
				((GiftsManager)MANAGERS.get(TAG_GROUP)).addGift(pX, pY, textureRegion, PhysicsAttributes.GIFT_FIXTURE_DEF, value);
			}
			else if(TAG_GROUP.compareTo(CANDIES)==0)
			{
				((CandiesManager)MANAGERS.get(TAG_GROUP)).addCandy(pX, pY, textureRegion, PhysicsAttributes.CANDY_FIXTURE_DEF, value);
			}
			else if(TAG_GROUP.compareTo(HARMFUL_WALSS)==0)
			{
				((HarmfulWallsManager)MANAGERS.get(TAG_GROUP)).addHarmfulObject(pX, pY, textureRegion, PhysicsAttributes.HARMFUL_WALL_FIXTURE_DEF);
			}
		}
	}

	/**
	 * Only the rectangular wall manager is told; polygon walls are not.
	 */
	public void activateProtection()
	{
		wallManager.activateProtection();
	}
	
	private void addWallPolygon(float pX, float pY, float angle, int vertex, String TAG)
	{
		// A "NODE" entry adds one vertex. Any other tag carries the polygon's own data, with the
		// wall type taken as the first character left after removing "BRANCH".
		if(TAG.compareTo("NODE")==0)
		{
			wallPolygonManager.addVertex(pX, pY);
		}
		else
		{
			// For "BRANCHA" this yields 'A'. A tag that is empty after the removal throws
			// StringIndexOutOfBoundsException.
			char WALL_TYPE=TAG.replace("BRANCH", "").charAt(0);
			wallPolygonManager.addPolygonData(pX,pY,angle,vertex, WALL_TYPE);
		}
	}
	
	private void addWall(float pX, float pY, float width, float height, float angle, String TAG)
	{
		// Same tag rule as for polygons: "BRANCHB" becomes wall type 'B'.
		char WALL_TYPE=TAG.replace("BRANCH", "").charAt(0);
		wallManager.addWall(pX, pY, width, height , angle, WALL_TYPE);
	}
	
	
	/**
	 * The entry's value becomes the boy's resistance.
	 */
	private void addMidgetBoy(float pX, float pY, int resistance, String TAG)
	{
		int ID_BODY=0;
		int ID_HEAD=0;
		MidgetBoyType typeKid=MidgetBoyType.KID_1;
		
		// The four checks are not exclusive, so the last matching digit wins: "KID12" gets the
		// KID_2 sprites. With no digit from 1 to 4 both IDs stay 0 and the type stays KID_1.
		if(TAG.contains("1"))
		{
			ID_BODY=SpritesPack.KID1BODY_ID;
			ID_HEAD=SpritesPack.KID1HEAD_ID;
			typeKid=MidgetBoyType.KID_1;
		}
		if(TAG.contains("2"))
		{
			ID_BODY=SpritesPack.KID2BODY_ID;
			ID_HEAD=SpritesPack.KID2HEAD_ID;
			typeKid=MidgetBoyType.KID_2;
		}
		if(TAG.contains("3"))
		{
			ID_BODY=SpritesPack.KID3BODY_ID;
			ID_HEAD=SpritesPack.KID3HEAD_ID;
			typeKid=MidgetBoyType.KID_3;
		}
		if(TAG.contains("4"))
		{
			ID_BODY=SpritesPack.KID4BODY_ID;
			ID_HEAD=SpritesPack.KID4HEAD_ID;
			typeKid=MidgetBoyType.KID_4;
		}
		
		
		// The body strip is cut into 2 frames and the head strip into 6.
		ITiledTextureRegion mbBodyTTR=aTexturesGame.getTiledTextureRegion(SpritesPack.class, ID_BODY, 2, 1);
		ITiledTextureRegion mbHeadTTR=aTexturesGame.getTiledTextureRegion(SpritesPack.class, ID_HEAD, 6, 1);
		((MidgetBoysManager)MANAGERS.get(MBOYS)).addMidgetBoy(pX,pY,typeKid,wallManager.getBasePlataforms(),mbBodyTTR, mbHeadTTR , CAMERA_WIDTH, PhysicsAttributes.MIDGETBOY_FIXTURE_DEF, resistance);
	}
	
	private void addJumper(float pX, float pY)
	{
		Jumper jumper=new Jumper(pX,pY,BOTTOM_LAYER,aTexturesGame.getTiledTextureRegion(CLASS, ID_JUMPER),aTexturesGame.getTextureRegion(GameTextureSet1.class, GameTextureSet1.BLOCKSIGN_ID));
		// The body is static, so no PhysicsConnector is registered and the sprite stays where it
		// was placed.
		final Body body =  PhysicsFactory.createBoxBody(physicsWorld, jumper, BodyType.StaticBody, PhysicsAttributes.JUMPER_FIXTURE_DEF); 
		
		// Body and jumper point at each other, so collision code can reach the sprite from the
		// body and the sprite can reach its body.
		body.setUserData(jumper);
		jumper.setB2Ddata(body);
		
		((MidgetBoysManager)MANAGERS.get(MBOYS)).addJumperLauncher(jumper);
	}
	

	/**
	 * Every public field is stored under the text before its first underscore. For example a field
	 * ABC_1 is stored under ABC. Fields sharing a prefix overwrite each other in name order, as Android
	 * lists them, so ABC_ID outlasts ABC_BROKEN_ID.
	 */
	private void yieldEntityIDs(Class<?> CLASS)
	{
		// getFields returns public fields, inherited ones included, in no fixed order; sorting
		// makes the overwrite order the same on every run.
		Field[] fields=CLASS.getFields();
		Arrays.sort(fields, new Comparator<Field>() {
			public int compare(Field a, Field b) { return a.getName().compareTo(b.getName()); }
		});
		for(Field f : fields)
		{
			final String VAR_NAME=f.getName();
			// A field that getInt cannot read as an int leaves ID at 0, and that 0 is still stored
			// under its prefix.
			int ID=0;
			
			try
			{
				ID=f.getInt(null);
			} 
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			
			// A name with no underscore is stored whole, while "STAR_ID" is stored as "STAR".
			String[] parts=VAR_NAME.split("_");
			String ENTITY_NAME=parts[0];
			
			ENTITY_IDS.put(ENTITY_NAME,ID);
		}
	}
}
