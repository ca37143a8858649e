/*
 * Names ten int IDs, 0 to 9, in alphabetical order, each name ending in A directly before its B
 * partner.
 */
package heady.kidz.util.textures.ids.game;

public interface GameTextureSet2 {
    int CATCHA_ID = 0;
    int CATCHB_ID = 1;
    int DRAGA_ID = 2;
    int DRAGB_ID = 3;
    int DROPA_ID = 4;
    int DROPB_ID = 5;
    int HITA_ID = 6;
    int HITB_ID = 7;
    int INSTRUCTIONS_ID = 8;
    int INSTRUCTIONSCAMALEON_ID = 9;
}
