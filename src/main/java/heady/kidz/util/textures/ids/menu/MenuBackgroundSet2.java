/*
 * Gives BGWORLD3_ID and BGWORLD4_ID the values 0 and 1 respectively.
 */
package heady.kidz.util.textures.ids.menu;

public interface MenuBackgroundSet2 {
    int BGWORLD3_ID = 0;
    int BGWORLD4_ID = 1;
}
