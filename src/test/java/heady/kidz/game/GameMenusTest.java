/*
 * Plays level 2 of world 1 on a simulated device through taps, the Back key and the Menu key, and
 * reads the screen text after each step. The helpers pausedLevel2 and wonLevel2 take a fresh
 * device to the pause menu or the ending menu and assert that it got there, so every test starts
 * from a known state. Taps are the screen positions of the buttons, and the waitFor calls let
 * animations and scene changes finish before the screen is read.
 */
package heady.kidz.game;

import static heady.kidz.game.Player.enterLevel;
import static heady.kidz.game.Player.launch;
import static heady.kidz.game.Player.shows;
import static heady.kidz.game.Player.win;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import heady.kidz.Device;
import heady.kidz.menu.level.LevelState;
import heady.kidz.menu.level.LevelStatePreferences;
import heady.kidz.util.helmet.HelmetCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level's HUD buttons, the pause menu (job 30), the helmets (17) and the ending menu (29). */
@RunWith(RobolectricTestRunner.class)
public class GameMenusTest {
	/**
	 * The pause menu is recognised by its skip button image, and the level menu by its level
	 * background image.
	 */
	private static final String PAUSE_MENU = "skiplevelbutton.png", LEVEL_MENU = "levelbg.png";

	private static Device pausedLevel2() {
		final Device device = enterLevel(2, 0);
		// The same spot at 430,50 holds the pause button during play and the resume item in the
		// pause menu, as the next test relies on.
		device.tap(430, 50);
		device.waitFor(1);
		assertTrue(device.screenText(), shows(device, PAUSE_MENU));
		return device;
	}

	private static Device wonLevel2() {
		final Device device = enterLevel(2, 0);
		win(device);
		// Fails inside the helper if win gave up after its tries without reaching the ending menu.
		assertTrue(device.screenText(), shows(device, "text \"w\"") && shows(device, "nextlevelbutton.png"));
		return device;
	}

	@Test
	public void pauseOpensFromItsButtonMenuKeyAndAppPauseAndResumes() {
		final Device device = pausedLevel2();
		device.tap(430, 50); // resume
		assertFalse(shows(device, PAUSE_MENU));
		assertTrue(shows(device, "pausebutton.png"));
		device.menu();
		assertTrue(shows(device, PAUSE_MENU));
		device.menu();
		assertFalse(shows(device, PAUSE_MENU));
		// Pausing and resuming the app during play reopens the pause menu instead of returning
		// straight to the running level.
		device.controller.pause();
		device.controller.resume();
		device.waitFor(1);
		assertTrue(shows(device, PAUSE_MENU));
	}

	@Test
	public void pauseGoesBackToTheLevelMenuByItsItemAndByBack() {
		final Device device = pausedLevel2();
		device.tap(240, 50);
		device.waitFor(2);
		assertTrue(device.screenText(), shows(device, LEVEL_MENU) && shows(device, "music mfx/mainTheme.ogg"));
		// 165,155 is the second level's button: grid index 1 gives x 85 + 80 and y 155.
		device.tap(165, 155);
		device.waitFor(3);
		assertTrue(shows(device, "text \"Level 1-2\""));
		device.back();
		device.waitFor(1);
		assertTrue(shows(device, PAUSE_MENU));
		device.back();
		device.waitFor(2);
		assertTrue(device.screenText(), shows(device, LEVEL_MENU));
	}

	@Test
	public void pauseSkipOpensAndStartsTheNextLevel() {
		final Device device = pausedLevel2();
		device.tap(430, 480);
		device.waitFor(3);
		assertTrue(device.screenText(), shows(device, "text \"Level 1-3\"") && shows(device, "pausebutton.png"));
		// The list is zero-based, so index 2 is level 3, which the skip has opened.
		assertEquals(LevelState.OPEN, LevelStatePreferences.getLevelStatesFromWorld(1).get(2));
	}

	@Test
	public void pauseResetRestartsTheLevel() {
		final Device device = enterLevel(2, 0);
		device.waitFor(1); // the first kid climbs onto the jumper
		launch(device, 60);
		assertTrue(device.screenText(), !shows(device, "candyc.png") && shows(device, "smalltrophy.png"));
		device.tap(430, 50);
		device.waitFor(1);
		device.tap(335, 50);
		device.waitFor(1);
		final String screen = device.screenText();
		// After a reset, the candy is back at its starting spot and the trophy earned by the
		// launch is gone.
		assertTrue(screen, screen.contains("sprite candyc.png#0 at 230,425") && !screen.contains("smalltrophy.png"));
		assertTrue(screen, !screen.contains(PAUSE_MENU) && screen.contains("pausebutton.png"));
	}

	@Test
	public void pauseHelpAndShopOpenOverTheLevelAndReturnToIt() {
		final Device device = pausedLevel2();
		// 430,660 is the help item and 430,570 is the shop item; 50,765 below is the shop's back
		// button.
		device.tap(430, 660);
		device.waitFor(1);
		assertTrue(device.screenText(), shows(device, "instructions.png") && !shows(device, PAUSE_MENU));
		device.back();
		assertFalse(shows(device, "instructions.png"));
		assertTrue(shows(device, "pausebutton.png"));
		device.tap(430, 50);
		device.waitFor(1);
		device.tap(430, 570);
		device.waitFor(1);
		assertTrue(device.screenText(), shows(device, "shopmenu.png"));
		device.tap(50, 765);
		assertFalse(device.screenText(), shows(device, "shopmenu.png") || shows(device, PAUSE_MENU));
		assertTrue(shows(device, "pausebutton.png"));
	}

	@Test
	public void helmetButtonUsesOneHelmetPerLevelProtectsTheKidsAndAddsSideWalls() {
		// Starts with two helmets; tapping the helmet button twice must use only one, so the
		// counter reads 1 at 332,31.
		final Device device = enterLevel(2, 2);
		assertFalse(shows(device, "casco"));
		device.tap(340, 50);
		device.waitFor(1);
		device.tap(340, 50);
		device.waitFor(1);
		final String screen = device.screenText();
		assertEquals(1, HelmetCounter.getTotalHelmets());
		assertTrue(screen, screen.contains("text \"1\" at 332,31"));
		assertTrue(screen, screen.contains("casco1.png") && screen.contains("casco2.png") && screen.contains("casco4.png"));
		// One bright point at each side stands for the side walls that the helmet adds.
		assertTrue(screen, screen.contains("sprite brightpoint.png#0 at -16,") && screen.contains("sprite brightpoint.png#0 at 464,"));
		device.drag(240, 620, 300, 820); // without a helmet this kid's landing shows its health bar
		// Polls for four simulated seconds in steps of 0.2, so a health bar shown even briefly
		// after the landing fails the test.
		for (int i = 0; i < 20; i++) {
			device.waitFor(0.2f);
			assertFalse(device.screenText(), shows(device, "healthindicatormask.png"));
		}
	}

	@Test
	public void pauseHelmetItemUsesAHelmetAndResumes() {
		// Starts with one helmet, so using it from the pause item at 240,567 leaves zero.
		final Device device = enterLevel(2, 1);
		device.tap(430, 50);
		device.waitFor(1);
		device.tap(240, 567);
		device.waitFor(1);
		assertEquals(0, HelmetCounter.getTotalHelmets());
		assertTrue(device.screenText(), shows(device, "casco1.png") && !shows(device, PAUSE_MENU));
	}

	@Test
	public void helmetButtonWithoutHelmetsOpensTheShop() {
		final Device device = enterLevel(2, 0);
		device.tap(340, 50);
		device.waitFor(1);
		assertTrue(device.screenText(), shows(device, "shopmenu.png"));
		device.back();
		assertFalse(shows(device, "shopmenu.png"));
		// No helmet image appears, because the button opened the shop and used nothing.
		assertFalse(shows(device, "casco"));
	}

	@Test
	public void endingMenuNextLevelStartsTheNextLevel() {
		final Device device = wonLevel2();
		// Waits out the ending menu's animation first; the last test shows that input is ignored
		// until it ends.
		device.waitFor(7);
		device.tap(330, 620);
		device.waitFor(3);
		assertTrue(device.screenText(), shows(device, "text \"Level 1-3\"") && !shows(device, "nextlevelbutton.png"));
	}

	@Test
	public void endingMenuResetReplaysAndItsLevelMenuItemLeaves() {
		final Device device = wonLevel2();
		device.waitFor(7);
		device.tap(240, 620);
		device.waitFor(1);
		// Reset puts the gift back at its starting spot and closes the ending menu.
		assertTrue(device.screenText(), shows(device, "sprite gift.png#0 at 235,231") && !shows(device, "nextlevelbutton.png"));
		device.waitFor(3); // the kids climb back onto the jumper
		win(device);
		device.waitFor(8);
		device.tap(150, 620);
		device.waitFor(2);
		assertTrue(device.screenText(), shows(device, LEVEL_MENU));
	}

	@Test
	public void endingMenuBackLeavesOnlyOnceItsAnimationHasEnded() {
		final Device device = wonLevel2();
		// Back pressed during the animation is ignored, so the ending menu stays up.
		device.back();
		device.waitFor(1);
		assertTrue(shows(device, "nextlevelbutton.png"));
		device.waitFor(5);
		device.back();
		device.waitFor(2);
		assertTrue(device.screenText(), shows(device, LEVEL_MENU));
	}
}
