/*
 * Vertically scrolling camera scene. While scrolling is on, drags move the scene's Y within
 * clamped bounds, and a release starts a fling force that decays on each update. While it is off,
 * touches go straight to the superclass for area handling. After a drag, update eases any
 * overshoot back inside the bounds. Scene width and height are static and must be set before
 * setRegisterTouchArea or any positioning, and the position is mirrored to the animated
 * background.
 */
package heady.kidz.game;

import android.view.MotionEvent;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.game.interfaces.Updatable;
import heady.kidz.game.scenario.AnimatedBackground;
import heady.kidz.util.GLES2.HKRectangle;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class MainGameScene extends CameraScene implements Updatable {

	private final SuperHUD HUD;
	/**
	 * Overshoot margin: the scene may be dragged up to 30 pixels beyond either edge before it
	 * eases back.
	 */
	private final float EXTRA_SPACE_SCENE;
	private Scene largeScene;
	private AnimatedBackground background;

	private volatile boolean sceneCanBeMoved;

	private long lastTimeDown;
	/**
	 * Y of the last drag sample, or -1 when no drag is in progress; -1 also makes update ease the
	 * scene back and makes moves be ignored.
	 */
	private volatile float pYregInit;
	private volatile float pYinit;

	/**
	 * Fling strength set on release; each update moves the scene by force/4 pixels and lowers
	 * force by 1.
	 */
	private float force;
	private boolean positiveDir;

	private static float SCENE_WIDTH;
	private static float SCENE_HEIGHT;

	public MainGameScene(final Camera CAMERA) {
		super.setCamera(CAMERA);
		HUD = new SuperHUD();
		CAMERA.setHUD(HUD);

		EXTRA_SPACE_SCENE = 30;

		setBackgroundEnabled(false);
		setOnAreaTouchListener(AreaTouchListener.getInstace());
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		super.setPosition(pX, pY);

		if (background != null) {
			background.setRelativePosition(pX, pY);
		}
	}

	@Override
	public void update() {
		background.update();

		// With force 20 the scene moves 5, 4.75, ... 0.25 pixels, 52.5 in total, unless a clamp
		// stops it early by zeroing force.
		if (force > 0) {
			float degrad = force / 4;
			float pYscene = getY();
			degrad = positiveDir ? degrad : -degrad;

			pYscene += degrad;
			// HEIGHT is the lowest resting Y, negative when the scene is taller than the camera; a
			// camera 800 high and a scene 2000 high give -1200, and with overshoot Y is clamped to
			// [-1230, 30].
			final float HEIGHT = HeadyKidzActivity.CAMERA_HEIGHT - getHeight();

			--force;

			if (pYscene < (HEIGHT - EXTRA_SPACE_SCENE)) {
				pYscene = HEIGHT - EXTRA_SPACE_SCENE;
				force = 0;
			}
			if (pYscene > EXTRA_SPACE_SCENE) {
				pYscene = EXTRA_SPACE_SCENE;
				force = 0;
			}

			setPosition(0, pYscene);
		}

		// Between drags, the scene moves 2 pixels per update back into [HEIGHT, 0] and snaps to
		// the bound if it passes it.
		if (pYregInit < 0) {
			final float HEIGHT = HeadyKidzActivity.CAMERA_HEIGHT - getHeight();
			final float POS_Y = getY();

			if (POS_Y < HEIGHT) {
				setPosition(0, POS_Y + 2);

				if (getY() > HEIGHT) {
					setPosition(0, HEIGHT);
				}
			}

			if (POS_Y > 0) {
				setPosition(0, POS_Y - 2);
				if (getY() < 0) {
					setPosition(0, 0);
				}
			}

		}
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		boolean result = false;

		// Scrolling off: no drag or fling handling, so launcher drags do not move the scene.
		if (!sceneCanBeMoved) {
			result = super.onSceneTouchEvent(pSceneTouchEvent);
		} else {

			final MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();

			if (pSceneTouchEvent.isActionDown()) {
				// A down records the start Y and time and cancels any fling still running.
				pYinit = pYregInit = pSceneTouchEvent.getY();
				lastTimeDown = motionEvent.getEventTime();
				force = 0;
			}
			if (pSceneTouchEvent.isActionMove()) {

				// Moves with no live anchor return false without reaching the superclass, until
				// the next down sets one.
				if (pYregInit < 0) {
					return result;
				}

				// The difference is taken from the previous sample, not from the start, so each
				// move adds only its own step.
				final float pYdif = pSceneTouchEvent.getY() - pYregInit;

				positiveDir = pYdif > 0;

				float pYscene = getY() + pYdif;

				final float HEIGHT = HeadyKidzActivity.CAMERA_HEIGHT - getHeight();

				if (pYscene < (HEIGHT - EXTRA_SPACE_SCENE)) {
					pYscene = HEIGHT - EXTRA_SPACE_SCENE;
				}
				if (pYscene > EXTRA_SPACE_SCENE) {
					pYscene = EXTRA_SPACE_SCENE;
				}

				setPosition(0, pYscene);

				pYregInit = pSceneTouchEvent.getY();
			}
			if (pSceneTouchEvent.isActionUp()) {

				final float limit = .25f;

				// factor is 200 divided by the gesture's milliseconds; 300 pixels in 200 ms gives
				// 300 * 0.25 * 1 = 75, and any force under 18 is dropped so slow releases don't
				// drift.
				float factor = 200f
						/ (motionEvent.getEventTime() - lastTimeDown);

				force = Math.abs(pSceneTouchEvent.getY() - pYinit) * limit
						* factor;

				force = (force < 18) ? 0 : force;
				// Ending the drag lets update start easing the scene back.
				pYregInit = pYinit = -1;
			}
			// Events still go to the superclass after scroll handling so touch areas receive them.
			result = super.onSceneTouchEvent(pSceneTouchEvent);
		}
		return result;
	}

	public void setLargeScene(final Scene largeScene) {
		this.largeScene = largeScene;
	}

	public void activateTouchEvent(final boolean activate) {
		sceneCanBeMoved = activate;
	}

	public void attachChildToHUD(final IEntity pEntity) {
		HUD.attachChild(pEntity);
	}

	/**
	 * Adds a rectangle over the whole scene so touches on empty space still reach the area
	 * listener; it uses the static size, so setWidth and setHeight must run first.
	 */
	public void setRegisterTouchArea() {
		final HKRectangle sceneTouch = new HKRectangle(0, 0, SCENE_WIDTH,
				SCENE_HEIGHT);
		registerTouchArea(sceneTouch);
	}

	public SuperHUD getHUD() {
		return HUD;
	}

	public void resetGame() {
		// Aligns the scene's bottom with the camera's bottom.
		setPosition(0, HeadyKidzActivity.CAMERA_HEIGHT - getHeight());
	}

	public void setMoveModifier(final float durationDelay,
			final float durationMove) {

		// After the delay, moves the scene from Y 0 down to the bottom-aligned position.
		registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(durationDelay), new MoveModifier(
						durationMove, 0, 0, 0, HeadyKidzActivity.CAMERA_HEIGHT - getHeight())));
	}

	/**
	 * HUD that re-sorts its children after each attach, so z-order holds without sorting by hand.
	 */
	private class SuperHUD extends HUD {

		public SuperHUD() {
		}

		@Override
		public void attachChild(final IEntity pEntity) throws IllegalStateException {
			super.attachChild(pEntity);
			sortChildren();
		}
	}

	/**
	 * Static, so every instance shares one size.
	 */
	public static float getHeight() {
		return SCENE_HEIGHT;
	}

	public static void setHeight(final float height) {
		SCENE_HEIGHT = height;
	}

	public static float getWidth() {
		return SCENE_WIDTH;
	}

	public static void setWidth(final float width) {
		SCENE_WIDTH = width;
	}

	/**
	 * Clears the drag anchor, which ignores further moves and lets update ease the scene back.
	 */
	public void returnToBasePoint() {
		pYregInit = -1;
	}

	public void setAnimatedBackground(final AnimatedBackground background) {
		setBackground(background.getSpriteBackground());
		setBackgroundEnabled(true);
		this.background = background;

		// Each call adds another one-second repeating handler that runs the background command
		// animation's finish action.
		registerUpdateHandler(new TimerHandler(1.0f, true,
				new ITimerCallback() {
					@Override
					public void
							onTimePassed(final TimerHandler pTimerHandler) {
						background.getCommandAnimation().actionWhenIsFinished();
					}

				}));
	}

	public void setInitialPosition() {
		setPosition(0, HeadyKidzActivity.CAMERA_HEIGHT - getHeight());
	}
}
