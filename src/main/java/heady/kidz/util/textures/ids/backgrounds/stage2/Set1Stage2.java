/*
 * Names seven int IDs, 0 to 6, assigned in alphabetical order of name without gaps.
 */
package heady.kidz.util.textures.ids.backgrounds.stage2;

public interface Set1Stage2 {
    int BACKGROUND_ID = 0;
    int CAMALEONPLAYERO_ID = 1;
    int CLOUD_ID = 2;
    int CRAB1_ID = 3;
    int GAVIOTA1_ID = 4;
    int MONOA_ID = 5;
    int SHIP_ID = 6;
}
