/*
 * Names twelve int IDs, 0 to 11, assigned alphabetically by name without gaps, so adding a name
 * mid-list means renumbering every later constant.
 */
package heady.kidz.util.textures.ids.backgrounds.stage3;

public interface Set1Stage3 {
    int BACKGROUND_ID = 0;
    int CLOUD1_ID = 1;
    int CLOUD2_ID = 2;
    int CLOUD3_ID = 3;
    int CRIPTAA_ID = 4;
    int CRIPTAB_ID = 5;
    int CUERVOA_ID = 6;
    int FANTASMA_ID = 7;
    int GATOA_ID = 8;
    int MURCIELAGUINA_ID = 9;
    int OJOSARBOL_ID = 10;
    int TELARAGNA_ID = 11;
}
