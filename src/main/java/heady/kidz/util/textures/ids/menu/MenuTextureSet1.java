/*
 * Names twenty-seven int IDs, 0 to 26, assigned in alphabetical order of name, so inserting one in
 * sorted place shifts every later value up by one.
 */
package heady.kidz.util.textures.ids.menu;

public interface MenuTextureSet1 {
    int ACCEPTBUTTON_ID = 0;
    int AUDIOBUTTON_ID = 1;
    int BACKBUTTON_ID = 2;
    int BUBBLETALK_ID = 3;
    int CANCELBUTTON_ID = 4;
    int EYESKID1_ID = 5;
    int EYESKID2_ID = 6;
    int EYESKID3_ID = 7;
    int EYESKID4_ID = 8;
    int FBBUTTON_ID = 9;
    int INFOBUTTON_ID = 10;
    int LEVELBG_ID = 11;
    int LEVELLOCKED_ID = 12;
    int PETCHAMALEON_ID = 13;
    /**
     * Differs from GameTextureSet1's PLAYBUTTON_ID, which is 23, so a class implementing both
     * interfaces must qualify this name.
     */
    int PLAYBUTTON_ID = 14;
    int SILHOUETTEKID1_ID = 15;
    int SILHOUETTEKID2_ID = 16;
    int SILHOUETTEKID3_ID = 17;
    int SILHOUETTEKID4_ID = 18;
    int SILHOUETTEWORLD1_ID = 19;
    int SILHOUETTEWORLD2_ID = 20;
    int SILHOUETTEWORLD3_ID = 21;
    int SILHOUETTEWORLD4_ID = 22;
    int TITLE_ID = 23;
    int TROPHY_ID = 24;
    int TWBUTTON_ID = 25;
    int WORLDLOCKED_ID = 26;
}
