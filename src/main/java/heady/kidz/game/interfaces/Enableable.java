/*
 * Contract for objects whose enabled state can be switched on or off.
 */
package heady.kidz.game.interfaces;

public interface Enableable {
	public void setEnable(boolean enable);
}
