/*
 * Gives the two sky constants the IDs 0 and 1, in declaration order.
 */
package heady.kidz.util.textures.ids.backgrounds.stage3;

public interface SkyStage3_1024 {
    int SKY_C1_R1_ID = 0;
    int SKY_C1_R2_ID = 1;
}
