/*
 * Checks start-up: the splash shows first, and after three seconds of clock the main menu with its
 * play button and the main theme playing. The second test points two static Track names at files
 * that do not exist and expects the same menu; the finally block restores them so later tests load
 * the real tracks.
 */
package heady.kidz;

import static org.junit.Assert.assertTrue;

import heady.kidz.util.audio.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsSplashThenMainMenuWithTheme() {
		final Device device = new Device();
		assertTrue(device.screenText(), device.screenText().contains("splash.png"));
		device.waitFor(3);
		final String screen = device.screenText();
		assertTrue(screen, screen.contains("playbutton.png") && screen.contains("music mfx/mainTheme.ogg"));
	}

	@Test
	public void aMusicAndASoundThatFailToLoadAreLeftOutAndTheGameStillStarts() {
		final String music = Track.YOU_LOSE, sound = Track.BELL_STOCK;
		Track.YOU_LOSE = "missingMusic.ogg";
		Track.BELL_STOCK = "missingSound.ogg";
		try {
			final Device device = new Device();
			device.waitFor(3);
			final String screen = device.screenText();
			assertTrue(screen, screen.contains("playbutton.png") && screen.contains("music mfx/mainTheme.ogg"));
		} finally {
			Track.YOU_LOSE = music;
			Track.BELL_STOCK = sound;
		}
	}
}
