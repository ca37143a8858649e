/*
 * Holds a single implicitly static final int constant, SHOPMENU_ID, equal to 0.
 */
package heady.kidz.util.textures.helmets;

public interface Helmets2 {
    int SHOPMENU_ID = 0;
}
