/*
 * Base for managers that each own a list of action objects of one kind. Subclasses add objects
 * through the add helpers, which create a Box2D body, link body and sprite both ways and record
 * the object in two lists. group holds the live objects and shrinks as update removes those with
 * no resistance left. GROUP_INIT keeps every object ever added, so resetData can rebuild the level
 * without creating bodies. checkCollisionToDimResist lowers resistance on both sides of a
 * collision.
 */
package heady.kidz.game.managers.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import heady.kidz.game.action_objects.Gift;
import heady.kidz.game.action_objects.Star;
import heady.kidz.game.action_objects.utils.AOModifiers;
import heady.kidz.game.action_objects.utils.ActionObject;
import heady.kidz.game.action_objects.utils.DispensableActionObject;
import heady.kidz.game.interfaces.Updatable;
import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class Manager<T extends ActionObject> implements Updatable
{
	/**
	 * Body shapes that callers choose when adding an obstacle.
	 */
	public static final int BOX=1;
	public static final int CIRCLE=2;
	public static final int TRIANGLE=3;
	/**
	 * Pixels per Box2D meter for the hand-built polygon bodies below: 32 pixels make one meter.
	 */
	private static final float PIXEL_TO_METER_RATIO_DEFAULT=32.0f;
	/**
	 * Only the add helpers and clear change it. removeObject leaves entries here so that resetData
	 * can restore them.
	 */
	protected final ArrayList<T> GROUP_INIT=new ArrayList<T>();
	
	
	protected PhysicsWorld physicsWorld;
	protected IEntity layer;
	protected ArrayList<T> group;
	/**
	 * When true, the add helpers leave the sprite off layer; nothing in this class sets it, so
	 * subclasses decide.
	 */
	protected boolean useSpriteBatch;
	
	public ArrayList<T> getGroup() {
		return group;
	}
	
	public void clear()
	{
		// Detaches only objects still in group; those already removed by update are not detached
		// here.
		for(int i=0;i<group.size();i++)
		{
			T object=group.get(i);
			layer.detachChild(object);
		}
		group.clear();
		GROUP_INIT.clear();
	}
	
	@Override
	public void update()
	{	
		// Each object updates before its resistance is tested. When one is removed the index steps
		// back, so the object that slid into slot i is not skipped.
		for(int i=0;i<group.size();i++)
		{	
			T object=group.get(i);
			
			object.update();
			
			if(!object.hasResistance())
			{
				removeObject(object);
				i--;
			}
		}
	}
	
	/**
	 * Box and circle bodies start asleep and inactive, so they take no part in the simulation
	 * until something activates them. The triangle and MB helpers leave their bodies active.
	 */
	protected Body addBoxActionObject(T face, FixtureDef FIXTURE_DEF, boolean dynamicBody)
	{
		group.add(face);
		GROUP_INIT.add(face);
		
		Body body;
		
		if(dynamicBody)
		{
			body=PhysicsFactory.createBoxBody(physicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
			// The connector copies the body's position and rotation to the sprite on every physics
			// step.
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
		}
		else
		{
			body=PhysicsFactory.createBoxBody(physicsWorld, face, BodyType.StaticBody, FIXTURE_DEF);
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
		}
		
		if(!useSpriteBatch)
		{
			layer.attachChild(face);
		}
		
		body.setUserData(face);
		face.setB2Ddata(body);
		
		body.setAwake(false);
		body.setActive(false);
		
		return body;
	}
	
	protected Body addCircleActionObject(T face, FixtureDef FIXTURE_DEF, boolean dynamicBody)
	{
		group.add(face);
		GROUP_INIT.add(face);

		Body body;
		
		if(dynamicBody)
		{
			body=PhysicsFactory.createCircleBody(physicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
		}
		else
		{
			body=PhysicsFactory.createCircleBody(physicsWorld, face, BodyType.StaticBody, FIXTURE_DEF);
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
		}
		
		if(!useSpriteBatch)
		{
			layer.attachChild(face);
		}
		
		body.setUserData(face);
		face.setB2Ddata(body);
		
		body.setAwake(false);
		body.setActive(false);
		
		return body;
	}
	
	protected Body addTriangleActionObject(T face, FixtureDef FIXTURE_DEF, boolean dynamicBody)
	{
		group.add(face);
		GROUP_INIT.add(face);

		Body body;
		
		if(dynamicBody)
		{
			body=createTriangleRectBody(physicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
		}
		else
		{
			body=createTriangleRectBody(physicsWorld, face, BodyType.StaticBody, FIXTURE_DEF);
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
		}
		
		if(!useSpriteBatch)
		{
			layer.attachChild(face);
		}
		
		body.setUserData(face);
		face.setB2Ddata(body);
				
		return body;
	}
	
	/**
	 * Intended to MB body. 
	 */
	protected Body addBodyMb(T face, FixtureDef FIXTURE_DEF, boolean dynamicBody)
	{
		group.add(face);
		GROUP_INIT.add(face);
		
		Body body;
		
		if(dynamicBody)
		{
			body=createBoxBodyMb(physicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
		}
		else
		{
			body=createBoxBodyMb(physicsWorld, face, BodyType.StaticBody, FIXTURE_DEF);
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));	
		}
		
		if(!useSpriteBatch)
		{
			layer.attachChild(face);
		}
		
		body.setUserData(face);
		face.setB2Ddata(body);
			
		return body;
	}
	
	/**
	 * The bright sprite is created at 0,0 with the object's scaled width and height and is
	 * attached to layer, not to the object. Only gifts and stars get an entity modifier on it.
	 */
	protected void addBright(DispensableActionObject objectToAttachTo)
	{
		float factor=objectToAttachTo.getWidthScaled();
		if(objectToAttachTo.getHeightScaled()>factor)
		{
			factor=objectToAttachTo.getHeightScaled();
		}
		
		ITextureRegion brightTR=TexturePackManager.getInstance().getTextureRegion(GameTextureSet1.class, GameTextureSet1.BRIGHTPOINT_ID);
		HKSprite bright=new HKSprite(0,0, objectToAttachTo.getWidthScaled(), objectToAttachTo.getHeightScaled() , brightTR );
		
		// RGB 1,1,0 tints it yellow.
		bright.setColor(1, 1, 0);
		
		if(objectToAttachTo instanceof Gift)
		{
			bright.registerEntityModifier(AOModifiers.getBrightModifier());
		}
		else if (objectToAttachTo instanceof Star)
		{
			bright.registerEntityModifier(AOModifiers.getBrightStarModifier());
		}
		
		objectToAttachTo.setBright(bright);
		layer.attachChild(bright);
	}

	/**
	 * The object stays in GROUP_INIT, so resetData brings it back.
	 */
	public void removeObject(T aObject)
	{
		group.remove(aObject);
		aObject.eliminate();
	}
	
	@SuppressWarnings("unchecked")
	public void checkCollisionToDimResist(ActionObject objectB)
	{
		for(int i=0;i<group.size();i++)
		{
			T objectA=group.get(i);
			
			// Skipping objectB stops an object from colliding with itself when objectB belongs to
			// this group.
			if(objectA!=objectB)
			{
				if(objectA.collideWith(objectB))
				{
					// The harm comes only from objectA and is taken from both, so both sides lose
					// the same amount.
					final float harm=objectA.getHarm(physicsWorld);
					objectA.diminishResistance(harm);
					objectB.diminishResistance(harm);
				}
			}
		}
	}
	
	/**
	 * Refills group with every object ever added, in insertion order, and resets each one; no
	 * bodies are created here.
	 */
	public void resetData()
	{
		group.clear();
		group.addAll(GROUP_INIT);
		
		for (T aObject : group) 
		{
			aObject.resetData();
		}
	}
	
	private static Body createTriangleRectBody(final PhysicsWorld pPhysicsWorld, final ActionObject pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef)
	{
		// Sizes are halved and converted to meters around the sprite's centre: a 64 by 32 pixel
		// sprite gives halfWidth 1 and halfHeight 0.5.
		final float halfWidth=pAreaShape.getWidthScaled()*0.5f/PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfHeight=pAreaShape.getHeightScaled()*0.5f/PIXEL_TO_METER_RATIO_DEFAULT;
		final float top=-halfHeight;
		final float bottom=halfHeight;
		final float left=-halfWidth;
		final float right=halfWidth;

		// In that example the vertices are (-1,-0.5), (1,0.5) and (-1,0.5). That is a right
		// triangle covering half of the sprite's box, with the right angle at (left,bottom).
		final Vector2[] vertices={new Vector2(left,top),new Vector2(right,bottom),new Vector2(left,bottom)};
		
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, vertices, pBodyType, pFixtureDef);
	}
	
	private static Body createBoxBodyMb(final PhysicsWorld pPhysicsWorld, final ActionObject pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef) 
	{
		final float halfWidth=pAreaShape.getWidthScaled()*0.5f/PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfHeight=pAreaShape.getHeightScaled()*0.5f/PIXEL_TO_METER_RATIO_DEFAULT;
		
		// The box edge sits at -0.4 half-heights from the centre rather than -1. A 32 by 64 sprite
		// has halfHeight 1, so the box spans -0.4 to 1, which is 1.4 of its 2 meters of height, at
		// full width.
		final float top=-halfHeight*0.4f;
		final float bottom=halfHeight;
		final float left=-halfWidth;
		final float right=halfWidth;
		
		//se crea un rectangulo qusi cuadrado.
		final Vector2[] vertices=
		{
			new Vector2(left,top),
			new Vector2(right,top),
			new Vector2(right,bottom),
			new Vector2(left,bottom)
		};

		
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pAreaShape, vertices, pBodyType, pFixtureDef);
	}
	
}
