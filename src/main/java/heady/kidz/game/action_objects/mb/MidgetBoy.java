/*
 * Runs one two-body character (a torso body and a head body) through a per-frame state machine.
 * update() sends each frame to one transition method chosen by stateMBoy. These methods steer the
 * character by setting Box2D velocities, swapping entity modifiers and choosing the next state,
 * which is read again on the next frame. Every timer is compared against the clock fed through
 * setSecondsElapsed. The jumper geometry that most transitions rely on comes from setJumper.
 * update, resetData and setPosition dereference the bodies and health bar given through setBody,
 * setHeadPhysics and setHealthIndicator, so those must be set first; the idle sound lines are
 * looked up in a per-type track table built by the constructor.
 */
package heady.kidz.game.action_objects.mb;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import heady.kidz.game.action_objects.Jumper;
import heady.kidz.game.action_objects.utils.ActionObject;
import heady.kidz.game.bar_indicators.HealthBarMidgetBoy;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;

import java.util.ArrayList;
import java.util.Hashtable;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;

public class MidgetBoy extends ActionObject {

	// -----------------------------------------
	// CONSTANTS
	// -----------------------------------------

	public static final float HEAD_WIDTH = 50;

	public static final float TORSO_WIDTH = 27;

	// -----------------------------------------
	// VARIABLES
	// -----------------------------------------

	private float HEIGHT_JUMPER;

	private float POS_X_JUMPER;

	private float POS_Y_JUMPER;

	private float WIDTH_JUMPER;

	private Body anchorHead;

	private HealthBarMidgetBoy healthBar;

	private Jumper jumper;

	private Body physicsBody;

	private LoopEntityModifier searchingModifier;

	/**
	 * Game clock in seconds, fed from outside; every waitTime field below stores a value of this
	 * clock, and playSounds does nothing while it is 0 or less.
	 */
	private float secondsElapsed;

	/**
	 * Counts unclog flings since the last reset; from the third fling on, the fling direction is
	 * reversed. Cleared on landing, while searching and when placed on the jumper.
	 */
	private int timesJumpingAboveOtherMb;

	/**
	 * Counts frames spent touching the jumper while walking back; more than 50 such frames switch
	 * the state to SET_TO_CLOSEST.
	 */
	private int timesMovingBackCJumper;

	/**
	 * Clock time an unclog timer was scheduled, or 0 or less when none is pending; this guard
	 * keeps unclog from stacking timers.
	 */
	private float waitTimeForClog;

	/**
	 * Clock time of the next idle voice line; 0 or less makes playSounds schedule a new one.
	 */
	private float waitTimeForLaidSound;

	/**
	 * Clock time the climbing jump was started, or -1 when no climb is being timed.
	 */
	private float waitTimeOnJumperToLaid;

	/**
	 * Clock time of the first stand-up attempt while laid, or -1 when no attempt is being timed.
	 */
	private float waitTimeTryingStanUp = -1;

	/**
	 * Box2D positions of torso and head saved on the first READY frame; setPosOnJumper can only
	 * teleport once this is non-null.
	 */
	private MidgetBoyInitPosOnJumper INIT_POS_ON_JUMPER = null;

	private final ArrayList<IAreaShape> GROUNDS_COLL;

	private final MidgetBoyHead HEAD_FACE;

	/**
	 * Centre of the jumper computed locally as x + width / 2; the centring checks aim for it with
	 * a 1 px tolerance.
	 */
	private float LOCAL_JUMPER_MIDDLE_POINT;

	/**
	 * Middle point reported by the jumper itself; this one decides on which side of the jumper the
	 * character is for jumps and flings.
	 */
	private float MIDDLE_POINT_FROM_JUMPER;

	/**
	 * Left and right stop points around the jumper: an x between them counts as the waiting zone
	 * while searching.
	 */
	private float L_POINT_TO_STOP_WSEARCH;

	private float R_POINT_TO_STOP_WSEARCH;

	/**
	 * Scratch vector reused for every velocity write; each user sets it before passing it to both
	 * bodies.
	 */
	private final Vector2 VEL_VECTOR;

	private MidgetBoyStates stateMBoy;

	/**
	 * Bottom edge of the character minus the jumper's y; the climbing checks compare it with
	 * fractions of the jumper height.
	 */
	private int DIST_BT_MB_AND_JUMPER;

	private boolean takingTimeForLaid;

	/**
	 * Whether the current search pass started inside the stop zone; checkZoneWhileSearchJ says
	 * whether that has been latched yet.
	 */
	private boolean inZoneWhileSearchJ;

	private boolean checkZoneWhileSearchJ;

	/**
	 * Cleared through bouncedWithJumper and set again while searching or once high enough above
	 * the jumper.
	 */
	private boolean canBounceWithJumper;

	private boolean isHappyEnding;

	/**
	 * Set by setEndingGame; together with isHappyEnding it decides what happens in
	 * SEARCHING_JUMPER.
	 */
	private boolean animateEnding;

	/**
	 * Maps the keys Hitting, Flying, Ready, Laid1, Laid2 and Laid3 to Track names for this type;
	 * it stays empty for a type not handled in the constructor switch, and get then returns null.
	 */
	private final Hashtable<String, String> TRACKS;

	private final MidgetBoyType TYPE;

	// ---------------------------------------------------
	// CONSTRUCTORS
	// ---------------------------------------------------

	public MidgetBoy(final float pX, final float pY, final ITiledTextureRegion mbBodyTTR, final ArrayList<IAreaShape> groundsColl,
			final int CAMERA_WIDTH, final int resistance, final MidgetBoyHead headFace, final MidgetBoyType type) {
		super(pX, pY, mbBodyTTR, resistance);

		this.GROUNDS_COLL = groundsColl;

		// HEAD_FACE must be assigned before the stop points below, which read the head width.
		this.HEAD_FACE = headFace;

		// No jumper is set yet, so both middle points come out as 0 here; setJumper replaces them.
		this.LOCAL_JUMPER_MIDDLE_POINT = (int) (this.POS_X_JUMPER + this.WIDTH_JUMPER / 2);

		this.MIDDLE_POINT_FROM_JUMPER = (int) (this.POS_X_JUMPER + this.WIDTH_JUMPER / 2);

		// Half the width by which the head overhangs the torso; e.g. a head 50 wide on a torso 27
		// wide gives (50 - 27) / 2 = 11.5, and with the zero jumper L = -61.5 and R = 38.5.
		final float extraDistance = (this.getHead().getWidth() - this.getWidth()) / 2;

		this.L_POINT_TO_STOP_WSEARCH = this.POS_X_JUMPER - extraDistance - this.getHead().getWidth();

		this.R_POINT_TO_STOP_WSEARCH = this.POS_X_JUMPER + this.WIDTH_JUMPER - extraDistance + this.getHead().getWidth();

		this.VEL_VECTOR = new Vector2();

		// A new character starts LAID, whereas resetData restarts it as LAUNCHED.
		this.stateMBoy = MidgetBoyStates.LAID;

		this.DIST_BT_MB_AND_JUMPER = 0;

		this.takingTimeForLaid = false;

		this.inZoneWhileSearchJ = false;

		this.checkZoneWhileSearchJ = false;

		this.canBounceWithJumper = true;

		this.isHappyEnding = false;

		this.animateEnding = false;

		this.TRACKS = new Hashtable<String, String>();

		this.TYPE = type;

		// Each known type gets its own set of six voice lines under the same keys, so the rest of
		// the class never branches on type for sound.
		switch (type) {

		case KID_1:
			this.TRACKS.put("Hitting", Track.KID1_HITTING);
			this.TRACKS.put("Flying", Track.KID1_FLYING);
			this.TRACKS.put("Ready", Track.KID1_READYTOLAUNCH);
			this.TRACKS.put("Laid1", Track.KID1_LAID1);
			this.TRACKS.put("Laid2", Track.KID1_LAID2);
			this.TRACKS.put("Laid3", Track.KID1_LAID3);
			break;

		case KID_2:
			this.TRACKS.put("Hitting", Track.KID2_HITTING);
			this.TRACKS.put("Flying", Track.KID2_FLYING);
			this.TRACKS.put("Ready", Track.KID2_READYTOLAUNCH);
			this.TRACKS.put("Laid1", Track.KID2_LAID1);
			this.TRACKS.put("Laid2", Track.KID2_LAID2);
			this.TRACKS.put("Laid3", Track.KID2_LAID3);
			break;

		case KID_3:
			this.TRACKS.put("Hitting", Track.KID3_HITTING);
			this.TRACKS.put("Flying", Track.KID3_FLYING);
			this.TRACKS.put("Ready", Track.KID3_READYTOLAUNCH);
			this.TRACKS.put("Laid1", Track.KID3_LAID1);
			this.TRACKS.put("Laid2", Track.KID3_LAID2);
			this.TRACKS.put("Laid3", Track.KID3_LAID3);
			break;

		case KID_4:
			this.TRACKS.put("Hitting", Track.KID4_HITTING);
			this.TRACKS.put("Flying", Track.KID4_FLYING);
			this.TRACKS.put("Ready", Track.KID4_READYTOLAUNCH);
			this.TRACKS.put("Laid1", Track.KID4_LAID1);
			this.TRACKS.put("Laid2", Track.KID4_LAID2);
			this.TRACKS.put("Laid3", Track.KID4_LAID3);
			break;

		default:
			break;
		}
	}

	// ---------------------------------------------------
	// METHODS FROM SUPERCLASS
	// ---------------------------------------------------

	@Override
	public void update() {
		// Exactly one transition runs per frame. STAND_BY, SET_TO_CLOSEST and JUMPING_OF_HAPPINESS
		// have no branch and just wait for an outside call or a timer, but playSounds still runs
		// for them.
		super.update();

		if (this.stateMBoy == MidgetBoyStates.LAUNCHED) {
			this.launchedToLaid();
		}

		else if (this.stateMBoy == MidgetBoyStates.WAITING_JUMPER) {
			// The change from waiting to searching is delegated to MidgetBoyCommands, which
			// receives the jumper and both stop points.
			MidgetBoyCommands.changingWaitToSearching(this.jumper, this, this.L_POINT_TO_STOP_WSEARCH, this.R_POINT_TO_STOP_WSEARCH);
		}

		else if (this.stateMBoy == MidgetBoyStates.PREPARED_TO_CLIMBING) {
			this.preparedToClimbing();
		}

		else if (this.stateMBoy == MidgetBoyStates.CLIMBING_JUMPER) {
			this.climbingToOnJumper();
		}

		else if (this.stateMBoy == MidgetBoyStates.ON_THE_JUMPER) {
			this.onTheJumperToReady();
		}

		else if (this.stateMBoy == MidgetBoyStates.READY) {
			// The first READY frame records the pose on the jumper; every READY frame then checks
			// that the character is still on it and centred.
			this.setDataInitPosB2dOnJumper();
			this.checkIsNoOnJumper();
		}

		else if (this.stateMBoy == MidgetBoyStates.SEARCHING_JUMPER) {

			// When the game has ended, an unhappy character stays still and returns before
			// playSounds, so it goes silent. A happy one hops, falls back through LAUNCHED, LAID
			// and SEARCHING_JUMPER, and hops again, until resetData clears the flags.
			if (this.animateEnding) {
				if (!this.isHappyEnding) {
					return;
				} else {
					this.jumpingOfHappiness();
				}
			} else {
				this.searchingToWaitingJumper();
			}

		}

		else if (this.stateMBoy == MidgetBoyStates.LAID) {
			this.laidToSearchingJumper();
		}

		else if (this.stateMBoy == MidgetBoyStates.MOVE_BACK) {
			this.movingBack();
		}

		else if (this.stateMBoy == MidgetBoyStates.MBACK_TO_SJUMPER) {
			this.movingBackToSearchJumper();
		}

		this.playSounds();
	}

	/**
	 * Against another MidgetBoy, all four pairs of torso and head are tested; against any other
	 * shape, only this character's torso and head are tested. The || chain stops at the first hit.
	 */
	@Override
	public boolean collideWith(final IAreaShape actionObject, final int extraDistance) {
		boolean collided;

		if (actionObject instanceof MidgetBoy) {
			final ActionObject head = ((MidgetBoy) actionObject).getHead();

			collided = super.collideWith(actionObject, extraDistance) || this.HEAD_FACE.collideWith(actionObject, extraDistance)
					|| super.collideWith(head, extraDistance) || this.HEAD_FACE.collideWith(head, extraDistance);
		} else {
			collided = super.collideWith(actionObject, extraDistance) || this.HEAD_FACE.collideWith(actionObject, extraDistance);
		}

		return collided;
	}

	@Override
	public void resetData() {
		// setStateToLaunched below dereferences the torso body and the following lines use the
		// health bar, so both must already be set before a reset.
		super.resetData();

		this.HEAD_FACE.resetData();

		// A reset restarts the character in the air as LAUNCHED with free rotation, rather than
		// LAID.
		this.setStateToLaunched();

		this.DIST_BT_MB_AND_JUMPER = 0;

		this.takingTimeForLaid = false;

		this.inZoneWhileSearchJ = false;

		this.checkZoneWhileSearchJ = false;

		this.canBounceWithJumper = true;

		this.isHappyEnding = false;

		this.animateEnding = false;

		this.setDestructible();

		this.INIT_POS_ON_JUMPER = null;

		this.healthBar.appear();

		this.healthBar.setTransparent();
	}

	@Override
	public void diminishResistance(final float harm) {
		// While the head's helmet is active, the hit is ignored entirely, including the health bar
		// update.
		if (!this.HEAD_FACE.isHelmedActivated()) {
			super.diminishResistance(harm);
		} else {
			return;
		}

		// Health is the resistance truncated to int, so 0.9 left shows as 0 and hides the bar.
		final int health = this.getHealth();

		this.healthBar.setPoints(health);

		this.healthBar.setModifier();

		if (health <= 0) {
			this.healthBar.dissappear();
		}
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		// The health bar follows the character, drawn 30 px left of and 75 px above its position.
		super.setPosition(pX, pY);

		this.healthBar.setPosition(pX - 30, pY - 75);
	}

	@Override
	public void eliminate() {
		super.eliminate();
		this.healthBar.dissappear();
	}

	// ---------------------------------------------------
	// METHODS
	// ---------------------------------------------------

	public void setEndingGame(final boolean isHappy) {
		// The state is forced to LAID so that the character goes through standing up and searching
		// before the ending branch in update takes over; it also becomes undestructible.
		this.animateEnding = true;

		this.isHappyEnding = isHappy;

		this.setUndestructible();

		this.setStateToLaid();
	}

	public void setBody(final Body midgetBoyBody) {
		this.physicsBody = midgetBoyBody;
	}

	public void setSecondsElapsed(final float secondsElapsed) {
		this.secondsElapsed = secondsElapsed;
	}

	public void setStateToLaid() {
		this.stateMBoy = MidgetBoyStates.LAID;
		// calm only acts when a jumper is set and the character is not high above it.
		this.calm();
	}

	public void setStateToSearch() {
		this.stateMBoy = MidgetBoyStates.SEARCHING_JUMPER;
	}

	public boolean isLaid() {
		return this.stateMBoy == MidgetBoyStates.LAID;
	}

	public void setStateToLaunched() {
		this.stateMBoy = MidgetBoyStates.LAUNCHED;
		// Rotation is freed so that the flight can spin the body; laidToSearchingJumper fixes it
		// again once the character is upright.
		this.physicsBody.setFixedRotation(false);
		this.setRotationCenter(this.getWidth() / 2, this.getHeight() / 2);
	}

	public boolean isLaunched() {
		return this.stateMBoy == MidgetBoyStates.LAUNCHED;
	}

	public boolean isSearchingJumper() {
		return this.stateMBoy == MidgetBoyStates.SEARCHING_JUMPER;
	}

	public boolean isMovingBackToSJumper() {
		return this.stateMBoy == MidgetBoyStates.MBACK_TO_SJUMPER;
	}

	public boolean isWaitingJumper() {
		return this.stateMBoy == MidgetBoyStates.WAITING_JUMPER;
	}

	public boolean canBouncingWithJ() {
		return this.canBounceWithJumper;
	}

	public void bouncedWithJumper() {
		this.canBounceWithJumper = false;
	}

	public void setStatePreparedToClimbing() {
		this.stateMBoy = MidgetBoyStates.PREPARED_TO_CLIMBING;
	}

	public void setStateToStandBy() {
		this.stateMBoy = MidgetBoyStates.STAND_BY;
		this.calm();
	}

	public void setStateToMoveBack() {
		this.stateMBoy = MidgetBoyStates.MOVE_BACK;
	}

	public boolean isReadyToLaunch() {
		return this.stateMBoy == MidgetBoyStates.READY;
	}

	public boolean isStandBy() {
		return this.stateMBoy == MidgetBoyStates.STAND_BY;
	}

	public boolean isOnTheJumper() {
		return this.stateMBoy == MidgetBoyStates.ON_THE_JUMPER;
	}

	public boolean isMovingBack() {
		return this.stateMBoy == MidgetBoyStates.MOVE_BACK;
	}

	public boolean wantToBeClosest() {
		return this.stateMBoy == MidgetBoyStates.SET_TO_CLOSEST;
	}

	public Vector2 getLinearVelocity() {
		return this.physicsBody.getLinearVelocity();
	}

	public Body getPhysicsBody() {
		return this.physicsBody;
	}

	public Body getHeadPhysics() {
		return this.anchorHead;
	}

	public void setHeadPhysics(final Body anchorHead) {
		this.anchorHead = anchorHead;
	}

	public MidgetBoyStates getStateMBoy() {
		return this.stateMBoy;
	}

	public MidgetBoyHead getHead() {
		return this.HEAD_FACE;
	}

	/**
	 * The angle is truncated to whole degrees before the modulo, so -0.5 degrees counts as upright
	 * but 359.5 does not. An angular velocity below 1 rad/s in magnitude truncates to 0 and counts
	 * as still.
	 */
	public boolean isStandUp() {
		return Math.abs((int) MathUtils.radToDeg(this.physicsBody.getAngle()) % 360) == 0
				&& (int) this.physicsBody.getAngularVelocity() == 0;
	}

	public int getHealth() {
		return (int) this.getResistance();
	}

	/**
	 * Either the torso or the head must overlap some ground shape within the vertical margin,
	 * while the width test uses a negative margin. For KID_2 the margins are 15 vertically and -22
	 * horizontally (15 * 1.5 truncated); for the others they are 10 and -15. An empty ground list
	 * gives false.
	 */
	public boolean isOnGround() {
		int extraDistance;

		if (this.TYPE == MidgetBoyType.KID_2) {
			extraDistance = 15;
		} else {
			extraDistance = 10;
		}

		final float factor = 1.5f;

		boolean onGround;

		for (final IAreaShape wallGround : this.GROUNDS_COLL) {
			if (this.heightCollisionWith(wallGround, extraDistance) && this.widthCollisionWith(wallGround, (int) (-extraDistance * factor))
					|| this.HEAD_FACE.heightCollisionWith(wallGround, extraDistance)
					&& this.HEAD_FACE.widthCollisionWith(wallGround, (int) (-extraDistance * factor))) {
				onGround = true;

				return onGround;
			}
		}

		onGround = false;

		return onGround;
	}

	/**
	 * Returns false and changes nothing when no pose has been recorded yet. Otherwise both bodies
	 * are switched off, teleported upright to the saved positions with zero velocity and damping,
	 * switched on again, and the character becomes READY with its climbing and clog timers
	 * cleared.
	 */
	public boolean setPosOnJumper() {
		boolean result = true;

		if (this.INIT_POS_ON_JUMPER != null) {

			// IMPORTANT!!!!!
			// Deactivating bodies in order to avoid some wrong behaviour!!!!

			this.anchorHead.setActive(false);
			this.anchorHead.setAwake(false);
			this.physicsBody.setActive(false);
			this.physicsBody.setAwake(false);

			// Processing head

			this.anchorHead.setLinearVelocity(0f, 0f);
			this.anchorHead.setLinearDamping(0f);
			this.anchorHead.setAngularDamping(0f);

			final float posXhead = this.INIT_POS_ON_JUMPER.getPOS_X_HEAD_B2D_ON_JUMPER();

			final float posYhead = this.INIT_POS_ON_JUMPER.getPOS_Y_HEAD_B2D_ON_JUMPER();

			this.anchorHead.setTransform(posXhead, posYhead, 0);

			// Processing the torso

			this.physicsBody.setLinearVelocity(0f, 0f);
			this.physicsBody.setLinearDamping(0f);
			this.physicsBody.setAngularDamping(0f);

			final float posXtorso = this.INIT_POS_ON_JUMPER.getPOS_X_TORSO_B2D_ON_JUMPER();

			final float posYtorso = this.INIT_POS_ON_JUMPER.getPOS_Y_TORSO_B2D_ON_JUMPER();

			this.physicsBody.setTransform(posXtorso, posYtorso, 0);

			// ACTIVATING BODIES AGAIN

			this.anchorHead.setActive(true);
			this.anchorHead.setAwake(true);
			this.physicsBody.setActive(true);
			this.physicsBody.setAwake(true);

			// ENDING STUFF

			this.calm();

			this.waitTimeOnJumperToLaid = -1;

			this.timesJumpingAboveOtherMb = 0;

			this.takingTimeForLaid = false;

			this.waitTimeForClog = -1;

			this.setStateToReady();
		} else {
			result = false;
		}

		return result;
	}

	public void setJumper(final Jumper jumper) {
		// The cache is refreshed only for the first jumper or when the jumper has moved; a
		// different jumper at the same position leaves the old cached data in place.
		if (this.jumper == null || this.jumper.getY() != jumper.getY() || this.jumper.getX() != jumper.getX()) {
			this.POS_X_JUMPER = jumper.getX();
			this.POS_Y_JUMPER = jumper.getY();
			this.WIDTH_JUMPER = jumper.getWidth();
			this.HEIGHT_JUMPER = jumper.getHeight();

			this.jumper = jumper;

			this.MIDDLE_POINT_FROM_JUMPER = jumper.getMiddlePoint();

			this.LOCAL_JUMPER_MIDDLE_POINT = jumper.getX() + jumper.getWidth() / 2;

			final float extraDistance = (this.getHead().getWidth() - this.getWidth()) / 2;

			// Example: a jumper at x 200 and 100 wide, with a head 50 wide on a torso 27 wide,
			// gives extra 11.5, so L = 138.5 and R = 338.5.
			this.L_POINT_TO_STOP_WSEARCH = this.POS_X_JUMPER - extraDistance - this.getHead().getWidth();

			this.R_POINT_TO_STOP_WSEARCH = this.POS_X_JUMPER + this.WIDTH_JUMPER - extraDistance + this.getHead().getWidth();

			// This can be null if no character has yet been READY on this jumper.
			this.INIT_POS_ON_JUMPER = this.jumper.getInitPosOnJumper();
		}
	}

	public void playHittingSound() {
		// Configure head
		this.HEAD_FACE.clearEntityModifiers();

		this.HEAD_FACE.registerEntityModifier(MidgetBoysEntityModifiers.getHitHeadModifier());

		// Lets sing!
		AudioBoxManager.pauseSound(this.TRACKS.get("Hitting"));

		AudioBoxManager.playSound(this.TRACKS.get("Hitting"));

		this.waitTimeForLaidSound = (float) (this.waitTimeForLaidSound + Math.random() * 6);

		this.HEAD_FACE.animate();
	}

	public void playFlyingSound() {
		// Configure head and body
		this.HEAD_FACE.clearEntityModifiers();

		// The head and the body each get a fresh jump modifier, replacing whatever they were
		// running.
		this.HEAD_FACE.registerEntityModifier(MidgetBoysEntityModifiers.getJumpModifier());

		this.clearEntityModifiers();

		this.registerEntityModifier(MidgetBoysEntityModifiers.getJumpModifier());

		// Lets sing!
		AudioBoxManager.playSound(this.TRACKS.get("Flying"));

		this.waitTimeForLaidSound = (float) (this.waitTimeForLaidSound + Math.random() * 6);

		this.animateBody();

		this.HEAD_FACE.animate();
	}

	public void setHealthIndicator(final HealthBarMidgetBoy healthIndicator) {
		this.healthBar = healthIndicator;
	}

	// ---------------------------------------------------
	// HELPING METHODS
	// ---------------------------------------------------

	private void checkIsNoOnJumper() {
		// Runs each READY frame after the pose has been recorded.
		final float posX = this.getX();

		// Out of the horizontal range of the jumper
		if (posX > this.POS_X_JUMPER + this.WIDTH_JUMPER || this.getWidth() + posX < this.POS_X_JUMPER) {
			// If it still collides with the jumper it is kept as ready,
			// otherwise it is launched again
			final int extraDistance = 5;

			// Outside the jumper's span, the character falls back to LAUNCHED as soon as it loses
			// either width contact or height contact within 5 px.
			if (!this.widthCollisionWith(this.jumper) || !this.heightCollisionWith(this.jumper, extraDistance)) {
				this.setStateToLaunched();
				return;
			}
		}

		// Not centered on the jumper, go back to centering
		final float centerX = this.getX() + this.getWidth() / 2;

		final float leftSide = this.LOCAL_JUMPER_MIDDLE_POINT - 1f;

		final float rightSide = this.LOCAL_JUMPER_MIDDLE_POINT + 1f;

		// A centre more than 1 px off the jumper middle sends the character back to ON_THE_JUMPER
		// to walk to the centre again; e.g. with middle 250, a centre of 251.5 goes back.
		if (centerX < leftSide || centerX > rightSide) {
			this.stateMBoy = MidgetBoyStates.ON_THE_JUMPER;
		}
	}

	private void launchedToLaid() {
		// Landing is considered only after touching the jumper within 16 px, touching the ground,
		// or already being on the jumper.
		if (this.isOnTheJumper() || this.collideWith(this.jumper, 16) || this.isOnGround()) {
			if (this.jumper != null) {
				final float angle = Math.abs(this.getRotation() % 360);

				// Skipped only while standing up and a few pixels below the
				// jumper, in order to avoid things like taking a leg instead
				// of a head or whatever
				if (!(angle <= 45f || angle > 315f) || !(this.getY() < this.jumper.getY() - this.jumper.getHeight() * 1f)) {
					// Allow change to bounce with jumper
					if (this.getY() <= this.jumper.getY() - this.jumper.getHeight() / 2 * 3) {
						this.canBounceWithJumper = true;
					}

					boolean collide;

					// A looser contact margin of three quarters of the scaled head width (e.g. 37
					// for a head 50 wide) decides whether the landing holds.
					final int extraDistance = (int) (this.HEAD_FACE.getWidthScaled() * 0.75f);

					if (this.collideWith(this.jumper, extraDistance) || this.isOnGround()) {
						collide = true;
					} else {
						collide = false;
					}

					if (collide) {
						// Contact starts one 0.5 s timer; the flag keeps later frames from
						// registering more. When the timer fires, the state becomes LAID and the
						// jump counter and clog timer are cleared.
						if (!this.takingTimeForLaid) {
							this.takingTimeForLaid = true;

							final float time = 0.5f;

							this.registerUpdateHandler(new TimerHandler(time, new ITimerCallback() {
								@Override
								public void onTimePassed(final TimerHandler pTimerHandler) {
									MidgetBoy.this.unregisterUpdateHandler(pTimerHandler);
									MidgetBoy.this.stateMBoy = MidgetBoyStates.LAID;
									MidgetBoy.this.timesJumpingAboveOtherMb = 0;
									MidgetBoy.this.takingTimeForLaid = false;
									MidgetBoy.this.waitTimeForClog = -1;
								}
							}));
						}
					} else {
						// Losing contact clears the flag, so the next contact can start a new
						// timer.
						this.takingTimeForLaid = false;
					}
				}
			}
		}
	}

	private void laidToSearchingJumper() {
		// Initialize
		boolean isTimeToStandUp = false;

		// Rotating around of center of mid get boy
		this.setRotationCenter(this.getWidth() / 2, this.getHeight() / 2);

		// checking if it is onGround, if not, need to set to launched
		// Restrictions do not apply if the mid get boy is on the ground. Bcz it
		// is possible to be under the jumper (inside)
		if (!this.isOnGround()) {
			// Restricting to laid if the distance between middle of the mid get
			// boy and the jumper is minor than the half
			// of the mid get boy (which means it partially is over the jumper)
			final float extraDistance = this.getWidth() / 2;

			// Away from the ground, the character must be within half its width of the jumper's
			// span or touching the jumper within that margin; otherwise it is thrown back to
			// LAUNCHED.
			final boolean shouldBeMovedBack = this.getX() < this.jumper.getX() + extraDistance
					|| this.getX() + extraDistance > this.jumper.getX() + this.jumper.getWidth();

			if (shouldBeMovedBack && !this.collideWith(this.jumper, (int) extraDistance)) {
				this.setStateToLaunched();
				return;
			}
		}

		// Time to use the counter to know if it is time to stand up!
		int angle = Math.abs((int) MathUtils.radToDeg(this.physicsBody.getAngle()) % 360);

		final float limitInf = 40;

		final float limitSup = 360;

		// Initializing counter in order to stand up even the initial angle is not appropriate
		final float limitTime = 1; // In seconds

		// If the counter is already set and the time elapsed is high enough, time to get up!
		if (this.waitTimeTryingStanUp > 0 && this.secondsElapsed - this.waitTimeTryingStanUp > limitTime) {
			isTimeToStandUp = true;
		}

		// If the Midget Boy it is standing up (particularly head and torso) then not time to stand up
		if (angle <= limitInf || angle >= limitSup - limitInf || isTimeToStandUp) {
			this.calm();

			this.physicsBody.setFixedRotation(true);

			this.setStateToSearch();

			this.clearEntityModifiers();

			this.registerEntityModifier(MidgetBoysEntityModifiers.getSearchingModifier(this));

			// After putting correcting the counter (in case that is using)
			this.waitTimeTryingStanUp = -1;

			return;
		} else if (angle > 180) {
			// Angles beyond 180 are taken by their distance to 360, so that
			// e.g. 271 is handled like 89
			angle = 360 - angle;
		}

		// Sum of mass of both parts of the mid get boy multiplied by a factor
		// get a good result
		final float multiplier = (this.anchorHead.getMass() + this.physicsBody.getMass()) * 1.375f;

		// The spin grows with the tilt and with the total mass; e.g. 90 degrees with masses 1 and
		// 2 gives 1.5708 * 4.125 ≈ 6.48 rad/s. The sign is flipped when the head lies to the right
		// of the torso.
		float angularVel = MathUtils.degToRad(angle) * multiplier;

		// It is depending on the rotation centre
		if (this.anchorHead.getPosition().x > this.physicsBody.getPosition().x) {
			angularVel *= -1;
		}

		// Setting...
		this.physicsBody.setAngularVelocity(angularVel);
		this.anchorHead.setAngularVelocity(angularVel);

		// Starting to account the time
		// This is to avoid not standing up when the angle is wrongly bad
		if (this.waitTimeTryingStanUp < 0) {
			this.waitTimeTryingStanUp = this.secondsElapsed;
		}
	}

	private void searchingToWaitingJumper() {

		// The searching modifier is recreated whenever it is missing or has finished, so the
		// animation keeps looping while searching.
		if (this.searchingModifier == null || this.searchingModifier.isFinished()) {
			this.searchingModifier = MidgetBoysEntityModifiers.getSearchingModifier(this);

			this.clearEntityModifiers();

			this.registerEntityModifier(this.searchingModifier);
		}

		this.timesJumpingAboveOtherMb = 0;

		// This does not return, so the zone checks below still run in the same frame.
		if (!this.isOnGround()) {
			this.setStateToLaid();
		}

		final float posX = this.getX();

		// Whether the search started inside the stop zone is latched on the first frame of each
		// pass and cleared whenever the pass ends in WAITING_JUMPER.
		if (!this.checkZoneWhileSearchJ) {
			if (posX >= this.L_POINT_TO_STOP_WSEARCH && posX <= this.R_POINT_TO_STOP_WSEARCH) {
				this.inZoneWhileSearchJ = true;
			} else {
				this.inZoneWhileSearchJ = false;
			}

			this.checkZoneWhileSearchJ = true;
		}

		if (this.inZoneWhileSearchJ) {

			// Starting inside the zone, the character waits if it touches the jumper within 3 px.
			// At or past a stop point it stops and waits; anywhere else in the zone it switches to
			// MBACK_TO_SJUMPER to walk out to a stop point.
			if (this.collideWith(this.jumper, 3)) {
				this.stateMBoy = MidgetBoyStates.WAITING_JUMPER;

				this.checkZoneWhileSearchJ = false;
			} else {
				// Allow change to bounce with jumper
				this.canBounceWithJumper = true;

				if (posX <= this.L_POINT_TO_STOP_WSEARCH || posX >= this.R_POINT_TO_STOP_WSEARCH) {
					this.stateMBoy = MidgetBoyStates.WAITING_JUMPER;

					this.unregisterEntityModifier(this.searchingModifier);

					this.searchingModifier = null;

					this.calm();

					this.VEL_VECTOR.set(0, 0);

					this.physicsBody.setLinearVelocity(this.VEL_VECTOR);
					this.anchorHead.setLinearVelocity(this.VEL_VECTOR);

					this.checkZoneWhileSearchJ = false;
				} else {
					this.stateMBoy = MidgetBoyStates.MBACK_TO_SJUMPER;

					this.unregisterEntityModifier(this.searchingModifier);

					this.searchingModifier = null;
				}
			}
		} else {
			// Allow change to bounce with jumper
			this.canBounceWithJumper = true;

			// Starting outside the zone, the character walks at 1.75 toward the zone and stops
			// once its x enters [L, R].
			if (posX >= this.L_POINT_TO_STOP_WSEARCH && posX <= this.R_POINT_TO_STOP_WSEARCH) {
				this.stateMBoy = MidgetBoyStates.WAITING_JUMPER;

				this.calm();

				this.VEL_VECTOR.set(0, 0);

				this.physicsBody.setLinearVelocity(this.VEL_VECTOR);
				this.anchorHead.setLinearVelocity(this.VEL_VECTOR);

				this.checkZoneWhileSearchJ = false;
			} else {
				final float velX = 1.75f;

				if (posX > this.R_POINT_TO_STOP_WSEARCH) {
					this.VEL_VECTOR.set(-velX, 0);
				} else if (posX < this.L_POINT_TO_STOP_WSEARCH) {
					this.VEL_VECTOR.set(velX, 0);
				}

				this.physicsBody.setLinearVelocity(this.VEL_VECTOR);
				this.anchorHead.setLinearVelocity(this.VEL_VECTOR);
			}
		}
	}

	private void preparedToClimbing() {
		final int posX = (int) this.getX();

		// Touching the jumper while on the ground means it is too close to jump, so it walks back
		// out; far to either side, it searches again.
		if (this.isOnGround() && this.collideWith(this.jumper, 5)) {
			this.stateMBoy = MidgetBoyStates.MBACK_TO_SJUMPER;
		} else if (posX > this.jumper.getX() + this.jumper.getWidthScaled() * 2 || posX - this.getWidthScaled() < this.jumper.getX()
				- this.jumper.getWidthScaled() * 1.5f) {
			this.stateMBoy = MidgetBoyStates.SEARCHING_JUMPER;
		} else {
			this.calm();

			// Target height of 1.5 jumper heights divided by 30; velY = sqrt(2 * 9.8 * y) is the
			// launch speed that reaches that height under 9.8 gravity. E.g. a jumper 60 high gives
			// y = 3 and velY ≈ 7.67.
			final float y = this.HEIGHT_JUMPER * 3f / 2f / 30f;

			final float velY = (float) Math.sqrt(y * 2 * 9.8f);

			final float extraDistance = this.getWidth() / 2;

			final float distanceX = Math.abs(this.LOCAL_JUMPER_MIDDLE_POINT - (posX + this.getWidth() / 2)) + extraDistance;

			// The horizontal speed covers the distance to the jumper middle plus half the body
			// width; e.g. a distance of 40 with velY 7.67 gives 392 / 460 ≈ 0.85 toward the
			// middle.
			final float velX = distanceX * 9.8f / (60 * velY);

			if (posX < this.MIDDLE_POINT_FROM_JUMPER) {
				this.VEL_VECTOR.set(velX, -velY);
			} else {
				this.VEL_VECTOR.set(-velX, -velY);
			}

			this.DIST_BT_MB_AND_JUMPER = (int) (this.getY() + this.getHeight() - this.POS_Y_JUMPER);

			// Only jumps when it is far enough below the top of the jumper
			if (this.DIST_BT_MB_AND_JUMPER > this.HEIGHT_JUMPER / 2) {
				this.physicsBody.setLinearVelocity(this.VEL_VECTOR);
				this.anchorHead.setLinearVelocity(this.VEL_VECTOR);

				// Let's sing!
				String TRACK_NAME = null;

				// (int) (random * 2) is 0 or 1, picking one of the two jump sounds at half volume.
				final int rndNumb = (int) (Math.random() * 2);

				switch (rndNumb) {
				case 0:
					TRACK_NAME = Track.JUMP1;
					break;
				case 1:
					TRACK_NAME = Track.JUMP2;
					break;
				}

				AudioBoxManager.playSound(TRACK_NAME, 0.5f);

				this.animateBody(500);

				this.HEAD_FACE.clearEntityModifiers();
				this.HEAD_FACE.registerEntityModifier(MidgetBoysEntityModifiers.getJumpModifier());

				this.clearEntityModifiers();
				this.registerEntityModifier(MidgetBoysEntityModifiers.getJumpModifier());
			}

			// It is time to have the time to start the climbing on the jumper
			this.waitTimeOnJumperToLaid = this.secondsElapsed;

			// The state moves to CLIMBING_JUMPER and the climb clock starts even when no jump was
			// applied; climbingToOnJumper then relaunches the character after 0.85 s if it has not
			// reached the jumper.
			this.stateMBoy = MidgetBoyStates.CLIMBING_JUMPER;
		}
	}

	private void climbingToOnJumper() {
		final float LIMIT_TIME = 0.85f;

		final float TIME_ELAPSED = this.secondsElapsed - this.waitTimeOnJumperToLaid;

		// midget boy must be over the jumper, allowing at most half the width
		// of the mid get boy to stick out on each side
		int tolerance = (int) (this.getWidth() / 2);

		final boolean inZone = this.getX() >= this.POS_X_JUMPER - tolerance
				&& this.getX() + this.getWidth() <= this.POS_X_JUMPER + this.WIDTH_JUMPER + tolerance;

		// Just as secure as can be, mid get boy must be on jumper
		this.DIST_BT_MB_AND_JUMPER = (int) (this.getY() + this.getHeight() - this.POS_Y_JUMPER);

		// Success needs the bottom edge less than a quarter of the jumper height below the
		// jumper's y, the horizontal overlap, and contact within 10 px.
		if (this.DIST_BT_MB_AND_JUMPER < this.HEIGHT_JUMPER / 4 && inZone && this.collideWith(this.jumper, 10)) {
			this.waitTimeOnJumperToLaid = -1;
			this.stateMBoy = MidgetBoyStates.ON_THE_JUMPER;
		} else if (this.waitTimeOnJumperToLaid > 0 && TIME_ELAPSED > LIMIT_TIME) {
			// Got to laid?, no!, again!
			this.setStateToLaunched();
		}
	}

	private void onTheJumperToReady() {

		// Keeps the searching animation running while walking to the centre.
		if (this.searchingModifier == null || this.searchingModifier.isFinished()) {
			this.searchingModifier = MidgetBoysEntityModifiers.getSearchingModifier(this);

			this.clearEntityModifiers();

			this.registerEntityModifier(this.searchingModifier);
		}

		final float centerX = this.getX() + this.getWidth() / 2;

		final float leftSide = this.LOCAL_JUMPER_MIDDLE_POINT - 1f;

		final float rightSide = this.LOCAL_JUMPER_MIDDLE_POINT + 1f;

		// Within 1 px of the middle, the character stops and becomes READY with its ready line;
		// pausing first restarts that line.
		if (centerX >= leftSide && centerX <= rightSide) {
			this.unregisterEntityModifier(this.searchingModifier);

			this.searchingModifier = null;

			this.setRotationCenterY(this.getHeight() / 2);

			this.calm();

			this.stateMBoy = MidgetBoyStates.READY;

			// Let's sing!
			AudioBoxManager.pauseSound(this.TRACKS.get("Ready"));

			AudioBoxManager.playSound(this.TRACKS.get("Ready"));

			this.HEAD_FACE.animate();

			this.waitTimeForLaidSound = (float) (this.waitTimeForLaidSound + Math.random() * 6);
		} else {
			// A new push is given only when the horizontal speed truncates to 0, so a running push
			// is not overridden until it slows below 1.
			final int vX = (int) this.physicsBody.getLinearVelocity().x;

			if (vX == 0) {
				this.calm();

				// The speed is sqrt(|d / 3| / 3) for a distance d to the middle; e.g. d = 27 gives
				// ≈ 1.73 and d = 3 gives ≈ 0.58, so the walk slows near the centre.
				final float velX = (float) Math.sqrt(Math.abs((this.LOCAL_JUMPER_MIDDLE_POINT - centerX) / 3) / 3.0);

				if (centerX < this.LOCAL_JUMPER_MIDDLE_POINT) {
					this.VEL_VECTOR.set(velX, 0);
				} else {
					this.VEL_VECTOR.set(-velX, 0);
				}

				this.physicsBody.setLinearVelocity(this.VEL_VECTOR);
				this.anchorHead.setLinearVelocity(this.VEL_VECTOR);
			}
		}
	}

	private void calm() {

		// Without a jumper, or while the top is more than one jumper height above the jumper's y,
		// calm does nothing, so a flight in progress keeps its motion.
		if (this.jumper != null) {
			// Not calmed while the MidgetBoy is a few pixels below the jumper
			if (this.getY() < this.jumper.getY() - this.jumper.getHeight() * 1f) {
				return;
			}
		} else {
			return;
		}

		// Setting velocity 0
		this.VEL_VECTOR.set(0, 0);

		// Stopping angular velocity
		this.physicsBody.applyTorque(0, true);
		this.physicsBody.applyAngularImpulse(0, true);
		this.physicsBody.setAngularDamping(0);
		this.physicsBody.setAngularVelocity(0);

		this.physicsBody.setLinearDamping(0);
		this.physicsBody.setLinearVelocity(this.VEL_VECTOR);
		// setTransform with angle 0 snaps both bodies upright in place, and the final
		// clearEntityModifiers drops running animations, so callers register new modifiers after
		// calm.
		this.physicsBody.setTransform(this.physicsBody.getPosition(), 0);

		this.anchorHead.applyTorque(0, true);
		this.anchorHead.applyAngularImpulse(0, true);
		this.anchorHead.setAngularDamping(0);
		this.anchorHead.setAngularVelocity(0);

		this.anchorHead.setLinearDamping(0);
		this.anchorHead.setLinearVelocity(this.VEL_VECTOR);
		this.anchorHead.setTransform(this.anchorHead.getPosition(), 0);

		this.clearEntityModifiers();
	}

	/**
	 * Public entry for freeing a character stuck above the jumper. It acts only when the character
	 * is airborne, not within 30 px of the jumper, more than 1.25 own heights above the jumper's
	 * y, and horizontally between one jumper width left of it and 1.5 widths right of it.
	 */
	public void unclog() {
		if (!this.isOnGround() && !this.collideWith(this.jumper, 30)) {
			// Nope, Jumper this time not near you, jump smarter!
			if (this.getY() >= this.jumper.getY() - this.getHeightScaled() * 1.25f) {
				return;
			} else if (this.getX() >= this.jumper.getX() + this.jumper.getWidthScaled() * 1.5f) {
				return;
			} else if (this.getX() <= this.jumper.getX() - this.jumper.getWidthScaled() * 1f) {
				return;
			}

			// Waiting..
			if (this.waitTimeForClog <= 0) {
				this.waitTimeForClog = this.secondsElapsed;
			} else {
				return;
			}

			this.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					MidgetBoy.this.unregisterUpdateHandler(pTimerHandler);

					// Grooooooooooooooooooooooooooooooooooo!, who takes me!,
					// i dont care over who !!! i'm flying over, over and over
					// again!!
					MidgetBoy.this.setStateToLaunched();

					MidgetBoy.this.timesJumpingAboveOtherMb++;

					// After a few tries the jump goes to the other side
					final float angVel;

					final float posX = MidgetBoy.this.getX();

					final float angVel1 = 5f;

					final float angVel2 = -angVel1;

					final float velY = -4f;

					final float velX = 4f;

					// Left of the jumper middle, the fling goes right (x +4, spin -5) for the
					// first two tries; right of it, the fling goes left. From the third try on,
					// both cases are mirrored. Upward speed is always 4.
					if (posX <= MidgetBoy.this.MIDDLE_POINT_FROM_JUMPER) {
						if (MidgetBoy.this.timesJumpingAboveOtherMb < 3) {
							angVel = angVel2;
							MidgetBoy.this.VEL_VECTOR.set(velX, velY);
						} else {
							angVel = angVel1;
							MidgetBoy.this.VEL_VECTOR.set(-velX, velY);
						}
					} else {
						if (MidgetBoy.this.timesJumpingAboveOtherMb < 3) {
							angVel = angVel1;
							MidgetBoy.this.VEL_VECTOR.set(-velX, velY);
						} else {
							angVel = angVel2;
							MidgetBoy.this.VEL_VECTOR.set(velX, velY);
						}
					}

					// Flying by the air!
					MidgetBoy.this.physicsBody.setAngularVelocity(angVel);
					MidgetBoy.this.physicsBody.setLinearVelocity(MidgetBoy.this.VEL_VECTOR);

					MidgetBoy.this.anchorHead.setAngularVelocity(angVel);
					MidgetBoy.this.anchorHead.setLinearVelocity(MidgetBoy.this.VEL_VECTOR);

					// Timer done
					MidgetBoy.this.waitTimeForClog = -1;
				}
			}));
		}
	}

	private void jumpingOfHappiness() {
		this.clearEntityModifiers();

		// Straight up at 7.5 on both bodies. The state change below means this runs once per hop,
		// and the 1.5 s timer relaunches the character so the loop through LAID and searching
		// repeats.
		final Vector2 vel = new Vector2(0, -7.5f);

		// Let physics do the work
		this.physicsBody.setLinearVelocity(vel);
		this.anchorHead.setLinearVelocity(vel);

		this.stateMBoy = MidgetBoyStates.JUMPING_OF_HAPPINESS;

		this.animateBody(500);

		this.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				MidgetBoy.this.unregisterUpdateHandler(pTimerHandler);
				MidgetBoy.this.setStateToLaunched();
			}
		}));
	}

	private void movingBack() {
		float velX;

		// Left of the jumper's x the character walks further left, otherwise right, at 1.75; this
		// method never changes the state itself.
		if (this.getX() < this.jumper.getX()) {
			velX = -1.75f;
		} else {
			velX = 1.75f;
		}

		// Moving back with a friendly velocity that does not hurt
		this.physicsBody.setLinearVelocity(velX, 0);
		this.anchorHead.setLinearVelocity(velX, 0);
	}

	private void movingBackToSearchJumper() {

		// A character well above the jumper, or one with no jumper set, is relaunched instead of
		// walking.
		if (this.jumper != null) {
			// Launched again if the MidgetBoy is a few pixels below the jumper
			if (this.getY() < this.jumper.getY() - this.jumper.getHeight() * 1f) {
				this.setStateToLaunched();
				return;
			}
		} else {
			this.setStateToLaunched();
			return;
		}

		// Need to know if it is too close in order to avoid having the first
		// coordenates nearest that are the ones used by the movingBack method
		if (this.collideWith(this.jumper, 5)) {
			// Each frame spent still touching the jumper is counted; after 50 of them the
			// character stops walking and wants to be closest.
			this.timesMovingBackCJumper++;

			if (this.timesMovingBackCJumper > 50) {
				this.stateMBoy = MidgetBoyStates.SET_TO_CLOSEST;
				this.timesMovingBackCJumper = 0;
				return;
			}
		}

		final float posX = this.getX();

		final float tolerance = 10f;

		// Stop bands are the 10 px just inside each stop point: [L, L + 10] or [R - 10, R]. E.g.
		// with L 138.5, x 140 stops and waits.
		if (posX >= this.L_POINT_TO_STOP_WSEARCH && posX <= this.L_POINT_TO_STOP_WSEARCH + tolerance || posX <= this.R_POINT_TO_STOP_WSEARCH
				&& posX >= this.R_POINT_TO_STOP_WSEARCH - tolerance) {
			this.stateMBoy = MidgetBoyStates.WAITING_JUMPER;

			this.calm();

			this.VEL_VECTOR.set(0, 0);

			this.physicsBody.setLinearVelocity(this.VEL_VECTOR);
			this.anchorHead.setLinearVelocity(this.VEL_VECTOR);
		} else {
			// Between the bands he walks at 1.75 toward the stop point on his side of
			// MIDDLE_POINT_FROM_JUMPER; past a stop point he walks back toward it.
			if (posX > this.L_POINT_TO_STOP_WSEARCH + tolerance && posX < this.MIDDLE_POINT_FROM_JUMPER) {
				this.VEL_VECTOR.set(-1.75f, 0);
			} else if (posX < this.R_POINT_TO_STOP_WSEARCH - tolerance && posX > this.MIDDLE_POINT_FROM_JUMPER) {
				this.VEL_VECTOR.set(1.75f, 0);
			} else if (posX > this.R_POINT_TO_STOP_WSEARCH) {
				this.VEL_VECTOR.set(-1.75f, 0);
			} else if (posX < this.L_POINT_TO_STOP_WSEARCH) {
				this.VEL_VECTOR.set(1.75f, 0);
			}

			this.physicsBody.setLinearVelocity(this.VEL_VECTOR);
			this.anchorHead.setLinearVelocity(this.VEL_VECTOR);
		}
	}

	private void setDataInitPosB2dOnJumper() {
		// Runs on each READY frame but records the pose only once. It hands the pose to the
		// jumper, whose getInitPosOnJumper is what setJumper reads back.
		if (this.INIT_POS_ON_JUMPER == null) {

			final Body head = this.anchorHead;

			final Body torso = this.physicsBody;

			final float pXtorso = torso.getPosition().x;

			final float pYtorso = torso.getPosition().y;

			final float pXhead = head.getPosition().x;

			final float pYhead = head.getPosition().y;

			this.INIT_POS_ON_JUMPER = new MidgetBoyInitPosOnJumper(pXtorso, pYtorso, pXhead, pYhead);

			this.jumper.setInitPosOnJumper(this.INIT_POS_ON_JUMPER);
		}
	}

	private void setStateToReady() {
		this.stateMBoy = MidgetBoyStates.READY;

		// Resetting the walk-back counter here means each new stay on the jumper starts counting
		// from zero.
		this.timesMovingBackCJumper = 0;
	}

	private void playSounds() {
		final float timeToWait = 5;

		// No idle sounds play before the clock runs. A schedule of 0 or less is replaced by one 5
		// to 8 s from now. When it comes due, a boy jumping of happiness plays his flying line;
		// otherwise a random laid line plays and the head animates, the body 1 time in 3.
		if (this.secondsElapsed <= 0) {
			return;
		} else if (this.waitTimeForLaidSound <= 0) {
			this.waitTimeForLaidSound = (float) (this.secondsElapsed + timeToWait + Math.random() * 3);
		} else if (this.waitTimeForLaidSound < this.secondsElapsed) {
			String TRACK_NAME = null;

			if (this.stateMBoy == MidgetBoyStates.JUMPING_OF_HAPPINESS) {
				TRACK_NAME = this.TRACKS.get("Flying");

				AudioBoxManager.playSound(TRACK_NAME);
			} else {
				// (int) (random * 3) is 0, 1 or 2, each picking one of the laid lines; a type
				// without tracks passes a null name.
				final int rndNumb = (int) (Math.random() * 3);

				switch (rndNumb) {
				case 0:
					TRACK_NAME = this.TRACKS.get("Laid1");
					break;
				case 1:
					TRACK_NAME = this.TRACKS.get("Laid2");
					break;
				case 2:
					TRACK_NAME = this.TRACKS.get("Laid3");
					break;
				}

				AudioBoxManager.playSound(TRACK_NAME);

				this.HEAD_FACE.animate();

				if ((int) (Math.random() * 3) == 1) {
					this.animateBody(500);
				}
			}

			this.waitTimeForLaidSound = (float) (this.secondsElapsed + timeToWait + Math.random() * 3);
		}
	}

	/**
	 * Default body animation of 1000 ms per frame.
	 */
	private void animateBody() {
		final long time = 1000;

		this.animateBody(time);
	}

	private void animateBody(final long time) {
		// Plays tile 1 then tile 0 once without looping, so the body ends on tile 0.
		this.animate(new long[] { time, time }, new int[] { 1, 0 }, false);
	}
}
