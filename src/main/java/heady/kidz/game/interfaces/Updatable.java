/*
 * Contract for objects advanced by an update call; AreaLauncher and JumperLauncher implement it.
 */
package heady.kidz.game.interfaces;

public interface Updatable {
	public void update();
}
