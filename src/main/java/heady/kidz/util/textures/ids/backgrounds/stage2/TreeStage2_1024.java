/*
 * Gives TREE1_C1_R1_ID and TREE2_C1_R2_ID the values 0 and 1 respectively.
 */
package heady.kidz.util.textures.ids.backgrounds.stage2;

public interface TreeStage2_1024 {
    int TREE1_C1_R1_ID = 0;
    int TREE2_C1_R2_ID = 1;
}
