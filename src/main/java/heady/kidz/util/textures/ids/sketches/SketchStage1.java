/*
 * Gives the END constant the ID 0 and the INTRO constant 1.
 */
package heady.kidz.util.textures.ids.sketches;

public interface SketchStage1 {
    int SPRING_END_01_ID = 0;
    int SPRING_INTRO_01_ID = 1;
}
