/*
 * Immutable record of one wall polygon's origin, rotation angle and wall-type letter, which the
 * irregular-shape manager reads when it builds that polygon.
 */
package heady.kidz.game.managers.walls;

public class DataPolygon {
    final float POS_X, POS_Y, ANGLE;
    final char WALL_TYPE;

    public DataPolygon(float pX, float pY, float angle, char wallType) {
        POS_X = pX;
        POS_Y = pY;
        ANGLE = angle;
        WALL_TYPE = wallType;
    }

    public float getPosX() {
        return POS_X;
    }

    public float getPosY() {
        return POS_Y;
    }

    public float getAngle() {
        return ANGLE;
    }

    public char getWallType() {
        return WALL_TYPE;
    }
}
