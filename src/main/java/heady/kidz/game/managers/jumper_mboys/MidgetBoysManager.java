/*
 * Keeps the kids in play, each a Box2D torso (MidgetBoy) joined to a head (MidgetBoyHead),
 * together with one JumperLauncherMBoysControl per Jumper. Each update passes every kid to every
 * launcher control, checks whether the round is lost because kids have stopped moving, and nudges
 * launched kids that sit above others. addMidgetBoy builds a kid's head body, torso body, joints,
 * helmet and health bar in the physics world and layer. A single five-second TimerHandler on the
 * main scene decides the lost-by-time result; update and its callback share stateTimer. clear
 * detaches heads and jumpers and empties the controls, while resetData resets the controls and the
 * timer state.
 */
package heady.kidz.game.managers.jumper_mboys;

import android.annotation.SuppressLint;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.LitleDataPackage;
import heady.kidz.game.GameManager;
import heady.kidz.game.action_objects.Jumper;
import heady.kidz.game.action_objects.mb.MidgetBoy;
import heady.kidz.game.action_objects.mb.MidgetBoyHead;
import heady.kidz.game.action_objects.mb.MidgetBoyType;
import heady.kidz.game.action_objects.utils.ActionObject;
import heady.kidz.game.bar_indicators.HealthBarMidgetBoy;
import heady.kidz.game.interfaces.Updatable;
import heady.kidz.game.managers.utils.Manager;
import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * The physicsWorld, layer and group fields are inherited from Manager and assigned in the
 * constructor; the torso bodies are the managed objects and each holds its head.
 */
@SuppressLint("InlinedApi") public class MidgetBoysManager extends Manager<MidgetBoy> implements Updatable {
    /**************************
     * Nested Class
     ***************************/
    private static enum StatesTimerLost {
        /**
         * NO_SETTED means no countdown, SETTED means the timer is running, FINISHED is set only by
         * the timer callback; update moves any state back to NO_SETTED when it meets a kid that is
         * unlaunched or moving.
         */
        NO_SETTED, SETTED, FINISHED;
    }
    /**************************
     * Objects
     ***************************/
    private final GameManager gameManager;
    private final LitleDataPackage dataPackage;
    /**
     * One launcher control per jumper; putting the same jumper again replaces its control without
     * clearing the old one.
     */
    private final HashMap<Jumper, JumperLauncherMBoysControl> GROUP_MANAGERS;
    // Timer:
    private TimerHandler timerHandler;
    /**
     * Written by update and by the timer callback; volatile makes each write visible to the other
     * side.
     */
    private volatile StatesTimerLost stateTimer;
    /**************************
     * Constructor
     ***************************/
    public MidgetBoysManager(PhysicsWorld physicsWorld, IEntity topLayer, GameManager gManager, LitleDataPackage dataPack) {
        this.physicsWorld = physicsWorld;
        this.layer = topLayer;
        this.gameManager = gManager;
        this.dataPackage = dataPack;
        this.stateTimer = StatesTimerLost.NO_SETTED;
        this.group = new ArrayList<MidgetBoy>();
        this.GROUP_MANAGERS = new HashMap<Jumper, JumperLauncherMBoysControl>();

        // The timer is created once here but registered on the scene only by setTimerToLost.
        this.initTimerHandler(5);
    }

    /**************************
     * Methods and functions
     ***************************/
    @Override public void update() {
        try {
            super.update();
        } catch (NullPointerException e) {
            Log.d("Debugging", "NullPointerException in " + e.getLocalizedMessage() + " msg: " + e.getMessage());
        }

        Iterator<MidgetBoy> it;
        MidgetBoy mB;
        // Every kid is offered to every control before that control updates, so the work grows
        // with controls times kids.
        for (JumperLauncherMBoysControl mbManager : this.GROUP_MANAGERS.values()) {
            it = this.group.iterator();
            while (it.hasNext()) {
                mB = it.next();
                mbManager.addOrRemoveMb(mB);
            }
            mbManager.update();
        }

        // Lost game by time:
        it = this.group.iterator();
        while (it.hasNext()) {
            mB = it.next();
            // A kid counts as at rest when both velocity components are within 0.1. The outcome
            // depends on group order: with [A resting, B moving], A sets SETTED and restarts the
            // timer, then B sets NO_SETTED, so the next frame restarts it again. The countdown
            // runs uninterrupted only while all kids are launched and at rest.
            if (mB.isLaunched() && Math.abs(mB.getLinearVelocity().y) <= 0.1f && Math.abs(mB.getLinearVelocity().x) <= 0.1f) {
                if (this.stateTimer == StatesTimerLost.NO_SETTED) {
                    this.stateTimer = StatesTimerLost.SETTED;
                    this.setTimerToLost();
                }
            } else {
                this.stateTimer = StatesTimerLost.NO_SETTED;
            }
        }
        // With no kids left, the countdown also starts; the callback treats an empty group as
        // lost.
        if (this.group.isEmpty() && this.stateTimer == StatesTimerLost.NO_SETTED) {
            this.stateTimer = StatesTimerLost.SETTED;
            this.setTimerToLost();
        }

        // Unclog launched kids resting on top of others:
        it = this.group.iterator();
        while (it.hasNext()) {
            MidgetBoy mBa = it.next();

            if (!mBa.isLaunched()) {
                continue;
            }

            // Margin passed to collideWith, so kids closer than this count as touching.
            int extraDistance = 10;
            Iterator<MidgetBoy> mBit = group.iterator();
            while (mBit.hasNext()) {
                MidgetBoy mBb = mBit.next();
                // Pairs are checked in both orders, so of two overlapping kids only the one with
                // the smaller y is unclogged; a kid touching several others is unclogged once per
                // such neighbour in the same frame.
                if (mBa != mBb && mBa.collideWith(mBb, extraDistance) && mBa.getY() < mBb.getY()) {
                    mBa.unclog();
                }
            }
        }
    }

    @Override public void removeObject(MidgetBoy mBoy) {
        // The head is eliminated separately and each control drops the kid too, so none of them
        // keeps a removed kid.
        super.removeObject(mBoy);
        ActionObject headFace = mBoy.getHead();
        headFace.eliminate();

        for (JumperLauncherMBoysControl mbManager : this.GROUP_MANAGERS.values()) {
            mbManager.removeObject(mBoy);
        }
    }

    @Override public void resetData() {
        super.resetData();
        for (JumperLauncherMBoysControl mbManager : this.GROUP_MANAGERS.values()) {
            mbManager.resetData();
        }

        // Only the state is reset here; a timer already registered on the scene keeps counting.
        this.stateTimer = StatesTimerLost.NO_SETTED;
    }

    @Override public void clear() {
        Iterator<MidgetBoy> it = this.group.iterator();
        while (it.hasNext()) {
            MidgetBoy object = it.next();
            // Heads are attached straight to the layer in addMidgetBoy, so they are detached here
            // while group is still filled.
            this.layer.detachChild(object.getHead());
        }
        Iterator<Jumper> itL = this.GROUP_MANAGERS.keySet().iterator();
        while (itL.hasNext()) {
            Jumper jumper = itL.next();
            jumper.dettachFromLayer();
            // Each jumper is detached from its layer and its control cleared before the map is
            // emptied.
            this.GROUP_MANAGERS.get(jumper).clear();
        }
        this.GROUP_MANAGERS.clear();
        // The base clear runs last, after the heads have been read from group.
        super.clear();
    }

    public void addJumperLauncher(Jumper jumper) {
        JumperLauncherMBoysControl jumperLauncher = new JumperLauncherMBoysControl(this.dataPackage, this.gameManager, jumper);
        this.GROUP_MANAGERS.put(jumper, jumperLauncher);
    }

    public void addMidgetBoy(float pX, float pY, MidgetBoyType typeKid, ArrayList<IAreaShape> areaShapes,
                             ITiledTextureRegion mbBodyTTR, ITiledTextureRegion mbHeadTTR,
                             int CAMERA_WIDTH, FixtureDef MIDGETBOY_FIXTURE_DEF, int resistance) {

        // HEAD:
        float conversion = 0.75f;
        // The head is built from mbHeadTTR at 75% of its height, so the circle body created below
        // takes that shorter shape. Full size is restored only after the body exists.
        MidgetBoyHead headAObject = new MidgetBoyHead(pX, pY, mbHeadTTR.getWidth(), (mbHeadTTR.getHeight() * conversion), mbHeadTTR, 0);

        // Helmet for each kid type:
        float angle = 0;
        // Helmet offsets are relative to the head, since the helmet is attached as its child;
        // KID_3 and KID_4 keep angle 0, and any other type falls back to the KID_1 helmet.
        int ID_HELMET;
        float pXhelmet, pYhelmet;
        switch (typeKid) {
            case KID_1:
                ID_HELMET = GameTextureSet1.CASCO1_ID;
                pXhelmet = -3;
                pYhelmet = -1;
                angle = 5;
                break;

            case KID_2:
                ID_HELMET = GameTextureSet1.CASCO2_ID;
                pXhelmet = -2.5f;
                pYhelmet = -7;
                angle = 2.5f;
                break;

            case KID_3:
                ID_HELMET = GameTextureSet1.CASCO3_ID;
                pXhelmet = -2;
                pYhelmet = -11;
                break;

            case KID_4:
                ID_HELMET = GameTextureSet1.CASCO4_ID;
                pXhelmet = -3;
                pYhelmet = -27;
                break;
            default:
                ID_HELMET = GameTextureSet1.CASCO1_ID;
                pXhelmet = -3;
                pYhelmet = -1;
                angle = 5;
                break;
        }

        TexturePackManager tP = TexturePackManager.getInstance();
        ITextureRegion helmetTR = tP.getTextureRegion(GameTextureSet1.class, ID_HELMET);
        HKSprite helmet = new HKSprite(0, 0, helmetTR);
        helmet.setPosition(pXhelmet, pYhelmet);
        helmet.setRotation(angle);
        // The helmet stays hidden here; activateHelmets later calls activateHelmet on each head.
        helmet.setVisible(false);
        headAObject.setHelmet(helmet);
        headAObject.attachChild(helmet);

        // The circle body takes its size from the head while it is still at 75% height. Bullet
        // mode turns on Box2D continuous collision for this fast body. The body starts asleep and
        // inactive, so it takes no part in the simulation until activated.
        Body headB2dbody_moving = PhysicsFactory.createCircleBody(this.physicsWorld, headAObject, BodyDef.BodyType.DynamicBody, MIDGETBOY_FIXTURE_DEF);
        headB2dbody_moving.setBullet(true);
        headB2dbody_moving.setUserData(headAObject);
        headAObject.setB2Ddata(headB2dbody_moving);
        headB2dbody_moving.setAwake(false);
        headB2dbody_moving.setActive(false);

        // The connector copies both position and rotation from the body to the head sprite.
        this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(headAObject, headB2dbody_moving, true, true));
        // The sprite is drawn at full texture size from here on, while its physics circle keeps
        // the smaller size.
        headAObject.setWidth(mbHeadTTR.getWidth());
        headAObject.setHeight(mbHeadTTR.getHeight());

        // TORSO:
        float distanceX = (headAObject.getWidth() - mbBodyTTR.getWidth(0)) / 2;
        float extraDistance = 4;
        if (typeKid == MidgetBoyType.KID_4) extraDistance = 10;
        float distanceY = (headAObject.getHeight() - extraDistance);
        MidgetBoy torsoAObject = new MidgetBoy((pX + distanceX), (pY + distanceY), mbBodyTTR, areaShapes, CAMERA_WIDTH, resistance, headAObject, typeKid);
        headAObject.setMidgetBoyBody(torsoAObject);

        boolean isDynamicBody = true;
        // The torso body is created as dynamic and, like the head, uses continuous collision.
        Body torsoB2dbody_anchor = this.addBodyMb(torsoAObject, MIDGETBOY_FIXTURE_DEF, isDynamicBody);
        torsoAObject.setBody(torsoB2dbody_anchor);
        torsoB2dbody_anchor.setBullet(true);

        torsoAObject.setHeadPhysics(headB2dbody_moving);
        // Joints for flexibility :
        RevoluteJointDef jointDef = new RevoluteJointDef();
        // The pivot sits 0.75 physics units below the torso center in y; collideConnected keeps
        // head and torso colliding with each other.
        jointDef.initialize(torsoB2dbody_anchor, headB2dbody_moving, new Vector2(torsoB2dbody_anchor.getWorldCenter().x, torsoB2dbody_anchor.getWorldCenter().y - 0.75f));
        jointDef.collideConnected = true;
        this.physicsWorld.createJoint(jointDef);

        // Two springs run from 1 unit either side of the torso center to 5 units either side of
        // the head center, pulling on the head from both sides. At 1.5 Hz with zero damping the
        // joints themselves do not slow the head's wobble.
        DistanceJointDef jointDefLeft = new DistanceJointDef();
        Vector2 anchorV = new Vector2(torsoB2dbody_anchor.getWorldCenter().x - 1, torsoB2dbody_anchor.getWorldCenter().y);
        Vector2 movingV = new Vector2(headB2dbody_moving.getWorldCenter().x - 5f, headB2dbody_moving.getWorldCenter().y);
        jointDefLeft.initialize(torsoB2dbody_anchor, headB2dbody_moving, anchorV, movingV);
        jointDefLeft.frequencyHz = 1.5f;
        jointDefLeft.dampingRatio = 0.0f;
        jointDefLeft.collideConnected = true;

        DistanceJointDef jointDefRight = new DistanceJointDef();
        Vector2 anchorV1 = new Vector2(torsoB2dbody_anchor.getWorldCenter().x + 1, torsoB2dbody_anchor.getWorldCenter().y);
        Vector2 movingV1 = new Vector2(headB2dbody_moving.getWorldCenter().x + 5f, headB2dbody_moving.getWorldCenter().y);
        jointDefRight.initialize(torsoB2dbody_anchor, headB2dbody_moving, anchorV1, movingV1);
        jointDefRight.frequencyHz = 1.5f;
        jointDefRight.dampingRatio = 0.0f;
        jointDefRight.collideConnected = true;

        this.physicsWorld.createJoint(jointDefLeft);
        this.physicsWorld.createJoint(jointDefRight);

        // Only the head is attached to the layer here.
        this.layer.attachChild(headAObject);

        //        Health indicator:
        ITextureRegion tRhealthMask = tP.getTextureRegion(GameTextureSet1.class, GameTextureSet1.HEALTHINDICATORMASK_ID);
        ITextureRegion tRheart = tP.getTextureRegion(GameTextureSet1.class, GameTextureSet1.HEART_ID);
        // The bar starts full at resistance points, is placed at 0,0 on the layer, and is handed
        // to the torso.
        HealthBarMidgetBoy healthBar = new HealthBarMidgetBoy(tRhealthMask, tRheart, resistance);
        healthBar.setPoints(resistance);
        healthBar.attachToScene(this.layer, 0, 0);
        torsoAObject.setHealthIndicator(healthBar);
    }

    public void setEndingGame(boolean isHappy) {
        // Forwarded to every launcher control.
        for (JumperLauncherMBoysControl mbManager : this.GROUP_MANAGERS.values()) {
            mbManager.setEndingGame(isHappy);
        }
    }

    public void setSecondsElapsed(float secondsElapsed) {
        // Forwarded to every launcher control.
        for (JumperLauncherMBoysControl mbManager : this.GROUP_MANAGERS.values()) {
            mbManager.setSecondsElapsed(secondsElapsed);
        }
    }

    public boolean isGameLostForTime() {
        // True only after the callback set FINISHED and before update meets an unlaunched or
        // moving kid again.
        return this.stateTimer == StatesTimerLost.FINISHED;
    }

    public boolean isGameLostForMb() {
        // Also true before any kid has been added.
        return this.group.isEmpty();
    }

    public void printMidgetBoysStates() {
        Log.v("Debugging", "*****Begin printing states******");
        for (int i = 0; i < this.group.size(); i++) {
            MidgetBoy mBa = this.group.get(i);

            Log.v("Debugging", "* pX: " + (int) mBa.getX() + " S: " + mBa.getStateMBoy() + " a:" + mBa.getRotation());
        }
        Log.v("Debugging", "-----Finalize printing states------");

    }

    public boolean isAreaLaunchersActionDown() {
        boolean isDown = false;
        for (JumperLauncherMBoysControl mbManager : this.GROUP_MANAGERS.values()) {
            // Stops at the first control reporting a touch down in its launcher area.
            if (mbManager.isActionDownAreaLauncher()) {
                isDown = true;
                break;
            }
        }

        return isDown;
    }
 @SuppressLint("InlinedApi") public void activateHelmets() {
        // Goes over GROUP_INIT rather than group, so kids already removed from play still get the
        // helmet and sparkles.
        for (MidgetBoy mB : this.GROUP_INIT) {
            MidgetBoyHead head = mB.getHead();
            head.activateHelmet();

            // The emitter sits 35% of the head width left and 50% of its height up: a 40x40 head
            // at (100,200) emits from (86,180).
            float pX = head.getX() - (head.getWidthScaled() * 0.35f);
            float pY = head.getY() - (head.getHeightScaled() * 0.50f);
            ITextureRegion pTextureRegion = TexturePackManager.getInstance().getTextureRegion(GameTextureSet1.class, GameTextureSet1.SHINE_TROPHY_ID);
            PointParticleEmitter particleEmitter = new PointParticleEmitter(pX, pY);
            // Spawns at a fixed 100 particles per second with at most 7 alive at once.
            SpriteParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, 100, 100, 7, pTextureRegion, HeadyKidzActivity.VERTEX_BUFFER_OM) {
                int time = 0;

                @Override protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    // time counts frames, not seconds; spawning stops after 101 frames, but the
                    // system stays attached to the layer.
                    this.time++;
                    if (this.time > 100) {
                        this.setParticlesSpawnEnabled(false);

                    }
                }
            };
            this.layer.attachChild(particleSystem);

            // Init Particle System:
            particleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.85f, 1.0f));
            // Source-alpha with one as destination blends additively, brightening what lies
            // behind.
            particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL11.GL_SRC_ALPHA, GL11.GL_ONE));
            float vel = 40;
            // Each velocity axis is picked at random in the range -40 to 40.
            particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-vel, vel, -vel, vel));
            particleSystem.addParticleInitializer(new GravityParticleInitializer<Sprite>());
            particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
            // Each particle expires 3 seconds after it spawns.
            particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(3));
            // Change Particle System:
            particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.5f, 3.0f, 0.75f, 0f));
            particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0.25f, 0.5f, 1f, 1f, 1f, 1f, 0.8f, 0));
        }
    }

    /**************************
     * Timer methods
     ***************************/
    private void setTimerToLost() {
        // Unregistering before the reset and re-register restarts the five-second count from zero
        // and keeps the handler registered at most once.
        this.gameManager.getMainScene().unregisterUpdateHandler(this.timerHandler);
        this.timerHandler.reset();
        this.gameManager.getMainScene().registerUpdateHandler(this.timerHandler);
    }

    private void initTimerHandler(float time) {
        this.timerHandler = new TimerHandler(time, new ITimerCallback() {
            @Override public void onTimePassed(TimerHandler pTimerHandler) {
                // The handler removes itself, so each setTimerToLost call gives at most one check.
                MidgetBoysManager.this.gameManager.getMainScene().unregisterUpdateHandler(pTimerHandler);
                boolean isLost;
                // If update has meanwhile reset the state to NO_SETTED, the callback does nothing.
                if (MidgetBoysManager.this.stateTimer != StatesTimerLost.NO_SETTED) {
                    isLost = true;
                    Iterator<MidgetBoy> it = MidgetBoysManager.this.group.iterator();
                    // The loop ends at the first kid that is unlaunched or moving; isLost stays
                    // true only if every kid is launched and at rest, or the group is empty.
                    while (it.hasNext() && isLost) {
                        MidgetBoy mB = it.next();
                        boolean calm = Math.abs(mB.getLinearVelocity().y) <= 0.1f && Math.abs(mB.getLinearVelocity().x) <= 0.1f;
                        if (mB.isLaunched() && calm) {
                            isLost = true;
                        } else {
                            isLost = false;
                        }
                    }
                    if (isLost || MidgetBoysManager.this.group.isEmpty()) {
                        MidgetBoysManager.this.stateTimer = StatesTimerLost.FINISHED;
                    }
                }
            }
        });
    }


}
