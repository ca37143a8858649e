/*
 * Builds static, irregular wall polygons from a sequence of calls: addPolygonData starts a polygon
 * and records its origin, then addVertex supplies the remaining points. Vertices are stored
 * relative to that origin in one reused VertexPoints buffer. When the announced count is reached,
 * the polygon is colored, rotated, given a static Box2D body and attached to the layer.
 */
package heady.kidz.game.managers.walls;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import heady.kidz.util.GLES2.HKPolygon;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.Shape;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class WallIregularShapeManager{
    private final PhysicsWorld PHYSICS_WORLD;
    private final IEntity LAYER;
    private final VertexPoints VERTEX_POINTS;
    private DataPolygon dataPolygon;
    private int vertexCount;

    public WallIregularShapeManager(PhysicsWorld physicsWorld, IEntity bottomLayer){
        PHYSICS_WORLD = physicsWorld;
        LAYER = bottomLayer;

        VERTEX_POINTS = new VertexPoints();
        // -1 means no polygon is in progress; the count only reaches zero by counting down from a
        // positive value set in addPolygonData.
        vertexCount = -1;
    }

    public void addVertex(float pX, float pY){
        // Requires addPolygonData first, since dataPolygon supplies the origin; for example,
        // origin (100, 50) and point (140, 90) store (40, 40).
        VERTEX_POINTS.addPoint(pX - dataPolygon.getPosX(), pY - dataPolygon.getPosY());
        vertexCount--;
        if(vertexCount == 0) addPolygon();
    }

    /**
     * The vertex count includes the origin itself, which is added here as (0, 0); with vertex = 4,
     * three more addVertex calls complete the shape, and vertex = 1 builds it at once.
     */
    public void addPolygonData(float pX, float pY, float angle, int vertex, char WALL_TYPE){
        VERTEX_POINTS.clear();
        dataPolygon = new DataPolygon(pX, pY, angle, WALL_TYPE);
        vertexCount = vertex;
        addVertex(pX, pY);
    }

    private void addPolygon(){
        float[] vertexX = VERTEX_POINTS.getArrayVertexX();
        float[] vertexY = VERTEX_POINTS.getArrayVertexY();

        HKPolygon polygon = new HKPolygon(dataPolygon.getPosX(), dataPolygon.getPosY(), vertexX, vertexY);

        char WALL_TYPE = dataPolygon.getWallType();
        polygon.setColor(WallAttributes.getColor(WALL_TYPE));
        // Rotating about the local origin pivots the shape on its first vertex, the point given to
        // addPolygonData.
        polygon.setRotationCenter(0, 0);
        polygon.setRotation(dataPolygon.getAngle());
        FixtureDef typeFixtureDef = WallAttributes.getFixtureDef(WALL_TYPE);

        addBoxActionObject(polygon, vertexX, vertexY, typeFixtureDef);
        LAYER.attachChild(polygon);
    }

    protected Body addBoxActionObject(Shape shape, float[] vertexX, float[] vertexY, FixtureDef FIXTURE_DEF){
        int totalVertex = VERTEX_POINTS.size();
        Vector2[] vertices = new Vector2[totalVertex];
        // Vertices are copied in reverse, so the body's winding is opposite to the order they were
        // added (A, B, C becomes C, B, A), and each coordinate is converted from pixels to meters
        // by the default ratio.
        for(int i = totalVertex - 1, j = 0; i >= 0; i--, j++){
            vertices[j] = new Vector2(vertexX[i] / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, vertexY[i] / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
        }

        return PhysicsFactory.createPolygonBody(PHYSICS_WORLD, shape, vertices, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    }
}
