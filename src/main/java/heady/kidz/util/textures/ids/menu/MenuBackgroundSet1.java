/*
 * Gives BGWORLD1_ID and BGWORLD2_ID the values 0 and 1 respectively.
 */
package heady.kidz.util.textures.ids.menu;

public interface MenuBackgroundSet1 {
    int BGWORLD1_ID = 0;
    int BGWORLD2_ID = 1;
}
