package heady.kidz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import heady.kidz.game.GameManager;
import heady.kidz.game.action_objects.mb.MidgetBoy;
import heady.kidz.game.action_objects.mb.MidgetBoyStates;
import heady.kidz.game.particles.FireWorksFactory;
import heady.kidz.menu.level.LevelState;
import heady.kidz.menu.level.LevelStatePreferences;
import heady.kidz.util.activerecord.ActiveRecordPreferences;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;

import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Playing a level (jobs 19, 21-28) as a player does: Play, a world, a level of the level menu, then touches on the
 * level. From src/main/assets/levels: world 1 levels 2 and 3 are 800 high (jumper at 190,600, floor at 640, goal line
 * at 540), level 11 is 900 high, world 3 level 20 has a harmful skull at the right end of its floor. The kids' physics
 * is chaotic (the game's fragments fly at random), so each test keeps to throws whose outcome repeats.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
	private static final String COVER = "rect rgb(0,0,0) at 0,0 size 480x800";

	@Test
	public void levelLoadsItsFileBehindAFadingCover() {
		final Device device = play(1, 2);
		String screen = device.screenText();
		assertTrue(screen, screen.contains(COVER) && screen.contains("text \"Level 1-2\"") && screen.contains("music mfx/ambientalStage1.ogg"));
		for (final String part : new String[] { "rect rgb(0.5,0.3,0.1) at 20,640 size 440x160", "rect rgb(0.7,0.6,0.4) at 243,295 size 36x12",
				"sprite jumper.png#0 at 190,600", "sprite gift.png#0 at 235,231", "sprite candy.png#0 at 230,380", "sprite giftgoal.png at 0,540",
				"kid1head.png", "kid2head.png", "kid4head.png" })
			assertTrue(part + "\n" + screen, screen.contains(part));
		device.waitFor(2);
		screen = device.screenText();
		assertFalse(screen, screen.contains(COVER));
		// Bodies: the kid right of the jumper has fallen onto the floor and the gift rests on its branch.
		assertEquals(screen, 640, at(screen, "kid1body.png")[1] + 40, 1);
		assertTrue(screen, screen.contains("sprite gift.png#0 at 235,231"));
	}

	@Test
	public void levelLabelShowsWithItsShadowForSixSecondsThenFadesOut() {
		final Device device = play(1, 2);
		device.waitFor(5);
		final String screen = device.screenText();
		assertEquals(screen, 2, screen.split("text \"Level 1-2\"").length - 1);
		device.waitFor(2.5f);
		assertFalse(device.screenText(), device.screenText().contains("Level 1-2"));
	}

	@Test
	@Config(qualifiers = "tr")
	public void levelLoadsOnADeviceInTurkish() {
		final String screen = play(1, 2).screenText();
		assertTrue(screen, screen.contains("sprite gift.png#0 at 235,231"));
	}

	@Test
	public void draggingScrollsTheLevelFlingsAndEasesBackIntoBounds() {
		final Device device = play(1, 11);
		assertEquals(700, jumperY(device), 0);
		device.waitFor(2);
		assertEquals("the camera pans down the level", 600, jumperY(device), 0);
		device.drag(420, 200, 420, 300);
		device.waitFor(1);
		assertEquals("the top of the level", 700, jumperY(device), 0);
		device.drag(420, 200, 420, 500);
		assertTrue(jumperY(device) > 710);
		device.waitFor(1);
		assertEquals(700, jumperY(device), 0);
		device.touch(MotionEvent.ACTION_DOWN, 420, 500);
		device.waitFor(0.02f);
		device.touch(MotionEvent.ACTION_MOVE, 420, 480);
		device.waitFor(0.02f);
		device.touch(MotionEvent.ACTION_UP, 420, 380);
		device.waitFor(0.1f);
		assertTrue("the flick carries the level past its bottom", jumperY(device) < 600);
		device.waitFor(1);
		assertEquals(600, jumperY(device), 0);
	}

	@Test
	public void pressOnTheJumperDragDownAndReleaseLaunchesTheKid() {
		final Device device = play(1, 2);
		device.waitFor(3);
		final float[] kid = at(device.screenText(), "kid4body.png");
		assertEquals("the nearest kid waits on the jumper", 559, kid[1], 2);
		device.touch(MotionEvent.ACTION_DOWN, 240, 500);
		device.waitFor(0.05f);
		device.touch(MotionEvent.ACTION_MOVE, 220, 560);
		device.waitFor(0.05f);
		final float weak = at(device.screenText(), "arrow.png")[3];
		device.touch(MotionEvent.ACTION_MOVE, 200, 620);
		device.waitFor(0.05f);
		assertEquals("the arrow grows with the force", 2 * weak, at(device.screenText(), "arrow.png")[3], 1);
		device.touch(MotionEvent.ACTION_UP, 200, 620);
		device.waitFor(0.6f);
		final String screen = device.screenText();
		assertTrue(screen, at(screen, "kid4body.png")[1] < kid[1] - 100 && at(screen, "kid4body.png")[0] > kid[0] + 30);
		assertFalse(screen, screen.contains("arrow.png"));
	}

	@Test
	public void kidsLandStandUpWalkBackAndClimbOntoTheJumper() {
		final Device device = play(1, 2);
		device.waitFor(3);
		launch(device, -60, 100);
		float farthest = 0;
		for (int i = 0; i < 12; i++) {
			device.waitFor(0.5f);
			farthest = Math.max(farthest, at(device.screenText(), "kid4body.png")[0]);
		}
		final String screen = device.screenText();
		final float[] kid = at(screen, "kid4body.png");
		assertEquals("standing on the floor: " + screen, 640, kid[1] + 40, 2);
		assertTrue("walked back beside the jumper: " + screen, farthest > 350 && kid[0] < farthest - 20 && kid[0] > 290);
		assertEquals("the next kid climbed onto the jumper: " + screen, 559, at(screen, "kid2body.png")[1], 2);
	}

	@Test
	public void aLoneKidLeftStandingBeyondItsStopPointWalksBackClimbsOntoTheJumperAndCanBeLaunched() throws Exception {
		final Device device = play(1, 2);
		device.waitFor(3);
		final List<MidgetBoy> kids = keepKids(device, 1);
		// The last kid as a player found it: on the floor right of the jumper, beyond its stop point, going back to it.
		final MidgetBoy kid = kids.get(0);
		put(device, kid, 360, 600, MidgetBoyStates.MBACK_TO_SJUMPER);
		device.waitFor(4);
		assertEquals(MidgetBoyStates.READY, kid.getStateMBoy());
		assertEquals(559, kid.getY(), 2);
		launch(device, -60, 100);
		device.waitFor(0.5f);
		assertTrue(kid.isLaunched() && kid.getY() < 500);
	}

	@Test
	public void ofTwoKidsSideBySideOnTheJumperOneIsPushedOffAndTheOtherGetsReadyAndCanBeLaunched() throws Exception {
		final Device device = play(1, 2);
		device.waitFor(3);
		final List<MidgetBoy> kids = keepKids(device, 2);
		// Both kids stand on the jumper (190 to 290, top at 600), left and right of its middle.
		put(device, kids.get(0), 205, 559, MidgetBoyStates.ON_THE_JUMPER);
		put(device, kids.get(1), 245, 559, MidgetBoyStates.ON_THE_JUMPER);
		device.waitFor(4);
		final MidgetBoy ready = kids.get(0).isReadyToLaunch() ? kids.get(0) : kids.get(1);
		assertTrue(ready.isReadyToLaunch() && kids.get(0).isReadyToLaunch() != kids.get(1).isReadyToLaunch());
		assertEquals(559, ready.getY(), 2);
		launch(device, -60, 100);
		device.waitFor(0.3f);
		assertTrue(ready.isLaunched() && ready.getY() < 500);
	}

	@Test
	public void aKidDroppedFallsAsUnderEarthGravity() throws Exception {
		final Device device = play(1, 2);
		device.waitFor(3);
		final MidgetBoy kid = keepKids(device, 1).get(0);
		put(device, kid, 380, 100, MidgetBoyStates.LAUNCHED);
		final float y = kid.getY(), v = kid.getPhysicsBody().getLinearVelocity().y;
		device.waitFor(0.5f);
		// 32 px to the metre: v t + g t^2 / 2 in half a second.
		assertEquals(y + 32 * (v * 0.5f + 9.81f * 0.125f), kid.getY(), 3);
	}

	/** Takes all kids but the first pCount away (no resistance left) and gives, a second later, the kids left. */
	private static List<MidgetBoy> keepKids(final Device pDevice, final int pCount) throws Exception {
		final List<MidgetBoy> kids = ((MainController) field(HeadyKidzActivity.class, "mainController").get(pDevice.activity)).getGameManager()
				.getActionObjManager().getMidgetBoysGroup();
		for (int i = kids.size() - 1; i >= pCount; i--) kids.get(i).diminishResistance(kids.get(i).getResistance());
		pDevice.waitFor(1);
		return kids;
	}

	/** Moves the kid's bodies so that its sprite stands at pX, pY at rest, then gives it pState. */
	private static void put(final Device pDevice, final MidgetBoy pKid, final float pX, final float pY, final MidgetBoyStates pState)
			throws Exception {
		for (final Body body : new Body[] { pKid.getPhysicsBody(), pKid.getHeadPhysics() }) {
			body.setTransform(body.getPosition().add((pX - pKid.getX()) / 32, (pY - pKid.getY()) / 32), 0);
			body.setLinearVelocity(0, 0);
		}
		pDevice.waitFor(0.02f);
		field(MidgetBoy.class, "stateMBoy").set(pKid, pState);
	}

	private static Field field(final Class<?> pClass, final String pName) throws NoSuchFieldException {
		final Field field = pClass.getDeclaredField(pName);
		field.setAccessible(true);
		return field;
	}

	@Test
	public void hitsDamageKidsAndBreakObstaclesIntoScoringFragments() throws Exception {
		final Device device = play(1, 3);
		device.waitFor(3);
		launch(device, 80, 140);
		boolean healthShown = false, fragments = false;
		for (int i = 0; i < 10; i++) {
			device.waitFor(0.1f);
			healthShown |= device.screenText().contains("heart.png");
			fragments |= device.screenText().contains("pinata_broken");
		}
		final String screen = device.screenText();
		assertTrue(screen, healthShown && fragments && !screen.contains("pinata.png"));
		assertEquals("the pinata's 8 points on top of whole candies: " + screen, 8, points(screen, 95) % 15);
		// Faded fragments leave the physics with their bodies, and one update handler clears every smash of the throw.
		device.waitFor(3);
		final GameManager game = ((MainController) field(HeadyKidzActivity.class, "mainController").get(device.activity)).getGameManager();
		for (final PhysicsConnector connector : ((PhysicsWorld) field(GameManager.class, "PHYSICS_WORLD").get(game)).getPhysicsConnectorManager())
			assertTrue(connector.getShape() + " is gone but still follows a body", connector.getShape().hasParent());
		assertEquals(1, ((List<?>) field(Entity.class, "mUpdateHandlers").get(game.getBottomLayerAO())).size());
	}

	@Test
	public void candiesStarsAndGiftsBelowTheLineScore() {
		final Device device = play(1, 3);
		device.waitFor(3);
		launch(device, 0, 140);
		device.waitFor(1.2f);
		String screen = device.screenText();
		assertFalse(screen, screen.contains("candy") || screen.contains("star.png"));
		assertTrue("star popup: " + screen, screen.contains("staricon.png") && !screen.contains("gifticon.png"));
		assertEquals("three candies and the star: " + screen, 3 * 15 + 25, points(screen, 95));
		device.waitFor(2);
		screen = device.screenText();
		assertTrue("gift popup: " + screen, screen.contains("gifticon.png") && screen.contains("text \"1\" at 77,98") && screen.contains("text \"1\" at 130,98"));
		assertEquals(95, points(screen, 95));
	}

	@Test
	public void harmfulWallDestroysTheKidThatTouchesIt() {
		final Device device = play(3, 20);
		device.waitFor(3);
		String screen = device.screenText();
		assertTrue(screen, screen.contains("calavera1.png") && screen.contains("kid4body.png"));
		launch(device, -45, 45);
		device.waitFor(3);
		screen = device.screenText();
		assertFalse(screen, screen.contains("kid4body.png") || screen.contains("kid4head.png"));
		assertTrue(screen, screen.contains("kid1body.png") && screen.contains("kid2body.png"));
		// Thrown short, the next kid lands on the skull and would stand there, half a pixel above it.
		device.waitFor(3);
		launch(device, -35, 50);
		device.waitFor(3);
		screen = device.screenText();
		assertFalse(screen, screen.contains("kid1body.png") || screen.contains("kid1head.png"));
		// Gone with no health left: the pause menu's bars of both kids are empty.
		device.menu();
		device.waitFor(1);
		screen = device.screenText();
		assertEquals(screen, 2, screen.split("size 0x11").length - 1);
	}

	@Test
	public void winningShowsTheEndingMenuOpensTheNextLevelAndGivesTheTrophy() {
		final Device device = play(1, 2);
		device.waitFor(3);
		launch(device, 0, 140);
		device.waitFor(8);
		String screen = device.screenText();
		assertTrue(screen, screen.contains("music mfx/youWin.ogg") && screen.contains("text \"w\"") && screen.contains("text \"!\""));
		final List<LevelState> states = LevelStatePreferences.getLevelStatesFromWorld(1);
		assertEquals(LevelState.COMPLETED, states.get(1));
		assertEquals(LevelState.OPEN, states.get(2));
		device.waitFor(8);
		screen = device.screenText();
		assertTrue("trophy and fireworks: " + screen, screen.contains("bigtrophy.png") && screen.contains("particle_point.png"));
	}

	/**
	 * A firework's particles live 5 s and are then sent out again: where, and in the colour, the latest firework asked for. The
	 * ending menu asks for the next firework 3.5 s after one, so its factory is run here on a layer of its own.
	 */
	@Test
	public void fireworksBurstWhereAndInTheColourAskedFor() {
		new Device().waitFor(3);
		final Entity layer = new Entity();
		final FireWorksFactory fireWorks = new FireWorksFactory(100, 100, 100, TexturePackManager.getInstance().getTextureRegion(GameTextureSet1.class, 21), layer);
		fireWorks.createFireWork(fireWorks.BLUE, 100, 200);
		newestParticle(layer, 5.5f, 100, 200, 0, 0, 1);
		fireWorks.createFireWork(fireWorks.GREEN, 300, 100);
		newestParticle(layer, 0.5f, 300, 100, 0, 1, 0);
	}

	/** Runs pLayer for pSeconds; then the particle sent out last is at pX, pY on the screen, coloured pRed, pGreen, pBlue. */
	private static void newestParticle(final Entity pLayer, final float pSeconds, final float pX, final float pY, final int pRed, final int pGreen,
			final int pBlue) {
		for (int i = 0; i < pSeconds * 60; i++) pLayer.onUpdate(1 / 60f);
		final IEntity system = pLayer.getChildByIndex(0), particle = system.getChildByIndex(system.getChildCount() - 1);
		final float[] at = system.convertLocalToSceneCoordinates(particle.getX(), particle.getY());
		assertEquals(pX, at[0], 3);
		assertEquals(pY, at[1], 3);
		assertEquals(pRed + "," + pGreen + "," + pBlue, Math.round(particle.getRed()) + "," + Math.round(particle.getGreen()) + "," + Math.round(particle.getBlue()));
	}

	@Test
	public void kidsWithNoResistanceLeftAreGoneAndLosingThemAllEndsTheLevelLost() throws Exception {
		final Device device = play(1, 2);
		device.waitFor(3);
		// A kid standing by right of the jumper could turn a throw up into the gift, so one kid is kept.
		keepKids(device, 1);
		// Thrown flat and hard to the right, the kid breaks on the walls; the gift stays on its branch.
		for (int i = 0; i < 6; i++) {
			device.drag(360, 500, 120, 510);
			device.waitFor(5);
		}
		String screen = device.screenText();
		assertFalse(screen, screen.contains("body.png") || screen.contains("head.png#"));
		device.waitFor(6);
		screen = device.screenText();
		assertTrue(screen, screen.contains("failface.png") && screen.contains("music mfx/youLose.ogg") && screen.contains("text \"f\""));
	}

	/** Opens the level in the preferences, launches the game and goes Play, the world (swiping to it), the level. */
	private static Device play(final int pWorld, final int pLevel) {
		ActiveRecordPreferences.setActivity(Robolectric.buildActivity(HeadyKidzActivity.class).get());
		for (int i = 1; i <= (pWorld == 3 ? 37 : 0); i++) // 37 trophies unlock world 3
			LevelStatePreferences.setLevelState(i <= 25 ? 1 : 2, i <= 25 ? i : i - 25, LevelState.COMPLETED);
		LevelStatePreferences.setLevelState(pWorld, pLevel, LevelState.OPEN);
		final Device device = new Device();
		device.waitFor(3);
		device.tap(240, 410);
		device.waitFor(2);
		for (int i = 1; i < pWorld; i++) {
			device.drag(400, 400, 100, 400);
			device.waitFor(1);
		}
		device.tap(240, 410);
		device.waitFor(2);
		final float[] level = at(device.screenText(), "text \"" + pLevel + "\"");
		device.tap(level[0] + 10, level[1] + 20);
		device.waitFor(0.3f);
		return device;
	}

	/** Presses in the jumper's area and drags down by pDy, pDx across (a drag to the left throws to the right). */
	private static void launch(final Device pDevice, final float pDx, final float pDy) {
		pDevice.drag(240, 500, 240 + pDx, 500 + pDy);
	}

	private static float jumperY(final Device pDevice) {
		return at(pDevice.screenText(), "jumper.png")[1];
	}

	/** The score, from the width of the score bar (280 when full) and the level's goal. */
	private static int points(final String pScreen, final int pGoal) {
		final Matcher m = Pattern.compile("rect rgb\\(1,1,0\\) at 134,750 size ([\\d.]+)x").matcher(pScreen);
		assertTrue(pScreen, m.find());
		return Math.round(Float.parseFloat(m.group(1)) * pGoal / 280);
	}

	/** x, y, width, height of the first screen line showing pWhat (a tile suffix allowed), or null. */
	private static float[] at(final String pScreen, final String pWhat) {
		final Matcher m = Pattern.compile("(?m)^(?:\\w+ )?" + Pattern.quote(pWhat) + "(?:#\\d+)? at (-?[\\d.]+),(-?[\\d.]+) size (-?[\\d.]+)x(-?[\\d.]+)").matcher(pScreen);
		if (!m.find()) return null;
		return new float[] { Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)), Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4)) };
	}
}
