/*
 * Runs every kind of game object in one physics world and acts as that world's Box2D contact
 * listener. The constructor builds seven per-kind managers and registers them in a table under the
 * adder's keys. It then hands that table to an ActionObjectsAdder, which fills the level. Each
 * update passes the scene's elapsed time to the kids' manager, updates every registered manager,
 * drains kids touching a harmful wall, then updates the effects. The contact callbacks apply
 * damage, spawn smash effects and sounds, and collect stars and candies. resetData blocks preSolve
 * while the managers reset.
 */
package heady.kidz.game.managers;

import android.util.Log;
import android.view.KeyEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import heady.kidz.LitleDataPackage;
import heady.kidz.game.GameManager;
import heady.kidz.game.action_objects.Candy;
import heady.kidz.game.action_objects.Jumper;
import heady.kidz.game.action_objects.Star;
import heady.kidz.game.action_objects.mb.MidgetBoy;
import heady.kidz.game.action_objects.mb.MidgetBoyHead;
import heady.kidz.game.action_objects.utils.ActionObject;
import heady.kidz.game.bar_indicators.ScoreBarIndicator;
import heady.kidz.game.interfaces.Updatable;
import heady.kidz.game.managers.jumper_mboys.MidgetBoysManager;
import heady.kidz.game.managers.utils.ActionObjectsAdder;
import heady.kidz.game.managers.utils.Manager;
import heady.kidz.game.managers.utils.PhysicsAttributes;
import heady.kidz.game.particles.EffectsFactory;
import heady.kidz.game.particles.SmashFactory;
import heady.kidz.util.GLES2.HKRectangle;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;
import heady.kidz.util.textures.TexturePackManager;

import java.util.ArrayList;
import java.util.Hashtable;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.Shape;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class ActionObjectsManager implements Updatable, ContactListener {

	/**
	 * The world's contact listener is set to this instance in the constructor, so every contact
	 * passes through preSolve and endContact below.
	 */
	private PhysicsWorld physicsWorld;
	private final GameManager mGame;
	
	/**
	 * Only stored and returned through its accessors; nothing else in this class changes it.
	 */
	private float totalScore;
	
	/**
	 * update, resetData and cleanManagers walk this table's values, so a manager that is not put
	 * here is skipped by all three. Hashtable gives no fixed iteration order, so managers update
	 * in no guaranteed sequence.
	 */
	private final Hashtable<String, Manager<? extends ActionObject>> managers;
	
	// Set when a star is obtained, until it is acknowledged.
	private boolean starObtained;
	/**
	 * Incremented once per confirmed star in preSolve and set back to zero only by resetData.
	 */
	private int nStarsObtained;
	
	
	/**
	 * While true, preSolve returns at once. volatile makes a change visible to a thread running
	 * the physics step.
	 */
	private volatile boolean lockPreSolveEvent;
	
	/**
	 * Starts at zero; the setter copies it into the obstacles and gifts managers, and this copy is
	 * only read back by its getter.
	 */
	private float heightToEliminateObjects;
	
	private final TexturePackManager aTexturesGame;
	
	private final EffectsFactory effectsFactory;
	private final SmashFactory smashHitsFactory;
	
	private final WallsManager wallsManager;
	private final HarmfulWallsManager harmfulWallsManager;
	private final MidgetBoysManager mbManager;
	private final ObstaclesManager obsManager;
	private final GiftsManager giftsManager;
	private final StarsManager starsManager;
	private final CandiesManager candiesManager;
	
	private final ActionObjectsAdder ADDER;

	public ActionObjectsManager(
			final LitleDataPackage dataPackage,
			final GameManager mGame,
			final PhysicsWorld physicsWorld,
			final int WORLD_ID)
	{
		this.mGame = mGame;
		
		this.physicsWorld = physicsWorld;
		// A Box2D world holds a single contact listener, so this replaces any listener set before.
		this.physicsWorld.setContactListener(this);
		
		managers = new Hashtable<String, Manager<? extends ActionObject>>();
		
		starObtained = false;
		nStarsObtained = 0;
		lockPreSolveEvent = false;
		
		heightToEliminateObjects = 0;
		
		IEntity bottomLayer = mGame.getBottomLayerAO();
		IEntity topLayer = mGame.getTopLayerAO();
		
		aTexturesGame = TexturePackManager.getInstance();

		// Factories for the particle effects and the smash hits..
		effectsFactory = new EffectsFactory(bottomLayer, PhysicsAttributes.OBSTACLE_FIXTURE_DEF, physicsWorld);
		smashHitsFactory = new SmashFactory(bottomLayer);

		
		ArrayList<FixtureDef> groupFixtureDef = new ArrayList<FixtureDef>();
		groupFixtureDef.add(PhysicsAttributes.WALL_A_FIXTURE_DEF);
		groupFixtureDef.add(PhysicsAttributes.WALL_B_FIXTURE_DEF);
		groupFixtureDef.add(PhysicsAttributes.WALL_C_FIXTURE_DEF);
		wallsManager = new WallsManager(physicsWorld, bottomLayer);
		managers.put(ActionObjectsAdder.WALLS, wallsManager);
		
		// Manager for the harmful walls.
		harmfulWallsManager = new HarmfulWallsManager(aTexturesGame, physicsWorld,
				PhysicsAttributes.HARMFUL_WALL_FIXTURE_DEF, bottomLayer);
		managers.put(ActionObjectsAdder.HARMFUL_WALSS,harmfulWallsManager);

		mbManager = new MidgetBoysManager(physicsWorld, topLayer, mGame, dataPackage);
		managers.put(ActionObjectsAdder.MBOYS, mbManager);

		obsManager = new ObstaclesManager(physicsWorld, effectsFactory, topLayer, WORLD_ID);
		managers.put(ActionObjectsAdder.OBSTACLES, obsManager);
		
		// Manager for the gifts..
		giftsManager = new GiftsManager(physicsWorld, topLayer);
		managers.put(ActionObjectsAdder.GIFTS, giftsManager);
		
		// Manager for the stars.. 
		starsManager = new StarsManager(physicsWorld, bottomLayer);
		managers.put(ActionObjectsAdder.STARS, starsManager); 
				
		// Manager for the candies.. 
		candiesManager = new CandiesManager(physicsWorld, bottomLayer);
		managers.put(ActionObjectsAdder.CANDIES, candiesManager);
		
		// Built after every put, so the adder receives the complete manager table.
		ADDER = new ActionObjectsAdder(managers, aTexturesGame, dataPackage.getCAMERA_WIDTH(),
												this.mGame.getBottomLayerAO(), this.physicsWorld, this,
												WORLD_ID);
	}
	
	public boolean isAreaLaunchersActionDown() {
		return mbManager.isAreaLaunchersActionDown();
	}
	
	public float getTotalScore() {
		return totalScore;
	}
	
	public void setTotalScore(final float totalScore) {
		this.totalScore = totalScore;
	}
	
	public void setHeightToEliminateObjects(final float heightToEliminateObjects) {
		
		this.heightToEliminateObjects = heightToEliminateObjects;
		obsManager.setHeightToEliminate(heightToEliminateObjects);
		giftsManager.setHeightToEliminate(heightToEliminateObjects);
	}

	public float getHeightToEliminateObjects() {
		return heightToEliminateObjects;
	}
	
	public int getTotalGifts() {
		// Size of the gifts manager's group at the time of the call.
		return giftsManager.getGroup().size();
	}
	
	public int getTotalStarst() {
		return starsManager.getGroup().size();
	}
	
	public int getCurrentNGifts() {
		return giftsManager.getNumberGiftsObtained();
	}
	
	/**
	 * Stars are counted here in preSolve; gifts are counted inside their own manager.
	 */
	public int getCurrentNStars() {
		return nStarsObtained;
	}
	
	public boolean isGiftObtained() {
		return giftsManager.isGiftObtained();
	}
	
	public void ackGiftObtained() {
		giftsManager.ackGiftObtained();
	}
	
	/**
	 * Stays true after a star is collected until ackStarObtained clears it, so a caller can poll
	 * it and then acknowledge.
	 */
	public boolean isStarObtained() {
		return starObtained;
	}
	
	public void ackStarObtained() {
		starObtained = false;
	}
	
	public ArrayList<MidgetBoy> getMidgetBoysGroup() {
		return mbManager.getGroup();
	}
	
	public void setEndingGame(final boolean isHappy) {
		mbManager.setEndingGame(isHappy);
	}
	
	@Override
	public void update() {
		
		// Total seconds of the scene, passed on before the managers update so the kids see the
		// current time.
		float secondsElapsed = mGame.getMainScene().getSecondsElapsedTotal();
		
		// Pass the total elapsed time of the scene to the midget boys..
		mbManager.setSecondsElapsed(secondsElapsed);
		
		// Each manager runs its own update; removals of finished objects happen inside these
		// calls.
		for (Manager<? extends ActionObject> manager: managers.values())
			manager.update();
		
		// A kid touching a harmful wall loses all its resistance (none with a helmet); the kids'
		// update removes it.
		ArrayList<MidgetBoy> mBoys = mbManager.getGroup();
		for (int i = mBoys.size() - 1; i >= 0; i--)
			if (harmfulWallsManager.checkToDestroyMBoy(mBoys.get(i)))
				mBoys.get(i).diminishResistance(mBoys.get(i).getResistance());
		
		// Update the effects factory
		effectsFactory.update();
	}

	/***********************************************************************************/
	/*********************** 			Contact Events          ********************* */
	/***********************************************************************************/
	
	@Override
	public void beginContact(Contact pContact) {
	}

	/**
	 * Clears the colliding flag of both bodies when they separate, so preSolve may damage them
	 * again on a later contact. User data that is not an ActionObject is skipped.
	 */
	@Override
	public void endContact(Contact pContact) {
		
		// Get the bodies of both fixtures in contact.. 
		Body bodyA = pContact.getFixtureA().getBody();
		Body bodyB = pContact.getFixtureB().getBody();
		
		Object aObjectA = bodyA.getUserData();
		Object aObjectB = bodyB.getUserData();
		
		if (aObjectA instanceof ActionObject)
			((ActionObject)aObjectA).setCollidingB2D(false);
		
		if (aObjectB instanceof ActionObject)
			((ActionObject)aObjectB).setCollidingB2D(false);
		
	}

	@Override
	public void preSolve(Contact pContact, Manifold pOldManifold) {
		
		// Skips every contact while resetData rebuilds the managers.
		if (lockPreSolveEvent) return;

		// The casts below throw ClassCastException when user data is not an ActionObject. The
		// catch logs it so the exception does not leave the physics step, and the rest of this
		// contact's handling is dropped.
		try {
			
			// Get the fixture A and fixture B for detecting the type of object collided.. 
			Body bodyA = pContact.getFixtureA().getBody();
			Body bodyB = pContact.getFixtureB().getBody();
			
			Object objectA = bodyA.getUserData();
			Object objectB = bodyB.getUserData();
			
			// Calculates the velocity differential between bodyA and bodyB
			float x = bodyA.getLinearVelocity().x - bodyB.getLinearVelocity().x;
			float y = bodyA.getLinearVelocity().y - bodyB.getLinearVelocity().y;
			// Speed of A relative to B, truncated to an int; a difference of (6, 8) gives 10.
			int velocityDifferential = (int) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

			// Because the differential is an integer, 6 gives intensity exactly 0.1, which does
			// not exceed limitIntensity. Damage therefore starts at 7 (intensity 0.2); 10 gives
			// intensity 0.5.
			final float limitToMakeHarm = 5;
			final float limitIntensity = 0.1f;
			
			// The first half of the intensity scale (from [0 to limitToMakeHarm[ is without any harm to Mboys)...
			float intensity = (velocityDifferential - limitToMakeHarm) / 10f;
			
			// Whichever side is an HKRectangle becomes the wall and the other is cast to
			// ActionObject. If both are, the second test wins; if neither is, both stay null and
			// the wall damage below cannot run.
			Shape wall = null;
			ActionObject aObject = null;
			
			// Check which object is the wall
			if (objectA instanceof HKRectangle){
				wall = (HKRectangle)objectA;
				aObject = (ActionObject)objectB;
			}
			
			if (objectB instanceof HKRectangle){
				wall = (HKRectangle)objectB;
				aObject = (ActionObject)objectA;
			}
			
			// A hit on a kid's head is charged to the kid that owns the head.
			MidgetBoy mBoy = null;
			
			// Can detect the collisionated midget boy... 
			if (aObject instanceof MidgetBoy) {
				mBoy = (MidgetBoy) aObject;
			}
			else if (aObject instanceof MidgetBoyHead){
				mBoy = ((MidgetBoyHead)aObject).getMidgetBoy();
			}
			
			// Collisions of a midgetBoy only count once it has been launched.
			if (mBoy != null && !mBoy.isLaunched()) 
				return;
			
			// This Action Object is available for make harm...
			boolean objectIsAv = (aObject != null) && (!aObject.isCollidingB2D());
			
			// The velocity differential is suffice for make a crash..
			boolean canMadeHarm =  velocityDifferential > limitToMakeHarm && intensity > limitIntensity;
			
			// Diminuish the life
			if (objectIsAv && canMadeHarm) {
				
				// Damage equals the integer differential. The colliding flag stops repeated damage
				// on later preSolve calls of the same contact until endContact clears it.
				aObject.diminishResistance(velocityDifferential);
				aObject.setCollidingB2D(true);

				playHitSound(limitIntensity, intensity);
				
				// An object whose x is right of the wall's x keeps its own x; otherwise the smash
				// goes to its far edge x + width. y is always the object's own y.
				float pXcollision = aObject.getX();
				float pYcollision = aObject.getY();
				
				if (aObject.getX() > wall.getX())
					pXcollision = aObject.getX();
				else
					pXcollision = aObject.getX() + aObject.getWidth();
				
				//TODO: This lines asume the axis X is the horizontal.. We have to find a general formula!
				smashHitsFactory.createSmash(
						pXcollision, pYcollision, 
						intensity);
			}

			// Object-to-object contacts; the wall branch above never runs here because aObject is
			// still null.
			if (wall == null){
				// Check if two 'midgetboys' collided to manage the damage
				ActionObject aObjectA = (ActionObject) bodyA.getUserData();
				ActionObject aObjectB = (ActionObject) bodyB.getUserData();
				
				if ((aObjectA instanceof MidgetBoyHead) && (aObjectB instanceof MidgetBoy) ||
					(aObjectB instanceof MidgetBoyHead) && (aObjectA instanceof MidgetBoy))
					// Head and body of the same kind of 'MidgetBoy' touching, there is no effect to handle
					return;
				
				// A jumper contracts only when no kid part is involved. For a kid touching a
				// jumper, no branch below applies, since the damage test excludes jumpers.
				boolean thereIsAMboyColliding =
							(aObjectA instanceof MidgetBoy) || (aObjectA instanceof MidgetBoyHead) ||
							(aObjectB instanceof MidgetBoy) || (aObjectB instanceof MidgetBoyHead); 
	
				if (!thereIsAMboyColliding){
					if (aObjectA instanceof Jumper) {
						((Jumper)aObjectA).contracting();
						return;
					}
					if (aObjectB instanceof Jumper) {
						((Jumper)aObjectB).contracting();
						return;
					}
				}
				
				Star star = null;
				
				if (aObjectA instanceof Star)
					star = (Star) aObjectA;
				else if (aObjectB instanceof Star)
					star = (Star) aObjectB;

				// Any non-wall body touching a star collects it, not only a kid. Disabling the
				// contact keeps the star from pushing the other body. beginningToDisappear runs on
				// every preSolve, while the guard below lets sound, count and points happen only
				// once.
				if (star != null) {
					pContact.setEnabled(false);
					star.beginningToDisappear();
					// Confirm the star dissapearance just one time..
					if (!star.isDisappearConfirmed()) {
						AudioBoxManager.playSound(Track.STAR_COLLECTED);
						star.confirmDisappearance();
						starObtained = true;
						nStarsObtained++;
						ScoreBarIndicator.getInstance().addPoints(star.getScoreValue());
					}
				}
				else {
					Candy candy = null;
					
					// If both bodies are candies, B wins.
					if (aObjectA instanceof Candy)
						candy = (Candy) aObjectA;
					
					if (aObjectB instanceof Candy)
						candy = (Candy) aObjectB;
					
					if (candy != null) {
						pContact.setEnabled(false);
						candy.beginningToDisappear();
						// Confirm the candy dissapearance just one time..
						if (!candy.isDisappearConfirmed()) {
							AudioBoxManager.playSound(Track.CANDY_COLLECTED, 1.0f);
							candy.confirmDisappearance();
							ScoreBarIndicator.getInstance().addPoints(candy.getScoreValue());
						}
					}
					else {
						// Calculates the velocity differential between bodyA and bodyB
						x = bodyA.getLinearVelocity().x - bodyB.getLinearVelocity().x;
						y = bodyA.getLinearVelocity().y - bodyB.getLinearVelocity().y;
						velocityDifferential = (int) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
						
						// Checks if the object is among others the cause for the collision
						if (velocityDifferential > limitToMakeHarm &&
							(!(aObjectA instanceof Jumper)))
							if ((!(aObjectB instanceof Jumper))) {
								
								if (!aObjectA.isCollidingB2D() && !aObjectB.isCollidingB2D()) {
									
									// Calculates the intensity of an eventual collision between ActionObjects:
									intensity = (velocityDifferential - limitToMakeHarm) / 10f;
									
									// Only the damage waits for the intensity threshold. At a
									// differential of 6 (intensity 0.1), the flags, smash and
									// HIT_1 sound still happen, but no resistance is lost.
									if (intensity > limitIntensity) {
										aObjectA.diminishResistance(velocityDifferential);
										aObjectB.diminishResistance(velocityDifferential);
									}
									
									aObjectA.setCollidingB2D(true);
									aObjectB.setCollidingB2D(true);
	
									// Place the smash halfway between both objects
									float pXa = aObjectA.getX();
									float pXb = aObjectB.getX();
									float pYa = aObjectA.getY();
									float pYb = aObjectB.getY();
									// Half the gap added to the smaller coordinate gives the
									// midpoint; x values 10 and 30 give 20.
									float radiusX = Math.abs(pXa - pXb) / 2f;
									float radiusY = Math.abs(pYa - pYb) / 2f;
									
									float pXcollision = 0f, pYcollision = 0f;
									
									if (pXa < pXb)
										pXcollision = pXa + radiusX;
									else
										pXcollision = pXb + radiusX;
									
									if (pYa < pYb)
										pYcollision = pYa + radiusY;
									else
										pYcollision = pYb + radiusY;
									
									smashHitsFactory.createSmash(
											pXcollision, pYcollision, 
											intensity);
									
									playHitSound(limitIntensity, intensity);
									
									// The hitting sound goes to the first kid found, checking A
									// before B and a body before a head.
									mBoy = null;
									if (aObjectA instanceof MidgetBoy) mBoy = (MidgetBoy) aObjectA;
									else if (aObjectB instanceof MidgetBoy) mBoy = (MidgetBoy) aObjectB;
									else if (aObjectA instanceof MidgetBoyHead) mBoy = ((MidgetBoyHead) aObjectA).getMidgetBoy();
									else if (aObjectB instanceof MidgetBoyHead) mBoy = ((MidgetBoyHead) aObjectB).getMidgetBoy();
									
									if (mBoy != null) mBoy.playHittingSound();
								}
							}
					}
				}
			}

		} catch (Exception e){
			Log.d("Debugging", "Exception catched in ActionObjectsManager" + e.toString() + " in " + e.getMessage() + "  \nStackTrace" + e.getStackTrace());
		}
		
	}
	
	@Override
	public void postSolve(Contact pContact, ContactImpulse pImpulse) {

	}

	/**
	 * Turns on the kids' helmets and also tells the adder to protect what it adds next.
	 */
	public void activateHelmets() {
		mbManager.activateHelmets();
		ADDER.activateProtection();
	}
	
	/**
	 * Won when the gifts manager reports that all gifts are obtained.
	 */
	public boolean isGameWon() { 
		return giftsManager.allGiftsObtained(); 
	}
	
	public boolean isGameLostForTime() { 
		return mbManager.isGameLostForTime(); 
	}

	/*****************************************************************************/
	/****************					Key Events			*********************/
	/*****************************************************************************/
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Key 8 prints the kids' states. Key 7 is captured but does nothing, and every other key
		// is reported as not handled.
		boolean eventCaptured = true;
		
		if (keyCode == KeyEvent.KEYCODE_8)
			mbManager.printMidgetBoysStates();
		else if (keyCode != KeyEvent.KEYCODE_7)
			eventCaptured = false;
		
		return eventCaptured;
	}
	
	/*****************************************************************************/
	/****************					Auxiliary Methods			*****************/
	/*****************************************************************************/	
	
	public void resetData() {
		
		// Raised before the managers reset and lowered only after the factories reset, so no
		// contact acts on half-reset objects.
		lockPreSolveEvent = true;

		// Reset the data of each manager..
		for (Manager<? extends ActionObject> manager: managers.values())
			manager.resetData();
		
		nStarsObtained = 0;
		starObtained = false;

		effectsFactory.resetData();
		smashHitsFactory.resetData();
		
		lockPreSolveEvent = false;
	}
		
	/**
	 * Only the managers are cleared; the effect factories and the star counters keep their state.
	 */
	public void cleanManagers() {
		// Clear each manager to release references on each element collection..
		for (Manager<? extends ActionObject> manager: managers.values())
			manager.clear();
	}
	
	public ActionObjectsAdder getAdder() {
		return ADDER;
	}
	
	public void printMbStates() {
		mbManager.printMidgetBoysStates();
	}
	
	/**
	 * Maps intensity to one of five hit tracks in steps of 0.4; 0.5 picks HIT_2 and 1.6 or more
	 * picks HIT_5. Below limitIntensity no track is chosen and nothing is played.
	 */
	private void playHitSound (final float limitIntensity, final float intensity){
		  
		String TRACK_NAME = null;
		
		if (intensity >= limitIntensity && intensity < 0.4) TRACK_NAME = Track.HIT_1;
		else if (intensity >= 0.4 && intensity < 0.8) TRACK_NAME = Track.HIT_2;
		else if (intensity >= 0.8 && intensity < 1.2) TRACK_NAME = Track.HIT_3;
		else if (intensity >= 1.2 && intensity < 1.6) TRACK_NAME = Track.HIT_4;
		else if (intensity >= 1.6f) TRACK_NAME = Track.HIT_5;
		  
		if (intensity >= limitIntensity ){
			AudioBoxManager.playSound(TRACK_NAME, intensity);
		}
	}
}
