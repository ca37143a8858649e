/*
 * Holds one implicitly static final int constant, TREE_ID, whose value is 0.
 */
package heady.kidz.util.textures.ids.backgrounds.stage2;

public interface TreeStage2_2048 {
    int TREE_ID = 0;
}
