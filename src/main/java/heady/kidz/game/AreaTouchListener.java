/*
 * Routes touches on scene areas to launchers, to a scene-wide rectangle or to HUD buttons, and
 * switches scene scrolling on MainGameScene on and off to match. A down on a launcher area makes
 * that launcher the active one and, when the down hit its init area, turns scrolling off. Later
 * moves and ups go to the active launcher even when they land on the rectangle, and an up or
 * outside clears it and turns scrolling back on. The singleton must exist before MainGameScene is
 * built, because that constructor registers getInstace(), and it returns false for every touch
 * until setMainGameScene is called.
 */
package heady.kidz.game;

import android.util.Log;

import heady.kidz.game.HUD.Button;
import heady.kidz.game.jumper_launcher.AreaLauncher;
import heady.kidz.game.jumper_launcher.AreaLauncherInit;
import heady.kidz.util.GLES2.HKRectangle;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class AreaTouchListener implements IOnAreaTouchListener {

	private MainGameScene mainGameScene;
	private static AreaTouchListener instance;

	/**
	 * Launcher that took the current gesture's down; kept until up or outside so the drag keeps
	 * reaching it after the finger leaves its area.
	 */
	private AreaLauncher areaLauncherActive;

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		boolean touchDown = false;

		if (mainGameScene != null) {
			try {
				if (pTouchArea instanceof AreaLauncherInit) {
					final AreaLauncher areaLauncher = ((AreaLauncherInit) pTouchArea)
							.getAreaLauncher();
					// Both the touched launcher and the active one get the position, so the active
					// launcher follows the finger even when another launcher's area is hit.
					areaLauncher.setPosTouchTemp(pTouchAreaLocalX,
							pTouchAreaLocalY);

					if (areaLauncherActive != null) {
						areaLauncherActive.setPosTouchTemp(pTouchAreaLocalX,
								pTouchAreaLocalY);
					}

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:

						// Only the first down claims ownership; a down on a second launcher while
						// one is active leaves the active one in place.
						if (areaLauncherActive == null) {
							areaLauncher.actionDown();
							areaLauncherActive = areaLauncher;
						}
						// Checked on the touched launcher whether or not it became active; when
						// true the drag anchor is cleared and scrolling is turned off so the scene
						// stays still during a launch.
						if (areaLauncher.isActionDownInitArea()) {
							mainGameScene.returnToBasePoint();
							mainGameScene.activateTouchEvent(false);
						}
						break;
					case TouchEvent.ACTION_MOVE:

						if (areaLauncherActive != null) {
							areaLauncherActive.actionMove();
						}

						break;
					case TouchEvent.ACTION_OUTSIDE:
					case TouchEvent.ACTION_UP:

						if (areaLauncherActive != null) {
							areaLauncherActive.actionUp();
						}

						areaLauncherActive = null;

						// The scene is released
						mainGameScene.returnToBasePoint();
						mainGameScene.activateTouchEvent(true);
						break;
					}
					touchDown = true;
				} else if (pTouchArea instanceof HKRectangle) {

					if (areaLauncherActive != null) {
						areaLauncherActive.setPosTouchTemp(pTouchAreaLocalX,
								pTouchAreaLocalY);
					}

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_MOVE:

						if (areaLauncherActive != null) {
							areaLauncherActive.actionMove();
						}
						break;

					case TouchEvent.ACTION_OUTSIDE:
					case TouchEvent.ACTION_UP:

						if (areaLauncherActive != null) {
							areaLauncherActive.actionUp();
						}

						areaLauncherActive = null;
						mainGameScene.returnToBasePoint();
						mainGameScene.activateTouchEvent(true);
						break;
					}
					touchDown = true;
				} else if (pTouchArea instanceof Button) {
					final Button button = (Button) pTouchArea;
					button.actionOverOnAreaTouched(pSceneTouchEvent.getAction());
					touchDown = true;
				}
			} catch (final Exception e) {
				Log.e("Exception", "Exception catched from AreaLauncher: " + e);
			}
		}

		return touchDown;
	}

	/**
	 * Null until createInstace runs and again after destroyInstance.
	 */
	public static AreaTouchListener getInstace() {
		return instance;
	}

	public static void destroyInstance() {
		instance = null;
	}

	public void setMainGameScene(final MainGameScene mainGameScene) {
		this.mainGameScene = mainGameScene;
	}

	/**
	 * Repeat calls keep the existing instance.
	 */
	public static void createInstace() {
		if (instance == null) {
			instance = new AreaTouchListener();
		}
	}
}
