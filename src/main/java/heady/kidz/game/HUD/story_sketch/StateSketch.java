/*
 * Chooses whether a SketchScene shows the intro sketch or the ending sketch.
 */
package heady.kidz.game.HUD.story_sketch;

public enum StateSketch {
	BEGIN,
	END
}
