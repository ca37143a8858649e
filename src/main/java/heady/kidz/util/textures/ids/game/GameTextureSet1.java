/*
 * Names thirty-three int IDs, 0 to 32, assigned in alphabetical order of name with no gaps.
 * Because the values are contiguous, inserting a new name in its sorted place means renumbering
 * every constant after it.
 */
package heady.kidz.util.textures.ids.game;

public interface GameTextureSet1 {
    int ARROW_ID = 0;
    int BARINDICATORMASK_ID = 1;
    int BIGTROPHY_ID = 2;
    int BLOCKSIGN_ID = 3;
    int BOARD_ID = 4;
    int BRIGHTPOINT_ID = 5;
    int BUBBLETALKINSTRUCTION_ID = 6;
    int CASCO1_ID = 7;
    int CASCO2_ID = 8;
    int CASCO3_ID = 9;
    int CASCO4_ID = 10;
    int FAILFACE_ID = 11;
    int GIFTGOAL_ID = 12;
    int HAND_ID = 13;
    int HEALTHBG_ID = 14;
    int HEALTHINDICATORMASK_ID = 15;
    int HEART_ID = 16;
    int HELMETBUTTON_ID = 17;
    int HELPBUTTON_ID = 18;
    int LEVELMENUBUTTON_ID = 19;
    int NEXTLEVELBUTTON_ID = 20;
    int PARTICLE_POINT_ID = 21;
    int PAUSEBUTTON_ID = 22;
    /**
     * MenuTextureSet1 also declares PLAYBUTTON_ID but as 14, so a class implementing both
     * interfaces must qualify the name to compile.
     */
    int PLAYBUTTON_ID = 23;
    int RESETBUTTON_ID = 24;
    int SCOREBG_ID = 25;
    int SHINE_TROPHY_ID = 26;
    int SHOPBUTTON_ID = 27;
    int SKIPLEVELBUTTON_ID = 28;
    int SMALLTROPHY_ID = 29;
    int SMASH_ID = 30;
    int STAR_ID = 31;
    int STARICON_ID = 32;
}
