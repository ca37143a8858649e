package heady.kidz;

import static org.junit.Assert.assertTrue;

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
}
