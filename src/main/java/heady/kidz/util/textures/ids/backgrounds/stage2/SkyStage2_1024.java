/*
 * Gives SKY1_C1_R1_ID and SKY2_C1_R2_ID the values 0 and 1 respectively.
 */
package heady.kidz.util.textures.ids.backgrounds.stage2;

public interface SkyStage2_1024 {
    int SKY1_C1_R1_ID = 0;
    int SKY2_C1_R2_ID = 1;
}
