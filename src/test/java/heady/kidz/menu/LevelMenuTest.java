/*
 * Checks the level grid: completed and open levels show a background, the others a lock, and only
 * an open level's button starts play. The levels are marked before launch through
 * MenuSteps.complete and the preferences, so the grid reads them when it is built.
 */
package heady.kidz.menu;

import static heady.kidz.menu.MenuSteps.assertHides;
import static heady.kidz.menu.MenuSteps.assertShows;
import static heady.kidz.menu.MenuSteps.complete;
import static heady.kidz.menu.MenuSteps.levelMenu;
import static org.junit.Assert.assertEquals;

import heady.kidz.Device;
import heady.kidz.menu.level.LevelState;
import heady.kidz.menu.level.LevelStatePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 13-14: the level menu (LevelPosition: 70 px levels from 50,120, 80 px apart; back 0,730). */
@RunWith(RobolectricTestRunner.class)
public class LevelMenuTest {

	private static int count(final Device pDevice, final String pPart) {
		// The -1 limit keeps trailing empty pieces, so a match at the very end still counts: "a
		// levelbg.png b levelbg.png" splits into three pieces, giving 2.
		return pDevice.screenText().split(pPart, -1).length - 1;
	}

	@Test
	public void levelsShowTheirStatesAnOpenOneStartsALockedOneDoesNothing() {
		complete(1);
		LevelStatePreferences.setLevelState(1, 2, LevelState.OPEN);
		final Device device = levelMenu();
		// Level 1 completed and level 2 open give two backgrounds; the other 23 levels are locked.
		assertEquals(2, count(device, "levelbg.png"));
		assertEquals(23, count(device, "levellocked.png"));
		assertShows(device, "levelbg.png at 54,124", "text \"2\"", "levellocked.png at 214,124");
		// 245,155 is the third level, which is locked; the menu must stay as it was.
		device.tap(245, 155);
		device.waitFor(1);
		assertShows(device, "levelbg.png at 54,124");
		device.tap(165, 155);
		device.waitFor(1.5f);
		assertShows(device, "text \"Level 1-2\"", "jumper.png");
		// Entering level 2 plays no intro sketch, since only a world's first level has one.
		assertHides(device, "levelbg.png", "spring_intro");
	}

	@Test
	public void backOrBackKeyReturnsToWorldMenu() {
		final Device device = levelMenu();
		device.tap(50, 765);
		device.waitFor(1);
		assertShows(device, "select stage:");
		assertHides(device, "levelbg.png");
		device.tap(240, 410);
		device.waitFor(1);
		assertShows(device, "levelbg.png");
		device.back();
		device.waitFor(1);
		assertShows(device, "select stage:");
		assertHides(device, "levelbg.png");
	}
}
