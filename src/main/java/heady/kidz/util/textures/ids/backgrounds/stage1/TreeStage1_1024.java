/*
 * Gives the two tree constants the IDs 0 and 1, in declaration order.
 */
package heady.kidz.util.textures.ids.backgrounds.stage1;

public interface TreeStage1_1024 {
    int TREESTAGE11_C1_R1_ID = 0;
    int TREESTAGE12_C1_R2_ID = 1;
}
