package heady.kidz.game.action_objects.utils;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import heady.kidz.game.interfaces.Updatable;
import heady.kidz.util.GLES2.HKAnimatedSprite;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * The ActionObject class represents a basic action element that performs different physic functions in the game world.
 * Technically this object is an animated sprite with
 * features like life resistance and linear or circular movement added to it.
 * 
 */
public class ActionObject extends HKAnimatedSprite implements Updatable {

	// Resistance variable
	private float resistance;
	/**
	 * It is a float so resistance / INIT_RESISTANCE divides as floats; resetData() restores
	 * resistance from it.
	 */
	private final float INIT_RESISTANCE;
	private boolean undestructible; 	// If this element
										// can't be destroyed.

	// To track initial positions (to be able to replace it when necessary)
	private float INIT_POS_X;
	private float INIT_POS_Y;
	
	////////////////////////////////////////////////////////////////////////////////

	// The different movements the element can perform
	private enum Movement {
		NONE, 
		CIRCULAR, 
		LINEAR
	};

	/**
	 * This is fixed by the constructor used. update() dispatches on it, and NONE moves nothing.
	 */
	private final Movement movementState;
	private final PhysicsHandler physicsHandler;
	
	/**
	 * This stays 0 unless an ID constructor or setID() sets it.
	 */
	private int ID_TEXTURE_REGION;
	
	// Current velocity
	private float velX, velY;
	
	// For the linear movement
	private float pXi, pYi, pXf, pYf;
	
	// For the circular movement
	private float centerX, centerY, radius, dX, dirY;

	// Initial B2D position so the body can be placed again eventually
	private float INIT_B2D_ANGLE;
	/**
	 * This is null until setB2Ddata() runs.
	 */
	private Vector2 INIT_B2D_POSITION;
	private Body b2dBody;
	
	// Prevents multiple bounding
	private volatile boolean COLLIDING_B2D; 
	
	/**
	 * Constructor just to set the basic properties of the Sprite class without
	 * any movement capacity (only a unique texture tile can be selected)
	 * 
	 * @param pX X-Pos
	 * @param pY Y-Pos
	 * @param pTiledTextureRegion Tiled texture region of the element
	 * @param resistance Amount of harm the element can take (0 means undestructible)
	 */
	public ActionObject(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, int resistance) {
		super(pX, pY, pTiledTextureRegion);
		// The handler is registered on this entity so it applies the velocities set through
		// setVelocity() every frame.
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
		
		// Resistance = amount of harm the element can take before elimination
		INIT_RESISTANCE = resistance;
		this.resistance = INIT_RESISTANCE;
		this.INIT_POS_X = pX;
		this.INIT_POS_Y = pY;
		
		// Only exactly 0 makes the object undestructible; a negative value is destructible, but
		// hasResistance() already returns false for it.
		if (this.resistance == 0) 
			this.undestructible = true;
		else
			this.undestructible = false;
		
		this.movementState = Movement.NONE;
	}

	/**
	 * Constructor just to set the basic properties of the Sprite class without
	 * any movement capacity (only a unique texture tile can be selected)
	 * 
	 * @param pX X-Pos
	 * @param pY Y-Pos
	 * @param pTiledTextureRegion Tiled texture region of the element
	 * @param resistance Amount of harm the element can take (0 means undestructible)
	 * @param ID Identifier of the element
	 */
	public ActionObject(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, int resistance, int ID) {
		this(pX, pY, pTiledTextureRegion, resistance);
		this.ID_TEXTURE_REGION = ID;
	}
	
	/**
	 * Constructor just to set the basic properties of the Sprite class without
	 * any movement capacity (only a unique texture tile can be selected)
	 * 
	 * @param pX X-Pos
	 * @param pY Y-Pos
	 * @param width Width of the object
	 * @param height Height of the object
	 * @param pTiledTextureRegion Tiled texture region of the element
	 * @param resistance Amount of harm the element can take (0 means undestructible)
	 * @param ID Identifier of the element
	 */
	public ActionObject(float pX, float pY, float width, float height, ITiledTextureRegion pTiledTextureRegion, int resistance, int ID) {
		// This delegates to the tile-size constructor, so width and height are used as the tile
		// size.
		this(pX, pY, width, height, pTiledTextureRegion, resistance);
		this.ID_TEXTURE_REGION = ID;
	}

	/**
	 * Constructor just to set the basic properties of the Sprite class without
	 * any movement capacity (only a unique texture tile can be selected)
	 * 
	 * @param pX X-Pos
	 * @param pY Y-Pos
	 * @param pTileWidth Tile width
	 * @param pTileHeight Tile height
	 * @param pTiledTextureRegion Tiled texture region of the element
	 * @param resistance Amount of harm the element can take (0 means undestructible)
	 */
	public ActionObject(float pX, float pY, float pTileWidth, float pTileHeight, ITiledTextureRegion pTiledTextureRegion, int resistance) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		
		// Resistance = amount of harm the element can take before elimination
		this.resistance = resistance;
		INIT_RESISTANCE = resistance;
		this.INIT_POS_X = pX;
		this.INIT_POS_Y = pY;
		
		if (this.resistance == 0) 
			this.undestructible = true;
		else
			this.undestructible = false;
		
		movementState = Movement.NONE;
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
	}

	/**
	 * Constructor to allow simple linear movement from an initial position to
	 * another one with an initial velocity of velX and velY.
	 * 
	 * @param pXi
	 *            Initial position X
	 * @param pYi
	 *            Initial position Y
	 * @param pTiledTextureRegion
	 * @param resistance
	 *            Amount of harm needed to destroy the element
	 * @param pXf
	 *            Final position X
	 * @param pYf
	 *            Final position Y
	 * @param velocity
	 *            Velocity because velX/velY are not given manually
	 */
	public ActionObject(float pXi, float pYi, ITiledTextureRegion pTiledTextureRegion, int resistance, float pXf, float pYf, float velocity) {
		super(pXi, pYi, pTiledTextureRegion);

		this.resistance = resistance;
		INIT_RESISTANCE = resistance;
		this.INIT_POS_X = pXi;
		this.INIT_POS_Y = pYi;

		if (this.resistance == 0)
			this.undestructible = true;
		else
			this.undestructible = false;

		// Setup motion
		this.movementState = Movement.LINEAR;

		// Setup initial and final positions
		this.pXi = pXi;
		this.pYi = pYi;
		this.pXf = pXf;
		this.pYf = pYf;

		if (pXi == pXf) { 			// Vertical move
			this.velX = 0;
			this.velY = velocity;
		} else if (pYi == pYf) { 	// Horizontal move
			this.velX = velocity;
			this.velY = 0;
		} else { 					// Diagonal move
			// Both components start positive, and moveLinearly() sets their signs on the first
			// update. Example: (0,0) to (100,50) at velocity 40 gives slope 0.5 and velY 20. The
			// overall speed is velocity × sqrt(1 + slope²), about 44.7 here.
			this.velX = velocity;
			float pendant = Math.abs((pYf - pYi) / (pXf - pXi));
			this.velY = velocity * pendant;
		}
		
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
	}

	/**
	 * Constructor to allow simple linear movement from an initial position to
	 * another one with an initial velocity of velX and velY.
	 * 
	 * @param pXi
	 *            Initial position X
	 * @param pYi
	 *            Initial position Y
	 * @param pTileWidth Tile width
	 * @param pTileHeight Tile height
	 * @param pTiledTextureRegion
	 * @param resistance
	 *            Amount of harm needed to destroy the element
	 * @param pXf
	 *            Final position X
	 * @param pYf
	 *            Final position Y
	 * @param velocity
	 *            Velocity because velX/velY are not given manually
	 */
	public ActionObject(float pXi, float pYi, float pTileWidth, float pTileHeight, ITiledTextureRegion pTiledTextureRegion, int resistance, float pXf, float pYf, float velocity) {
		super(pXi, pYi, pTileWidth, pTileHeight, pTiledTextureRegion);

		this.resistance = resistance;
		INIT_RESISTANCE = resistance;
		this.INIT_POS_X = pXi;
		this.INIT_POS_Y = pYi;

		if (this.resistance == 0)
			this.undestructible = true;
		else
			this.undestructible = false;

		// Setup motion
		this.movementState = Movement.LINEAR;

		// Setup initial and final positions
		this.pXi = pXi;
		this.pYi = pYi;
		this.pXf = pXf;
		this.pYf = pYf;

		if (pXi == pXf) { 			// Vertical move
			this.velX = 0;
			this.velY = velocity;
		} else if (pYi == pYf) { 	// Horizontal move
			this.velX = velocity;
			this.velY = 0;
		} else { 					// Diagonal move
			// This works the same as the other linear constructor: velY = velocity × |slope|, with
			// signs set by moveLinearly().
			this.velX = velocity;
			float pendant = Math.abs((pYf - pYi) / (pXf - pXi));
			this.velY = velocity * pendant;
		}
		
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
	}

	/**
	 * Constructor to allow circular movement around a target.
	 * 
	 * @param pX
	 *            Initial position X
	 * @param pY
	 *            Initial position Y
	 * @param pTiledTextureRegion
	 * @param resistance
	 *            Amount of harm needed to destroy the element
	 * @param centerX
	 *            X center of the rotation field
	 * @param centerY
	 *            Y center of the rotation field
	 * @param horaryDir
	 *            Not used
	 * @param velocity
	 *            Velocity because velX/velY are not given manually
	 */
	public ActionObject(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, int resistance, float centerX, float centerY, boolean horaryDir, float velocity) {
		super(pX, pY, pTiledTextureRegion);

		this.resistance = resistance;
		INIT_RESISTANCE = resistance;
		this.INIT_POS_X = pX;
		this.INIT_POS_Y = pY;

		if (this.resistance == 0)
			this.undestructible = true;
		else
			this.undestructible = false;

		// Setup motion
		this.movementState = Movement.CIRCULAR;

		// Setup initial and final positions. Unused so initP = finP
		this.pXi = pX;
		this.pYi = pY;
		this.pXf = pX;
		this.pYf = pY;

		// Circular stuff
		this.centerX = centerX;
		this.centerY = centerY;
		this.velX = velocity;

		// Radius
		double a = Math.abs(centerX - pX);
		double b = Math.abs(centerY - pY);
		this.radius = (float) Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2));
		this.dX = -radius / 10;
		this.dirY = -1;
		
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
	}

	/**
	 * Decreases the resistance of the object by a given amount, which is only
	 * applied when it is higher than 2.
	 * 
	 * @param harm
	 */
	public void diminishResistance(float harm) {
		// Damage is applied only when harm is above 2, so getHarm() results of 0 to 2 change
		// nothing. A resistance of 0 keeps the object out of this block even after
		// setDestructible(), which also means INIT_RESISTANCE is never 0 in the division below.
		if (this.resistance > 0 && !undestructible && harm > 2) {
			this.resistance -= harm;
			// Both values are floats, so this is a true fraction. Example: INIT_RESISTANCE 8 and
			// harm 3 leave 5, giving 0.625.
			float lifePercent = this.resistance / INIT_RESISTANCE;
			// This only hides the sprite; the body stays active here.
			if (lifePercent <= 0) 				 // Hides it
				this.setVisible(false);
			else {
				// Can the sprite be damaged?
				try {
					// Tiles only move forward with damage, so at 0.625 a 4-tile sprite shows tile
					// 1. Sprites with other tile counts keep their current tile. resetData() goes
					// back to tile 0.
					if (this.getTileCount() == 4) { // 4 life states
						if (lifePercent <= 0.25)
							this.setCurrentTileIndex(3);
						else if (lifePercent <= 0.5)
							this.setCurrentTileIndex(2);
						else if (lifePercent <= 0.75)
							this.setCurrentTileIndex(1);
					} else if (this.getTileCount() == 2) { // 2 life states
						if (lifePercent <= 0.5)
							this.setCurrentTileIndex(1);
					}
				} catch (Exception e) { /* No harm no foul */ 
					// The resistance has already been reduced at this point; only the tile change
					// is lost.
					Log.i("Exception", "Exception cached in ActionObject: " + e);
				}

			}
		}
	}

	/**
	 * @return TRUE if the sprite is undestructible or if it still has
	 *         resistance. FALSE otherwise.
	 */
	public boolean hasResistance() {
		// An undestructible object always counts as having resistance, even at 0 or below.
		return (this.undestructible || this.resistance > 0) ? true : false;
	}

	/**
	 * @return The current resistance value of the sprite.
	 */
	public float getResistance() {
		return this.resistance;
	}

	/**
	 * Sets the current ActionObject as one invulnerable to external damage
	 */
	public void setUndestructible() {
		this.undestructible = true;
	}

	/**
	 * Sets the current ActionObject as one vulnerable to external damage
	 */
	public void setDestructible() {
		this.undestructible = false;
	}

	/**
	 * To eliminate an ActionObject from the screen.<br/>
	 * <br/>
	 * The sprite is hidden and all the lasting forces and properties of the
	 * sprite and its body are cleared, then the body is deactivated.
	 * 
	 */
	public void eliminate() {
		// setB2Ddata() must be called first, because b2dBody is null until then. Only the sprite's
		// own handler and the body are stopped; resistance is left as it is.
		this.setVisible(false);
		this.setVelocity(0, 0);
		this.setAcceleration(0);
		this.setAngularVelocity(0);
		this.b2dBody.setLinearVelocity(0, 0);
		this.b2dBody.setLinearDamping(0);
		this.b2dBody.setAngularDamping(0);
		this.b2dBody.setActive(false);
		this.b2dBody.setAwake(false);
	}

	/**
	 * Cancels all transformation, all forces and place all sprite to its
	 * initial data (including the box2d body).
	 */
	public void resetData() {
		// Sprite
		this.clearEntityModifiers();
		this.setPosition(this.INIT_POS_X, this.INIT_POS_Y);
		
		// Physics
		this.b2dBody.setLinearVelocity(0, 0);
		this.b2dBody.setLinearDamping(0);
		this.b2dBody.setAngularDamping(0);
		// Making the body inactive and then active again makes Box2D drop its existing contacts
		// and rebuild it at the initial transform.
		this.b2dBody.setTransform(this.INIT_B2D_POSITION, this.INIT_B2D_ANGLE);
		this.b2dBody.setActive(false);
		this.b2dBody.setAwake(false);

		// Resistance data
		this.resistance = INIT_RESISTANCE;
		this.b2dBody.setTransform(this.INIT_B2D_POSITION, this.INIT_B2D_ANGLE);
		this.b2dBody.setActive(true);
		this.b2dBody.setAwake(true);
		this.setVisible(true);

		// Restore all the pictures
		this.setCurrentTileIndex(0);
	}

	/**
	 * To set up the Body and its data from an external class.
	 */
	public void setB2Ddata(Body b2dBody) {
		// Copies the position because libGDX's Body.getPosition() returns a vector that the body
		// keeps updating, so storing it directly would follow the moving body. The pose is
		// captured at call time, so call this once the body is placed.
		this.INIT_B2D_POSITION = new Vector2(b2dBody.getPosition());
		this.INIT_B2D_ANGLE = b2dBody.getAngle();
		this.b2dBody = b2dBody;
	}

	/**
	 * @return The Body of this element.
	 */
	public Body getB2Dbody() {
		return this.b2dBody;
	}

	/**
	 * The ActionObject have his own way to move so it must have an update
	 * function. This function always depends of the movement state which can
	 * be defined as none, linear or circular.<br/>
	 * <br/>
	 * Multiple controls are done to operate the different situations here :
	 * <ul>
	 * <li>Linear movement handled by {@link #moveLinearly()}
	 * <li>Circular movement handled by {@link #moveCircularly()}
	 * </ul>
	 * 
	 */
	@Override
	public void update() {
		if (movementState == Movement.LINEAR)
			moveLinearly();
		else if (movementState == Movement.CIRCULAR)
			moveCircularly();
	}

	/**
	 * @param physicsWorld
	 *            world holding the body of this element
	 * @return The harm dealt by this element toward an other object using |velocity| *
	 *         mass of its body at the time
	 */
	public int getHarm(PhysicsWorld physicsWorld) {
		// The body is looked up through the world's connectors, not taken from the b2dBody field.
		Body body = physicsWorld.getPhysicsConnectorManager().findBodyByShape(this);
		
		// The components are floored before squaring, which rounds negatives away from zero.
		// Example: velocity (3.7, -2.2) and mass 2 floor to (3, -3); sqrt(18) ≈ 4.24, times 2 is
		// 8.49, so the result is 8.
		double x = Math.floor(body.getLinearVelocity().x);
		double y = Math.floor(body.getLinearVelocity().y);
		double vector1 = Math.pow(x, 2);
		double vector2 = Math.pow(y, 2);
		int harm = (int) Math.floor(Math.sqrt(vector1 + vector2) * body.getMass());
		return harm;
	}

	/**
	 * To determine if the element collides with another element in a parallel
	 * axis (to check the bodies' collision, the width collision must be
	 * validate for the X axis !!)
	 * 
	 */
	public boolean widthCollisionWith(IAreaShape actionObject) {
		float posXa = this.getX();
		float posXb = actionObject.getX();
		boolean collision = false;
		
		// Touching edges count as overlap (>=). Example: this at x 50 with width 20 and the other
		// at 65 give 70 >= 65 and 50 < 65, so the result is true.
		if(posXa <= posXb + actionObject.getWidth() && posXb + actionObject.getWidth() >= posXa && posXa >= posXb) 
			collision = true;
		
		else if (posXa + this.getWidth() >=  posXb && posXb <= posXa + this.getWidth() && posXa < posXb) 
			collision = true;
		
		return collision;
	}

	/**
	 * To determine if the element collides with another element in a parallel
	 * axis with a set gap (even if it does not touch it) (to check the bodies'
	 * collision, the width collision must be validate for the X axis !!)
	 * 
	 * @param actionObject 
	 * 			Object to be compared
	 * @param extraDistance 
	 * 			Determines the gap
	 */
	public boolean widthCollisionWith(IAreaShape actionObject, int extraDistance) {
		float posXa = this.getX();
		float posXb = actionObject.getX();
		boolean collision = false;
		
		// extraDistance widens this object's span on the side facing the other one, so objects up
		// to that gap apart still count.
		if(posXa - extraDistance <= posXb + actionObject.getWidth() && posXb + actionObject.getWidth() >= posXa - extraDistance	&& posXa >= posXb) 
			collision = true;
		
		else if (posXa + this.getWidth() + extraDistance >= posXb && posXb <= posXa + this.getWidth() + extraDistance && posXa < posXb) 
			collision = true;
		
		return collision;
	}

	/**
	 * To determine if the element collides with another element in a parallel
	 * axis (to check the bodies' collision, the height collision must be
	 * validate for the Y axis !!)
	 * 
	 */
	public boolean heightCollisionWith(IAreaShape actionObject) {
		// Positions and bottom edges are truncated to int, so sub-pixel gaps disappear. Example: y
		// 10.9 with height 5.5 gives 10 and 15, which touches another object at 15.8.
		int posYa = (int) this.getY();
		int posYb = (int) actionObject.getY();
		boolean collision = false;
		
		if((int) (posYa + this.getHeight()) >=  posYb && posYb <= (int) (posYa + this.getHeight()) && posYa <= posYb) 
			collision = true;
		else if (posYa <= (int) (posYb + actionObject.getHeight()) && (int) (posYb + actionObject.getHeight()) >= posYa && posYa > posYb) 
			collision = true;
				
		return collision;
	}

	/**
	 * To determine if the element collides with another element in a parallel
	 * axis with a set gap (even if it does not touch it) (to check the bodies'
	 * collision, the height collision must be validate for the Y axis !!)
	 * 
	 * @param actionObject 
	 * 			Object to be compared
	 * @param extraDistance 
	 * 			Determines the gap
	 */
	public boolean heightCollisionWith(IAreaShape actionObject, int extraDistance) {
		float posYa = this.getY();
		float posYb = actionObject.getY();
		boolean collision = false;
		
		// The same int truncation as above is applied after adding extraDistance.
		if ((int) (this.getHeight() + posYa + extraDistance) >= (int) posYb && (int) posYb <= (int) (this.getHeight() + posYa + extraDistance) && posYa < posYb) 
			collision = true;
		else if ((int) (posYa - extraDistance) <= (int) (actionObject.getHeight() + posYb) && (int) (actionObject.getHeight() + posYb) >= (int) (posYa - extraDistance) && posYa > posYb) 
			collision = true;
		
		return collision;
	}

	/**
	 * To determine if the current object collides with another one when
	 * considering both the width and height.
	 * 
	 * @param actionObject
	 *            Object to compare
	 * @param extraDistance
	 *            Gap between the objects
	 */
	public boolean collideWith(IAreaShape actionObject, int extraDistance) {
		// This is true only when both the X and Y spans overlap within extraDistance.
		return widthCollisionWith(actionObject, extraDistance) && heightCollisionWith(actionObject, extraDistance);
	}

	/**
	 * To determine if the current object collides with another one when
	 * considering both the width and height.
	 * 
	 * @param actionObject
	 *            Object to compare
	 */
	public boolean collideWith(IAreaShape actionObject) {
		return widthCollisionWith(actionObject) && heightCollisionWith(actionObject);
	}

	/**
	 * Handles linear movement.
	 */
	private void moveLinearly() {
		// Signs are set with Math.abs instead of being flipped, so staying past an end for several
		// frames does not turn the object back and forth. An axis whose start and end are equal is
		// left alone and keeps its constructor velocity.
		if (this.pXi < this.pXf) {
			float pXcurrent = this.getX();
			if (pXcurrent <= this.pXi)
				this.velX = Math.abs(this.velX);
			if (pXcurrent >= this.pXf)
				this.velX = -Math.abs(this.velX);
		} else if (this.pXi > this.pXf) {
			float pXcurrent = this.getX();
			if (pXcurrent >= this.pXi)
				this.velX = -Math.abs(this.velX);
			if (pXcurrent <= this.pXf)
				this.velX = Math.abs(this.velX);
		}

		if (this.pYi < this.pYf) {
			float pYcurrent = this.getY();
			if (pYcurrent <= this.pYi)
				this.velY = Math.abs(this.velY);
			if (pYcurrent >= this.pYf)
				this.velY = -Math.abs(this.velY);
		} else if (this.pYi > this.pYf) {
			float pYcurrent = this.getY();
			if (pYcurrent >= this.pYi)
				this.velY = -Math.abs(this.velY);
			if (pYcurrent <= this.pYf)
				this.velY = Math.abs(this.velY);
		}
		this.setVelocity(this.velX, this.velY);
	}

	/**
	 * Handles circular movement.
	 */
	private void moveCircularly() {

		pXi = this.getX();
		pYi = this.getY();
		
		// Keep the element inside the circle's bounding box
		if (pXi > centerX + radius) {
			this.setPosition(centerX + radius, pYi);
			pXf = centerX + radius;
		}
		if (pXi < centerX - radius) {
			this.setPosition(centerX - radius, pYi);
			pXf = centerX - radius;
		}
		if (pYi > centerY + radius) {
			this.setPosition(pXi, centerY + radius);
			pYf = centerY + radius;
		}
		if (pYi < centerY - radius) {
			this.setPosition(pXi, centerY - radius);
			pYf = centerY - radius;
		}

		// The position is read again because the clamps above may have moved the sprite.
		pXi = this.getX();
		pYi = this.getY();
		
		// 1st QUARTER OF CIRCLE
		if (pXi > centerX) {

			if (pYi < centerY) {
				if (pXi <= pXf && pYi <= pYf) // Near the final point
					computingNextTargetPoint();
				
				// Correct movement towards
				dX = -Math.abs(dX);
				dirY = -Math.abs(dirY);
				
			}
			// 4th QUARTER OF CIRCLE
			else {
				if (pXi >= pXf && pYi <= pYf) // Near the final point
					computingNextTargetPoint();

				// Correct movement towards
				dX = Math.abs(dX);
				dirY = Math.abs(dirY);
			}
		} else {

			// 2nd QUARTER OF CIRCLE
			if (pYi < centerY) {
				if (pXi <= pXf && pYi >= pYf) // Near the final point
					computingNextTargetPoint();

				// Correct movement towards
				dX = -Math.abs(dX);
				dirY = -Math.abs(dirY);
				
			}

			// 3rd QUARTER OF CIRCLE
			else {
				if (pXi >= pXf && pYi >= pYf) // Near the final point
					computingNextTargetPoint();
				
				// Correct movement towards
				dX = Math.abs(dX);
				dirY = Math.abs(dirY);
			}

		}
		
		// Velocity
		if (pYi < centerY)
			velX = -Math.abs(velX);
		else
			velX = Math.abs(velX);

		// velY takes the magnitude of velX truncated to int, so velX 2.7 gives velY ±2, and a
		// |velX| below 1 gives no vertical motion. Y less than centerY makes velX negative; X
		// greater than centerX makes velY negative.
		if (pXi > centerX)
			velY = -Math.abs((int) velX);
		else
			velY = Math.abs((int) velX);
		
		this.setVelocity(velX, velY);
	}

	/**
	 * Updates the final point toward which the element will move to, following
	 * a circular trajectory.
	 */
	private void computingNextTargetPoint() {
		
		// New pXf
		pXf += dX;

		// Current X should not be past the circle's limit
		if (pXf > centerX + radius - Math.abs(dX) * 2)
			pXf = centerX + radius;
		else if (pXf < centerX - radius + Math.abs(dX) * 2)
			pXf = centerX - radius;

		// Y is computed from X so the point stays on the circle
		float xTemp = Math.abs(centerX - pXf);
		// Before this point, pXf was snapped to the edge once it came within 2·|dX| of it (10
		// units with dX 5). Math.abs keeps a rounding overshoot of xTemp past radius from
		// producing NaN. Example: radius 50 and pXf 30 from the centre give yTemp 40.
		float yTemp = (float) Math.sqrt(Math.abs(Math.pow(radius, 2) - Math.pow(xTemp, 2)));
		// dirY (±1) picks which half of the circle the target lies on.
		pYf = centerY + dirY * yTemp;
		
		// pYf should not get past our circle's limit
		if (pYf > centerY + radius - Math.abs(dX) * 2)
			pYf = centerY + radius;
		else if (pYf < centerY - radius + Math.abs(dX) * 2)
			pYf = centerY - radius;

		// Stop PhysicsHandler
		this.setVelocityX(0.0f);
		this.setVelocityY(0.0f);
		this.setAcceleration(0.0f);
		this.setAngularVelocity(0.0f);
	}

	public void setVelocity(float velX, float velY) {
			physicsHandler.setVelocity(velX, velY);
	}

	public void setVelocityX(float velX) {
		// This also zeroes the Y component, because the handler is always given both.
		physicsHandler.setVelocity(velX, 0);
	}

	public void setVelocityY(float velY) {
		// This also zeroes the X component.
		physicsHandler.setVelocity(0, velY);
	}
	
	public void setAcceleration(float pAcceleration) {
		physicsHandler.setAcceleration(pAcceleration);
	}
	
	public void setAngularVelocity(float pAngularVelocity) {
		physicsHandler.setAngularVelocity(pAngularVelocity);
	}
	
	public PhysicsHandler getPhysicsHandler() {
		return physicsHandler;
	}

	/**
	 * @return The flag that prevents multiple bounding.
	 */
	public boolean isCollidingB2D() {
		return COLLIDING_B2D;
	}

	/**
	 * Sets a flag, to prevent multiple bounding.
	 */
	public void setCollidingB2D(boolean IS_COLLIDING_B2D) {
		// volatile makes a write visible to reads on other threads, but a check followed by a set
		// is still two separate steps.
		this.COLLIDING_B2D = IS_COLLIDING_B2D;
	}

	public int getID() {
		return this.ID_TEXTURE_REGION;
	}

	public void setID(int ID) {
		this.ID_TEXTURE_REGION = ID;
	}
}
