/*
 * Gives the two tree constants the IDs 0 and 1, in declaration order.
 */
package heady.kidz.util.textures.ids.backgrounds.stage4;

public interface TreeStage4_1024 {
    int TREE_C1_R1_ID = 0;
    int TREE_C1_R2_ID = 1;
}
