/*
 * Collects polygon vertices as two parallel lists of x and y values, kept the same length because
 * addPoint and clear always touch both; the getters copy them into new float arrays in insertion
 * order, for both the drawn shape and the physics body.
 */
package heady.kidz.game.managers.walls;

import java.util.ArrayList;

public class VertexPoints {
    private final ArrayList<Float> VERTEX_X;
    private final ArrayList<Float> VERTEX_Y;

    public VertexPoints() {
        VERTEX_X = new ArrayList<>();
        VERTEX_Y = new ArrayList<>();
    }

    public void addPoint(float pX, float pY) {
        VERTEX_X.add(pX);
        VERTEX_Y.add(pY);
    }

    public void clear() {
        VERTEX_X.clear();
        VERTEX_Y.clear();
    }

    public float[] getArrayVertexX() {
        int size = VERTEX_X.size();
        float[] arr = new float[size];
        for (int i = 0; i < size; i++) {
            arr[i] = VERTEX_X.get(i);
        }
        return arr;
    }

    public float[] getArrayVertexY() {
        int size = VERTEX_Y.size();
        float[] arr = new float[size];
        for (int i = 0; i < size; i++) {
            arr[i] = VERTEX_Y.get(i);
        }
        return arr;
    }

    /**
     * The x list's length, which always equals the y list's.
     */
    public int size() {
        return VERTEX_X.size();
    }
}
