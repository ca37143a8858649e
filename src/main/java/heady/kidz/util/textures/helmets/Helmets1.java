/*
 * Holds a single implicitly static final int constant, CASCOS_ID, equal to 0.
 */
package heady.kidz.util.textures.helmets;

public interface Helmets1 {
    int CASCOS_ID = 0;
}
