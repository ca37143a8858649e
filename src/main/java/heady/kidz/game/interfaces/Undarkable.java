/*
 * Contract for objects that expose a single undarking action.
 */
package heady.kidz.game.interfaces;

public interface Undarkable {
	public void undarking();
}
