/*
 * Gives the END constant the ID 0 and the INTRO constant 1.
 */
package heady.kidz.util.textures.ids.sketches;

public interface SketchStage3 {
    int AUTUMN_END_01_ID = 0;
    int AUTUMN_INTRO_01_ID = 1;
}
