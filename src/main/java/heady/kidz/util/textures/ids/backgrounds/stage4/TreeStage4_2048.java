/*
 * Holds one implicitly static final int constant, TREE_ID, whose value is 0.
 */
package heady.kidz.util.textures.ids.backgrounds.stage4;

public interface TreeStage4_2048 {
    int TREE_ID = 0;
}
