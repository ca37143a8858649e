/*
 * Holds one implicitly static final int constant, CREDITS_ID, whose value is 0.
 */
package heady.kidz.util.textures.ids.menu;

public interface MenuBackgroundSet4 {
    int CREDITS_ID = 0;
}
