/*
 * Holds one implicitly static final int constant, BGSTAGE1_ID, whose value is 0.
 */
package heady.kidz.util.textures.ids.backgrounds.stage1;

public interface SkyStage1_2048 {
    int BGSTAGE1_ID = 0;
}
