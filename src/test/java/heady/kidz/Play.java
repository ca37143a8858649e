package heady.kidz;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game under Robolectric and reads a player's commands from standard input,
 * one a line, in camera coordinates: tap X Y, drag X1 Y1 X2 Y2, back, menu, wait SECONDS, screen.
 * End of input quits.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	public static void main(final String[] pArgs) {
		final Result result = new JUnitCore().run(Play.class);
		for (final Failure failure : result.getFailures()) System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		final Device device = new Device();
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			final String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap": device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "drag": device.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
			case "back": device.back(); break;
			case "menu": device.menu(); break;
			case "wait": device.waitFor(Float.parseFloat(w[1])); break;
			case "screen": System.out.println("-- screen\n" + device.screenText()); break;
			case "": break;
			default: System.out.println("unknown command: " + line);
			}
			System.out.flush();
		}
	}
}
