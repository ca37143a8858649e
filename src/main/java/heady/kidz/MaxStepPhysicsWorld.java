/*
 * Runs a Box2D physics world whose step never exceeds a fixed length. A long frame therefore
 * advances the simulation by one capped step, and the extra time is dropped. Example: at 60 steps
 * per second the cap is 1/60 ≈ 0.0167 s. A 0.05 s frame steps 0.0167 s, while a 0.01 s frame steps
 * its full 0.01 s.
 */
package heady.kidz;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class MaxStepPhysicsWorld extends PhysicsWorld {
    // ===========================================================
    // Constants
    // ===========================================================
    public static final int STEPSPERSECOND_DEFAULT = 60;

    // ===========================================================
    // Fields
    // ===========================================================

    private final float mStepLength;

    // ===========================================================
    // Constructors
    // ===========================================================

    public MaxStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
        super(pGravity, pAllowSleep);

        // Passing 0 steps per second gives an infinite length, so every frame would step its full
        // elapsed time.
        this.mStepLength = 1.0f / pStepsPerSecond;
    }

    public MaxStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
        super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);

        this.mStepLength = 1.0f / pStepsPerSecond;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        // Queued runnables run before the step, so bodies they add or change take part in it.
        this.mRunnableHandler.onUpdate(pSecondsElapsed);
        float mStepLengthNew = pSecondsElapsed;
        // Uses the shorter of the frame time and the cap. A frame exactly equal to the cap steps
        // the cap.
        if (pSecondsElapsed >= mStepLength)
        	mStepLengthNew = mStepLength;
        this.mWorld.step(mStepLengthNew, this.mVelocityIterations, this.mPositionIterations);
        // Connectors sync the attached entities after the step, but receive the full, uncapped
        // frame time.
        this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
    }
}
