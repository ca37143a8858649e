/*
 * Checks the story sketches at the start of a world and after its last level, the help shown on
 * the first level, the hint texts on particular levels, the score bar's trophies and the scrolling
 * world background. Each test enters a level through Player on a fresh device, then alternates
 * simulated time with taps, drags and Back, and asserts on the screen text. The long waits cover
 * sketches and animations that must end before the next screen appears.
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
import heady.kidz.menu.world.WorldInfoPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story sketches (job 18), the first-time help (20), hints, score bar and background (31). */
@RunWith(RobolectricTestRunner.class)
public class StoryAndHelpTest {

	@Test
	public void firstLevelOfAWorldPlaysItsOpeningSketchFirst() {
		// Level 1 opens with the world's sketch and ambient music; the jumper appears only after
		// the sketch.
		final Device device = enterLevel(1, 0);
		String screen = device.screenText();
		assertTrue(screen, screen.contains("spring_intro_01.png") && screen.contains("music mfx/ambientalStage1.ogg"));
		assertFalse(screen, screen.contains("jumper.png"));
		device.waitFor(8);
		screen = device.screenText();
		assertTrue(screen, screen.contains("jumper.png") && !screen.contains("spring_intro_01.png"));
	}

	@Test
	public void finishingLevel25PlaysTheClosingSketchThenTheWorldMenuOnTheNextWorld() {
		final Device device = enterLevel(25, 0);
		device.tap(430, 50);
		device.waitFor(1);
		// 430,480 is where the skip item sits on other levels; here the tap must leave level 25
		// running.
		device.tap(430, 480); // the last level's pause menu offers no skip
		device.waitFor(1);
		assertTrue(device.screenText(), shows(device, "text \"Level 1-25\"") && !shows(device, "skiplevelbutton.png"));
		// Resumes play before win starts launching.
		device.tap(430, 50);
		win(device);
		device.waitFor(8);
		// After the last level, the ending menu offers the next-level button but not the level
		// menu button.
		assertTrue(device.screenText(), shows(device, "nextlevelbutton.png") && !shows(device, "levelmenubutton.png"));
		device.tap(330, 620);
		device.waitFor(2);
		String screen = device.screenText();
		assertTrue(screen, screen.contains("spring_end_01.png") && screen.contains("music mfx/youWin.ogg"));
		device.waitFor(10);
		screen = device.screenText();
		// World 2, still locked, in the middle with the trophies it needs.
		assertTrue(screen, screen.contains("sprite worldlocked.png at 90,230") && screen.contains("text \"17\"") && !screen.contains("spring_end_01.png"));
		// The next world becomes the last selected one, even though it is still locked.
		assertEquals(2, WorldInfoPreferences.getLastWorldSelected());
	}

	@Test
	public void firstTimeHelpShowsItsFramesAndAcceptStartsPlay() {
		final Device device = enterLevel(1, 0);
		device.waitFor(8);
		String screen = device.screenText();
		assertTrue(screen, screen.contains("text \"Instructions\"") && screen.contains("instructions.png#0"));
		assertFalse(screen, screen.contains("pausebutton.png"));
		device.back(); // only the help asked for from the pause menu leaves on Back
		device.waitFor(1);
		assertTrue(device.screenText(), shows(device, "instructions.png#1"));
		device.tap(95, 655); // the chameleon keeps the one frame set
		device.waitFor(4);
		// The play button spans 345 to 425 across and 545 to 625 down, so the tap at 385,585 lands
		// in its middle.
		assertTrue(device.screenText(), shows(device, "instructions.png#") && shows(device, "sprite playbutton.png at 345,545 size 80x80"));
		device.tap(385, 585);
		device.waitFor(1);
		screen = device.screenText();
		assertTrue(screen, !screen.contains("instructions.png") && screen.contains("pausebutton.png") && screen.contains("scorebg.png"));
		assertTrue(screen, screen.contains("text \"Level 1-1\"") && screen.contains("draga.png") && screen.contains("hand.png"));
	}

	@Test
	public void hintsShowOnLevelsThreeAndFiveOnly() {
		// Level 3 shows the first hint; the loop below skips to levels 4 and 5 through the pause
		// menu's skip item.
		final Device device = enterLevel(3, 0);
		assertTrue(device.screenText(), shows(device, "text \"Stars   Can Only Be\nTouched With a Gift\""));
		for (int level = 4; level <= 5; level++) {
			device.tap(430, 50);
			device.waitFor(1);
			device.tap(430, 480);
			device.waitFor(3);
			assertTrue(device.screenText(), shows(device, "text \"Level 1-" + level + "\""));
			assertFalse(shows(device, "Stars   Can Only Be"));
			// The second hint must appear on level 5 and not on level 4.
			assertEquals(level == 5, shows(device, "text \"Some Objects Can\nPierce Some Branches\""));
		}
	}

	@Test
	public void scoreBarLightsItsTrophyWithPointsAndGivesTheBigTrophyAtTheThreshold() {
		final Device device = enterLevel(2, 0);
		assertTrue(shows(device, "scorebg.png") && shows(device, "barindicatormask.png"));
		assertFalse(shows(device, "smalltrophy.png"));
		device.waitFor(1); // the first kid climbs onto the jumper
		// A single launch earns enough points to light the small trophy but not the big one.
		launch(device, 30);
		assertTrue(device.screenText(), shows(device, "smalltrophy.png") && !shows(device, "bigtrophy.png"));
		win(device); // every gift and candy: the bar reaches the level's trophy score
		device.waitFor(6);
		assertTrue(device.screenText(), shows(device, "bigtrophy.png"));
	}

	@Test
	public void backgroundIsTheWorldsAndMovesWithTheScroll() {
		final Device device = enterLevel(2, 25, 0);
		final String before = device.screenText();
		assertTrue(before, before.contains("sky2_") && before.contains("tree2_") && before.contains("ship.png") && !before.contains("stage1"));
		// Dragging down 200 px scrolls the view; each background layer must then sit somewhere
		// other than where it started.
		device.drag(240, 300, 240, 500);
		device.waitFor(0.2f);
		final String after = device.screenText();
		// The pattern keeps the text after the layer's name up to the next space, which is its
		// position; the before and after positions are then compared.
		for (final String layer : new String[] {"sky2_c1_r2.png at ", "background.png at ", "ship.png#0 at "})
			assertFalse(after, after.replaceAll("(?s).*" + layer + "([^ ]*).*", "$1").equals(before.replaceAll("(?s).*" + layer + "([^ ]*).*", "$1")));
	}
}
