/*
 * Gives the two sky constants the IDs 0 and 1, in declaration order.
 */
package heady.kidz.util.textures.ids.backgrounds.stage1;

public interface SkyStage1_1024 {
    int BGSTAGE11_C1_R1_ID = 0;
    int BGSTAGE12_C1_R2_ID = 1;
}
