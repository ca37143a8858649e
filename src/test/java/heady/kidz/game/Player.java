package heady.kidz.game;

import heady.kidz.Device;
import heady.kidz.menu.level.LevelState;
import heady.kidz.menu.level.LevelStatePreferences;
import heady.kidz.menu.world.WorldInfoPreferences;
import heady.kidz.util.helmet.HelmetCounter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A player's way into a level: the worlds before it completed, the levels up to it opened, the
 * world selected last and the helmets given through the game's preference classes while the splash
 * shows, before anything reads them; then Play, the world and the level's button on the grid.
 */
final class Player {

	static Device enterLevel(final int pLevel, final int pHelmets) {
		return enterLevel(1, pLevel, pHelmets);
	}

	static Device enterLevel(final int pWorld, final int pLevel, final int pHelmets) {
		final Device device = new Device();
		for (int i = 1; i <= 25; i++) {
			for (int w = 1; w < pWorld; w++) LevelStatePreferences.setLevelState(w, i, LevelState.COMPLETED);
			if (i <= pLevel) LevelStatePreferences.setLevelState(pWorld, i, LevelState.OPEN);
		}
		WorldInfoPreferences.setLastWorldSelected(pWorld);
		HelmetCounter.addHelmets(pHelmets);
		device.waitFor(3);
		device.tap(240, 410); // Play
		device.waitFor(2);
		device.tap(240, 410); // the world
		device.waitFor(2);
		// Rows of five from (50, 120), 80 and 90 apart; from the third row on the first column is empty.
		final int i = pLevel <= 10 ? pLevel - 1 : pLevel + (pLevel - 11) / 4;
		device.tap(85 + 80 * (i % 5), 155 + 90 * (i / 5));
		device.waitFor(3);
		return device;
	}

	/** Presses on the jumper (on screen at y 600 from level 2 on), drags down and aside by pDx, releases. */
	static void launch(final Device pDevice, final float pDx) {
		pDevice.drag(240, 620, 240 + pDx, 820);
		pDevice.waitFor(7);
	}

	/**
	 * Plays the level until it is won, as a player keeps trying: aims each launch at the gift
	 * highest up above the goal line (dragging right sends the kid left), and restarts the level
	 * from the pause menu when several launches brought none down.
	 */
	static void win(final Device pDevice) {
		int left = 99, tries = 0;
		for (int i = 0; i < 60 && !shows(pDevice, "nextlevelbutton.png"); i++) {
			final String screen = pDevice.screenText();
			final Matcher gift = Pattern.compile("gift.png#0 at (-?\\d+),(-?\\d+)").matcher(screen);
			final int line = Integer.parseInt(screen.replaceAll("(?s).*giftgoal.png at 0,(-?\\d+).*", "$1"));
			int count = 0, x = 214, y = line;
			while (gift.find()) {
				if (Integer.parseInt(gift.group(2)) >= line) continue;
				count++;
				if (Integer.parseInt(gift.group(2)) < y) {
					x = Integer.parseInt(gift.group(1));
					y = Integer.parseInt(gift.group(2));
				}
			}
			if (count < left) {
				left = count;
				tries = 0;
			}
			if (++tries > 6) {
				pDevice.tap(430, 50);
				pDevice.waitFor(1);
				pDevice.tap(335, 50);
				pDevice.waitFor(3);
				left = 99;
			} else {
				launch(pDevice, (214 - x) / 3.3f + 8 * (tries % 3 - 1));
			}
		}
	}

	static boolean shows(final Device pDevice, final String pWhat) {
		return pDevice.screenText().contains(pWhat);
	}
}
