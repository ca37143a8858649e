/*
 * Creates static rectangular walls and, on demand, a pair of invisible side barriers just outside
 * the scene's left and right edges. Each wall is a colored rectangle attached to the layer plus a
 * static Box2D body from addBoxActionObject, which leaves the body asleep and inactive; only the
 * protection barriers are switched on here. Unrotated horizontal type 'A' walls are also collected
 * as base platforms that callers can query.
 */
package heady.kidz.game.managers.walls;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import heady.kidz.game.MainGameScene;
import heady.kidz.game.action_objects.utils.ActionObject;
import heady.kidz.util.GLES2.HKRectangle;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;

import java.util.ArrayList;
import java.util.Hashtable;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class WallRectangularShapeManager {
    private final PhysicsWorld PHYSICS_WORLD;
    private final IEntity LAYER;
    /**
     * Unrotated horizontal type 'A' walls, in the order they were added.
     */
    private final ArrayList<IAreaShape> BASE_WALLS;
    /**
     * Maps each visible barrier sprite to its invisible physics rectangle; the map has entries
     * once activateProtection has run.
     */
    private final Hashtable<ActionObject, Rectangle> PROTECTION_WALLS;

    public WallRectangularShapeManager(PhysicsWorld physicsWorld, IEntity bottomLayer){
        PHYSICS_WORLD = physicsWorld;
        LAYER = bottomLayer;

        BASE_WALLS = new ArrayList<>();
        PROTECTION_WALLS = new Hashtable<>(2);
    }

    public ArrayList<IAreaShape> getBasePlataforms(){
        return BASE_WALLS;
    }

    public void addWall(float pX, float pY, float width, float height, float angle, char WALL_TYPE){
        HKRectangle rectangle = new HKRectangle(pX, pY, width, height);

        // Horizontal means wider than tall with an angle of exactly 0: a 200×20 wall at angle 0
        // qualifies, the same wall at angle 5 does not, and a 20×200 wall never does.
        boolean isHorizontal = (width > height ? (angle == 0 ? true : false): false);
        boolean isLedge = (WALL_TYPE == 'A' ? true : false);
        if (isLedge && isHorizontal) BASE_WALLS.add(rectangle);

        rectangle.setColor(WallAttributes.getColor(WALL_TYPE));
        rectangle.setRotationCenter(0, 0);
        rectangle.setRotation(angle);
        FixtureDef typeFixtureDef = WallAttributes.getFixtureDef(WALL_TYPE);

        addBoxActionObject(rectangle, typeFixtureDef);
        LAYER.attachChild(rectangle);
    }

    public void activateProtection(){
        // Returning when the map already has entries keeps a second call from adding duplicate
        // barriers.
        if (!PROTECTION_WALLS.isEmpty()) return;
        float WIDTH_SCENE = MainGameScene.getWidth();
        float HEIGHT_SCENE = MainGameScene.getHeight();
        float OFFSET = -16f;

        ITiledTextureRegion texture = TexturePackManager.getInstance().getTiledTextureRegion(GameTextureSet1.class, GameTextureSet1.BRIGHTPOINT_ID);
        //Left
        ActionObject left = new ActionObject(OFFSET, -HEIGHT_SCENE, texture, 0);
        left.setHeight(HEIGHT_SCENE * 3);
        // The physics strip spans x -10..0, just left of the scene, and is three scene heights
        // tall, from one above the top, like the drawn wall.
        PROTECTION_WALLS.put(left, new HKRectangle(-10, -HEIGHT_SCENE, 10, 3 * HEIGHT_SCENE));
        //Right
        ActionObject right = new ActionObject(WIDTH_SCENE + OFFSET, -HEIGHT_SCENE, texture, 0);
        right.setHeight(HEIGHT_SCENE * 3);
        // Mirrors the left side: this strip spans x from the scene width to the width plus 10.
        PROTECTION_WALLS.put(right, new HKRectangle(WIDTH_SCENE, -HEIGHT_SCENE, 10, 3 * HEIGHT_SCENE));

        for (ActionObject wall: PROTECTION_WALLS.keySet()){
            wall.setAlpha(0.35f);
            wall.setColor(1,1,0);
            LAYER.attachChild(wall);

            Rectangle rectangle = PROTECTION_WALLS.get(wall);
            // Alpha 0 hides the physics rectangle while its body still collides, so the tinted
            // sprite is the only visible part.
            rectangle.setAlpha(0);
            LAYER.attachChild(rectangle);
            FixtureDef typeFixtureDef = WallAttributes.getFixtureDef('E');
            Body body = addBoxActionObject(rectangle, typeFixtureDef);
            // Bodies come back from addBoxActionObject asleep and inactive, so the barriers must
            // be switched on to take part in collisions.
            body.setAwake(true);
            body.setActive(true);
        }
    }

    protected Body addBoxActionObject(IAreaShape shape, FixtureDef FIXTURE_DEF){
        Body body = PhysicsFactory.createBoxBody(PHYSICS_WORLD, shape, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        // With both connector flags false, the body does not move or rotate the shape. The shape
        // is stored as user data, which links the body back to it.
        PHYSICS_WORLD.registerPhysicsConnector(new PhysicsConnector(shape, body, false, false));
        body.setUserData(shape);
        body.setAwake(false);
        body.setActive(false);
        return body;
    }
}
