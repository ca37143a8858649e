/*
 * Holds one implicitly static final int constant, TREE_ID, whose value is 0.
 */
package heady.kidz.util.textures.ids.backgrounds.stage3;

public interface TreeStage3_2048 {
    int TREE_ID = 0;
}
