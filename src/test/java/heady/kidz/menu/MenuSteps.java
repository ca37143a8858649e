package heady.kidz.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import heady.kidz.Device;
import heady.kidz.menu.level.LevelState;
import heady.kidz.menu.level.LevelStatePreferences;

/** The menu tests' shared steps, at the positions the menus place their buttons. */
final class MenuSteps {
	static Device mainMenu() {
		final Device device = new Device();
		device.waitFor(3);
		return device;
	}

	/** Play (MainMenu 162.5,365.5). */
	static Device worldMenu() {
		final Device device = mainMenu();
		device.tap(240, 410);
		device.waitFor(1);
		return device;
	}

	/** The world button in front (WorldSelector centres it at x 90, y 230). */
	static Device levelMenu() {
		final Device device = worldMenu();
		device.tap(240, 410);
		device.waitFor(1);
		return device;
	}

	/** Before a launch: the first N levels, world after world, COMPLETED. */
	static void complete(final int pLevels) {
		Device.beforeLaunch();
		for (int i = 0; i < pLevels; i++) LevelStatePreferences.setLevelState(i / 25 + 1, i % 25 + 1, LevelState.COMPLETED);
	}

	static void assertShows(final Device pDevice, final String... pParts) {
		final String screen = pDevice.screenText();
		for (final String part : pParts) assertTrue(part + " in\n" + screen, screen.contains(part));
	}

	static void assertHides(final Device pDevice, final String... pParts) {
		final String screen = pDevice.screenText();
		for (final String part : pParts) assertFalse(part + " in\n" + screen, screen.contains(part));
	}
}
