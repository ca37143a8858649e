/*
 * Gives WORLD1_ID through WORLD4_ID the consecutive values 0 to 3.
 */
package heady.kidz.util.textures.ids.menu;

public interface MenuTextureSet2 {
    int WORLD1_ID = 0;
    int WORLD2_ID = 1;
    int WORLD3_ID = 2;
    int WORLD4_ID = 3;
}
