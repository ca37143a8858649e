/*
 * Holds one implicitly static final int constant, TREESTAGE1_ID, whose value is 0.
 */
package heady.kidz.util.textures.ids.backgrounds.stage1;

public interface TreeStage1_2048 {
    int TREESTAGE1_ID = 0;
}
