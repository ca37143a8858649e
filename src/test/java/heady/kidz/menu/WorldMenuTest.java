/*
 * Checks the world carousel: swiping between worlds, the trophies needed to unlock each one,
 * opening an unlocked world's level menu, and the helmet and shop buttons. Progress and the last
 * selected world are written before launch, so the carousel reads them and puts that world in
 * front at 90,230, where a tap opens it.
 */
package heady.kidz.menu;

import static heady.kidz.menu.MenuSteps.assertHides;
import static heady.kidz.menu.MenuSteps.assertShows;
import static heady.kidz.menu.MenuSteps.complete;
import static heady.kidz.menu.MenuSteps.worldMenu;
import static org.junit.Assert.assertEquals;

import heady.kidz.Device;
import heady.kidz.menu.world.WorldInfoPreferences;
import heady.kidz.util.helmet.HelmetCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9-12: the world menu (WorldMenu, WorldSelector: worlds 300 wide, the front one at 90,230; shop 10,10; back 0,730). */
@RunWith(RobolectricTestRunner.class)
public class WorldMenuTest {

	@Test
	public void swipeShowsLockedWorldWithTrophiesNeededAndTitles() {
		final Device device = worldMenu();
		assertShows(device, "text \"1. spring jacaranda\"");
		// A leftward swipe of 300 moves one world forward; world 2 is locked and shows the 17
		// trophies it needs.
		swipe(device, 1, -300);
		assertShows(device, "worldlocked.png at 90,230", "text \"17\"", "bigtrophy.png", "text \"???\"");
		assertHides(device, "spring jacaranda");
		swipe(device, 2, -300);
		assertShows(device, "worldlocked.png at 90,230", "text \"60\"");
		swipe(device, 1, -300);
		// Past world 4 there is a closing panel with no world at the front position; four
		// rightward swipes then return to world 1.
		assertShows(device, "text \"More Leves!");
		assertHides(device, "at 90,230");
		swipe(device, 4, 300);
		assertShows(device, "world1.png at 90,230", "text \"1. spring jacaranda\"");
	}

	private static void swipe(final Device pDevice, final int pTimes, final float pDx) {
		for (int i = 0; i < pTimes; i++) {
			// The drag is centred on x 250: with pDx at -300 it runs from 400 to 100.
			pDevice.drag(250 - pDx / 2, 400, 250 + pDx / 2, 400);
			pDevice.waitFor(1.5f);
		}
	}

	@Test
	public void tapOnUnlockedWorldOpensItsLevelMenuAndIsRemembered() {
		// Completing 17 levels gives 17 trophies, just enough for world 2.
		complete(17);
		final Device device = worldMenu();
		device.drag(400, 400, 100, 400);
		device.waitFor(1.5f);
		assertShows(device, "world2.png at 90,230", "text \"2. summer palm\"");
		device.tap(240, 410);
		device.waitFor(1);
		assertShows(device, "bgworld2.png", "levelbg.png");
		assertEquals(2, WorldInfoPreferences.getLastWorldSelected());
	}

	@Test
	public void worldsUnlockAt17And37And60TrophiesAcrossWorlds() {
		// Each row holds the trophies, the world put in front and whether that world should be
		// unlocked, on either side of each threshold.
		final int[][] trophiesWorldUnlocked = { { 16, 2, 0 }, { 17, 2, 1 }, { 36, 3, 0 }, { 37, 3, 1 }, { 59, 4, 0 }, { 60, 4, 1 } };
		for (final int[] c : trophiesWorldUnlocked) {
			complete(c[0]);
			WorldInfoPreferences.setLastWorldSelected(c[1]);
			final Device device = worldMenu();
			assertShows(device, "text \"total: " + c[0] + "\"", (c[2] == 1 ? "world" + c[1] : "worldlocked") + ".png at 90,230");
		}
	}

	@Test
	public void helmetsShownShopButtonOpensShopBackOrBackKeyGoesToMainMenu() {
		// Clears the saved state before the helmets are added, so the world menu reads exactly 5.
		Device.beforeLaunch();
		HelmetCounter.addHelmets(5);
		final Device device = worldMenu();
		assertShows(device, "helmetbutton.png at 10,10", "text \"5\" at 47,36");
		device.tap(50, 765);
		device.waitFor(1);
		assertShows(device, "playbutton.png");
		device.tap(240, 410);
		device.waitFor(1);
		device.back();
		device.waitFor(1);
		assertShows(device, "playbutton.png");
		device.tap(240, 410);
		device.waitFor(1);
		device.tap(55, 55);
		device.waitFor(1);
		assertShows(device, "shopmenu.png");
		assertHides(device, "select stage:");
	}
}
