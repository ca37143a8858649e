/*
 * Breaks a destroyed object into debris. objectDestruction chooses piece counts, textures and
 * sizes by particle type, then spawns each piece as a sprite with a dynamic Box2D body placed on
 * the object's body with a randomized copy of its velocity, and plays one of two sounds. update
 * advances the pieces and removes finished ones; resetData tears down all that remain.
 */
package heady.kidz.game.particles;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import heady.kidz.game.action_objects.utils.ActionObject;
import heady.kidz.game.action_objects.utils.DispensableActionObject;
import heady.kidz.game.interfaces.Updatable;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.sprites.SpritesPack;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class EffectsFactory implements Updatable {
    private final IEntity layer;
    private final FixtureDef boxFixtureDef;
    private final PhysicsWorld physicsWorld;
    /**
     * Every live debris body; each body's user data is its Particle, which update and resetData
     * rely on when casting.
     */
    private final ArrayList<Body> group;
    private final TexturePackManager texPack;

    public EffectsFactory(IEntity layer, FixtureDef BOX_FIXTURE_DEF, PhysicsWorld physicsWorld) {
        this.layer = layer;
        this.boxFixtureDef = BOX_FIXTURE_DEF;
        this.physicsWorld = physicsWorld;
        group = new ArrayList<>();
        texPack = TexturePackManager.getInstance();
    }

    /**
     * Removes every remaining piece at once, whether or not it has finished, then empties the
     * list; with an empty list it does nothing.
     */
    public void resetData() {
        for (Body body : group) {
            Particle particle = ((Particle) body.getUserData());
            particle.setVisible(false);
            particle.detachSelf();
            physicsWorld.destroyBody(body);
            // Unregistering the connector found for the particle stops the physics world from
            // syncing the detached sprite.
            PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(particle);
            physicsWorld.unregisterPhysicsConnector(physicsConnector);
        }
        group.clear();
    }

    @Override
    public void update() {
        // At most one finished piece is removed per call: the break after group.remove(i) ends the
        // loop, so index shifting never skips an element, other finished pieces wait for later
        // calls, and pieces after the removed one are not updated this time.
        for (int i = 0; i < group.size(); i++) {
            Body body = group.get(i);
            Particle particle = (Particle) body.getUserData();
            particle.update();
            if (particle.isReadyToEliminate()) {
                particle.setVisible(false);
                particle.detachSelf();
                physicsWorld.destroyBody(body);
                PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(particle);
                physicsWorld.unregisterPhysicsConnector(physicsConnector);
                group.remove(i);
                break;
            }
        }
    }

    public void objectDestruction(ActionObject faceObject, ParticleType type) {
        int nMediumParticles, nTinyParticles;
        ITiledTextureRegion tRmediumParticles, tRtinyParticles;
        float widthMedium, heightMedium, widthTiny, heightTiny;

        // Each case sets the medium and tiny piece counts, texture regions and sizes; any other
        // type returns with no effect. Example: CHESTNUT on a 64×48 object gives 32×24 medium
        // pieces and 16×12 tiny ones, all from the same four-tile region.
        switch (type) {
            case PINATA:
                nMediumParticles = 2; nTinyParticles = 4;
                tRmediumParticles = texPack.getTiledTextureRegion(SpritesPack.class, SpritesPack.PINATA_BROKEN_ID, 2, 1);
                tRtinyParticles = texPack.getTiledTextureRegion(SpritesPack.class, SpritesPack.PINATA_BROKENBITS_ID, 4, 1);
                widthMedium = tRmediumParticles.getWidth(0); heightMedium = tRmediumParticles.getHeight(0);
                widthTiny = tRtinyParticles.getWidth(0); heightTiny = tRtinyParticles.getHeight(0);
                break;
            case CHESTNUT:
                nMediumParticles = 4; nTinyParticles = 4;
                tRmediumParticles = texPack.getTiledTextureRegion(SpritesPack.class, SpritesPack.NUT_BITS_ID, 4, 1);
                tRtinyParticles = tRmediumParticles;
                widthMedium = faceObject.getWidth()/2f; heightMedium = faceObject.getHeight()/2f;
                widthTiny = widthMedium/2f; heightTiny = heightMedium/2f;
                break;
            case ESFERA:
                nMediumParticles = 4; nTinyParticles = 4;
                tRmediumParticles = texPack.getTiledTextureRegion(SpritesPack.class, SpritesPack.ESFERA3_ID, 2, 2);
                tRtinyParticles = texPack.getTiledTextureRegion(SpritesPack.class, SpritesPack.ESFERA3_ID, 2, 2);
                widthMedium = tRmediumParticles.getWidth(0); heightMedium = tRmediumParticles.getHeight(0);
                widthTiny = tRtinyParticles.getWidth(0) / 2f; heightTiny = tRtinyParticles.getHeight(0) / 2f;
                break;
            case COCO:
                nMediumParticles = 2; nTinyParticles = 4;
                tRmediumParticles = texPack.getTiledTextureRegion(SpritesPack.class, SpritesPack.COCO1_BROKEN_ID, 2, 1);
                tRtinyParticles = texPack.getTiledTextureRegion(SpritesPack.class, SpritesPack.COCO1_BROKEN_ID, 2, 2);
                widthMedium = tRmediumParticles.getWidth(0); heightMedium = tRmediumParticles.getHeight(0);
                widthTiny = tRtinyParticles.getWidth(0) / 2f; heightTiny = tRtinyParticles.getHeight(0) / 2f;
                break;
            case BAZA:
                nMediumParticles = 2; nTinyParticles = 4;
                tRmediumParticles = texPack.getTiledTextureRegion(SpritesPack.class, SpritesPack.BAZA1_BROKEN_ID, 2, 1);
                tRtinyParticles = texPack.getTiledTextureRegion(SpritesPack.class, SpritesPack.BAZA1_BROKEN_ID, 2, 2);
                widthMedium = tRmediumParticles.getWidth(0); heightMedium = tRmediumParticles.getHeight(0);
                widthTiny = tRtinyParticles.getWidth(0) / 2f; heightTiny = tRtinyParticles.getHeight(0) / 2f;
                break;
            default:
                return;
        }
        float pX = faceObject.getX();
        float pY = faceObject.getY();
        boolean isDisappearing = false;
        float transparency = 1;

        // Debris from an object that was already disappearing copies that flag and its
        // transparency into the new pieces.
        if (faceObject instanceof DispensableActionObject) {
            DispensableActionObject dispObjectTemp = ((DispensableActionObject) faceObject);
            isDisappearing = dispObjectTemp.isDisappearConfirmed();
            transparency = dispObjectTemp.getTransparency();
        }

        // The object must have a body registered in the physics world; that body's angle and
        // linear velocity seed every piece.
        Body bodyObject = physicsWorld.getPhysicsConnectorManager().findBodyByShape(faceObject);
        float angle = bodyObject.getAngle();
        Vector2 velocity = bodyObject.getLinearVelocity();

        //Posiciones iniciales de los fragmentos
        float[] posX = new float[]{pX, pX + widthMedium, pX, pX + widthMedium};
        // Corners of a two-by-two grid for the medium pieces; the four slots cover the highest
        // medium count used, which is 4.
        float[] posY = new float[]{pY, pY, pY + heightMedium, pY + heightMedium};

        //Faces
        for (int i = 0; i < nMediumParticles; i++) {
            Particle faceParticle = new Particle(posX[i], posY[i], widthMedium, heightMedium, tRmediumParticles, transparency);
            faceParticle.setCurrentTileIndex(i);
            layer.attachChild(faceParticle);

            disappearingParticle(isDisappearing, transparency, faceParticle);

            Body bodyTemp = PhysicsFactory.createBoxBody(physicsWorld, faceParticle, BodyDef.BodyType.DynamicBody, boxFixtureDef);
            group.add(bodyTemp);
            physicsWorld.registerPhysicsConnector(new PhysicsConnector(faceParticle, bodyTemp, true, true));
            // Every body is moved onto the destroyed object's body, so all pieces start from one
            // physics position, and since the connector updates position and rotation, each sprite
            // follows its body rather than its grid slot.
            bodyTemp.setTransform(bodyObject.getPosition().x, bodyObject.getPosition().y, bodyObject.getAngle());
            bodyTemp.setUserData(faceParticle);
            faceParticle.setRotation(angle);

            giveRndmVelX(velocity, bodyTemp);
        }

        //Mitades
        for (int i = 0; i < nTinyParticles; i++) {
            // Tiny pieces all share one start point, the top-right medium slot, and take tile
            // indexes 0 to 3 of their region.
            Particle faceParticle = new Particle(pX + widthMedium, pY, widthTiny, heightTiny, tRtinyParticles, transparency);
            faceParticle.setCurrentTileIndex(i);
            layer.attachChild(faceParticle);

            disappearingParticle(isDisappearing, transparency, faceParticle);

            Body bodyParticle = PhysicsFactory.createBoxBody(physicsWorld, faceParticle, BodyDef.BodyType.DynamicBody, boxFixtureDef);
            group.add(bodyParticle);
            physicsWorld.registerPhysicsConnector(new PhysicsConnector(faceParticle, bodyParticle, true, true));
            bodyParticle.setTransform(bodyObject.getPosition().x, bodyObject.getPosition().y, bodyObject.getAngle());
            bodyParticle.setUserData(faceParticle);
            faceParticle.setRotation(angle);

            giveRndmVelX(velocity, bodyParticle);
        }

        // Math.random() is below 1, so this yields 0 or 1, picking one of the two destruction
        // tracks.
        int rndNumb = (int) (Math.random() * 2);
        String TRACK_NAME = null;

        switch (rndNumb){
            case 0: TRACK_NAME = Track.DESTRUCTION1; break;
            case 1: TRACK_NAME = Track.DESTRUCTION2; break;
        }

        AudioBoxManager.playSound(TRACK_NAME);
    }

    /**
     * Every piece starts disappearing; if the source object was already disappearing, the piece
     * takes its transparency, otherwise a reduction step of 0.015 is set instead.
     */
    private void disappearingParticle(boolean isDisappearing, float transparency, Particle faceParticle) {
        faceParticle.beginningToDisappear();
        if(isDisappearing){
            faceParticle.setTransparency(transparency);
        }else{
            float reduction = 0.015f;
            faceParticle.setReduction(reduction);
        }
    }

    /**
     * Scales horizontal velocity by a random factor and vertical velocity by 1.25. value is 0..99;
     * when it is a multiple of 4, ratio is 3 and the factor gains 1 to 3, otherwise it gains
     * exactly 1. Example: 0.48 gives value 48, 48 % 3 = 0, factor 1.48, and since 48 is even,
     * -1.48. Multiples of 4 are even, so factors of 2 or more always come out negative.
     */
    private void giveRndmVelX(Vector2 vel, Body body){
        float modifier = (float)Math.random();
        int value = (int)(modifier*100);
        int ratio = 1;
        if(value%4 == 0) ratio =3;
        modifier += value%ratio + 1;
        if(value%2 == 0) modifier *= -1;
        float velX = vel.x*modifier;
        body.setLinearVelocity(velX, vel.y*1.25f);
    }

    public void creatImpactEffect(float px, float py) {

    }

    /**
     * Debris sprite that adds nothing to DispensableActionObject, whose update and
     * isReadyToEliminate are what the factory calls for each piece.
     */
    private class Particle extends DispensableActionObject {

        public Particle(float pX, float pY, float width, float height, ITiledTextureRegion textureRegion, float initialAlpha) {
            super(pX, pY, width, height, textureRegion, 0);
        }

        public Particle(float pX, float pY, ITiledTextureRegion textureRegion, float initialAlpha) {
            super(pX, pY, textureRegion, 0);
        }
    }

}
