/*
 * Gives BGMAINMENU_ID and BGWORLDSELECT_ID the values 0 and 1 respectively.
 */
package heady.kidz.util.textures.ids.menu;

public interface MenuBackgroundSet3 {
    int BGMAINMENU_ID = 0;
    int BGWORLDSELECT_ID = 1;
}
