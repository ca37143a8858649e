package heady.kidz.game.action_objects.utils;

/**
 * An interface to link a score value to an ActionObject (well, a GameObject as well).
 *
 */
public interface ScoreValuable {
	/**
	 * Returns the integer score value linked to the implementing object.
	 */
	public int getScoreValue();
}
