/*
 * Checks the helmet shop opened from the world menu: its entry animation, purchases that are not
 * paid and purchases that are, its back button and Back key, and the analytics event logged on
 * each visit. A paid purchase is simulated through IabHelper's static test flag, which is reset
 * afterwards.
 */
package heady.kidz.menu;

import static heady.kidz.menu.MenuSteps.assertHides;
import static heady.kidz.menu.MenuSteps.assertShows;
import static heady.kidz.menu.MenuSteps.worldMenu;
import static org.junit.Assert.assertEquals;

import heady.kidz.Device;
import heady.kidz.util.billing.helpers.IabHelper;
import heady.kidz.util.helmet.HelmetCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 15-16: the shop from the world menu (HeadyShopScene: packs 185x85 at x 40/255, y 370/480/595; back 0,730). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	private static Device shop() {
		final Device device = worldMenu();
		// 55,55 is inside the helmet button placed at 10,10 in the world menu.
		device.tap(55, 55);
		device.waitFor(2);
		return device;
	}

	@Test
	public void entryAnimationThenUnpaidPurchaseWaitsThenTakesTapsAgain() {
		final Device device = worldMenu();
		device.tap(55, 55);
		device.waitFor(0.3f);
		// A tap 0.3 s in, during the entry animation, is ignored: no purchase starts.
		device.tap(130, 410);
		assertHides(device, "shopmenu.png at -1,0 size 481x800", "Please wait");
		device.waitFor(2);
		device.tap(130, 410);
		// Once the animation has ended, a tap on a pack shows the wait text, which is gone about a
		// second later.
		assertShows(device, "text \"Please wait\"");
		device.waitFor(1);
		assertHides(device, "Please wait");
		device.tap(347, 637);
		assertShows(device, "text \"Please wait\"");
		// Without payment, taps on other packs keep starting purchases, and the helmet count stays
		// at 0.
		assertEquals(0, HelmetCounter.getTotalHelmets());
	}

	@Test
	public void paidPurchaseAddsHelmetsAndSaysHowMany() {
		// The flag is static and shared, so the finally block clears it and later tests see unpaid
		// purchases again.
		IabHelper.sPaidForTests = true;
		try {
			final Device device = shop();
			device.tap(347, 410);
			device.waitFor(1);
			assertShows(device, "20 helmets!");
			device.tap(50, 765);
			device.waitFor(1);
			assertShows(device, "select stage:", "text \"20\"");
		} finally {
			IabHelper.sPaidForTests = false;
		}
	}

	@Test
	public void eachVisitIsReportedBackOrBackKeyReturnsToWorldMenu() {
		final Device device = shop();
		assertShows(device, "shopmenu.png");
		device.tap(50, 765);
		device.waitFor(1);
		assertShows(device, "select stage:");
		assertHides(device, "shopmenu.png");
		device.tap(55, 55);
		device.waitFor(2);
		device.back();
		device.waitFor(1);
		assertShows(device, "select stage:");
		assertHides(device, "shopmenu.png");
		// Leaving once by the button and once by Back must still log exactly one shop event per
		// visit.
		assertEquals(2, ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.equals("event heady_shop shop_activated in_menu 1")).count());
	}
}
