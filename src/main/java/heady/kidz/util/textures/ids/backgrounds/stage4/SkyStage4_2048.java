/*
 * Holds one implicitly static final int constant, SKY_ID, whose value is 0.
 */
package heady.kidz.util.textures.ids.backgrounds.stage4;

public interface SkyStage4_2048 {
    int SKY_ID = 0;
}
