package heady.kidz.menu.world;

/**
 * Stores the total trophies needed to unlock
 * each of the worlds after the first.
 *
 */
public class TotalTrophiesToUnlock {
	/**
	 * Keep these ascending: WorldMenu checks them in order and lets each later threshold that is
	 * met override the earlier one.
	 */
	public static final int WORLD_2 = 17;
	public static final int WORLD_3 = 37;
	public static final int WORLD_4 = 60;
}
