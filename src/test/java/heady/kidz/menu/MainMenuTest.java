/*
 * Checks the app's lifecycle and the main menu on a simulated device. The tests cover muting on
 * pause, helmets re-read on resume, analytics log lines, the audio toggle kept across launches,
 * credits, the two social buttons and the exit dialog. quitStatus intercepts System.exit through a
 * temporary SecurityManager, so the game can quit during a test without ending the JVM.
 */
package heady.kidz.menu;

import static heady.kidz.menu.MenuSteps.assertHides;
import static heady.kidz.menu.MenuSteps.assertShows;
import static heady.kidz.menu.MenuSteps.mainMenu;
import static heady.kidz.menu.MenuSteps.worldMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import heady.kidz.Device;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 2-8: the app's lifecycle, analytics and the main menu's buttons (positions from MainMenu, CreditsScene, ExitGame). */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void pauseMutesAudioAndResumeBringsItBackWithHelmetsRefreshed() {
		final Device device = worldMenu();
		// Pausing the app mutes the music and leaves it marked as muted on screen.
		device.controller.pause();
		assertShows(device, "music mfx/mainTheme.ogg (muted)");
		// helmets bought while away (the counter only hears of it on resume)
		device.activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("TOTAL_HELMETS", 7).commit();
		device.controller.resume();
		device.waitFor(0.1f);
		assertHides(device, "(muted)");
		assertShows(device, "text \"7\" at 47,36");
	}

	@Test
	public void analyticsLogsViewsAndEvents() {
		final Device device = mainMenu();
		device.tap(125, 330);
		// Joins the Analytics log messages, each followed by a newline, so the test can check
		// their order from the start.
		final String hits = ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg).reduce("", (a, b) -> a + b + "\n");
		assertTrue(hits, hits.startsWith("activityStart HeadyKidzActivity\nview\n") && hits.contains("event main_menu button_pressed info 1"));
	}

	@Test
	public void playOpensWorldMenu() {
		final Device device = worldMenu();
		assertShows(device, "select stage:", "world1.png at 90,230");
		assertHides(device, "playbutton.png");
	}

	@Test
	public void audioToggleMutesIsSavedAndShownOnNextLaunch() {
		Device device = mainMenu();
		// 355,330 is the audio button; the second mainMenu launches a fresh device, which must
		// read the saved mute setting back.
		device.tap(355, 330);
		assertShows(device, "audiobutton.png#1", "(muted)");
		device = mainMenu();
		assertShows(device, "audiobutton.png#1", "music mfx/mainTheme.ogg (muted)");
		// A pause and resume must leave the saved mute in place and not turn the music back on.
		device.controller.pause().resume();
		assertShows(device, "(muted)");
		device.tap(355, 330);
		assertShows(device, "audiobutton.png#0");
		assertHides(device, "(muted)");
	}

	@Test
	public void infoShowsCreditsAndBackOrBackKeyReturns() {
		final Device device = mainMenu();
		device.tap(125, 330);
		device.waitFor(1);
		assertShows(device, "credits.png");
		device.tap(50, 765);
		device.waitFor(1);
		assertHides(device, "credits.png");
		assertShows(device, "playbutton.png");
		device.tap(125, 330);
		device.waitFor(1);
		device.back();
		device.waitFor(1);
		assertHides(device, "credits.png");
		assertShows(device, "playbutton.png");
	}

	@Test
	public void facebookAndTwitterOpenTheirPagesInTheBrowser() {
		final Device device = mainMenu();
		// 125,525 and 355,525 are the two social buttons; each must start a view intent for its
		// page, read here from the shadow activity.
		device.tap(125, 525);
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://social.example/playground", intent.getDataString());
		device.tap(355, 525);
		intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://microblog.example/playground", intent.getDataString());
	}

	@Test
	public void backAsksToExitCancelReturnsAcceptOrBackAgainQuits() {
		final Device device = mainMenu();
		// The first Back opens the exit dialog; 390,515 falls inside cancel (at 340,475) and
		// 270,515 inside accept (at 220,475).
		device.back();
		device.waitFor(1);
		assertShows(device, "acceptbutton.png at 220,475", "cancelbutton.png at 340,475");
		device.tap(390, 515);
		device.waitFor(1);
		assertShows(device, "playbutton.png");
		device.back();
		device.waitFor(1);
		assertEquals(1, quitStatus(device, () -> device.tap(270, 515)));
		final Device again = mainMenu();
		again.back();
		// With the dialog open, a second Back quits just as accept does.
		assertEquals(1, quitStatus(again, () -> again.back()));
	}

	/** Runs the action until the game calls System.exit: its status, or -1 if it did not quit. The quit app is then stopped. */
	private static int quitStatus(final Device pDevice, final Runnable pAction) {
		final SecurityManager previous = System.getSecurityManager();
		// checkPermission is left empty so that every other permission check passes and only exit
		// is stopped.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(final Permission pPermission) {
			}

			@Override
			public void checkExit(final int pStatus) {
				// Throwing here stops the exit and carries the status back to the test.
				throw new Quit(pStatus);
			}
		});
		try {
			pAction.run();
			return -1;
		} catch (final RuntimeException e) {
			// The Quit may arrive wrapped by the game or the main looper, so the cause chain is
			// searched; any other exception is rethrown unchanged.
			for (Throwable t = e; t != null; t = t.getCause()) if (t instanceof Quit) return ((Quit) t).mStatus;
			throw e;
		} finally {
			// The app that tried to quit is paused, and the previous security manager is restored
			// even when the action throws.
			pDevice.controller.pause();
			System.setSecurityManager(previous);
		}
	}

	/**
	 * A SecurityException is unchecked, so checkExit may throw it and the RuntimeException handler
	 * catches it.
	 */
	private static class Quit extends SecurityException {
		final int mStatus;

		Quit(final int pStatus) {
			this.mStatus = pStatus;
		}
	}
}
