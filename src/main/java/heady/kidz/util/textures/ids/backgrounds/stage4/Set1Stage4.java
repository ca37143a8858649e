/*
 * Names four int IDs, 0 to 3, assigned in alphabetical order of name.
 */
package heady.kidz.util.textures.ids.backgrounds.stage4;

public interface Set1Stage4 {
    int PINATA_ID = 0;
    int PINGUINO_ID = 1;
    int SANTACAMALEON_ID = 2;
    int SNOWFLAKE_ID = 3;
}
