/*
 * Switches the app between a menu and a game session, polling whichever one is active on a
 * repeating timer. The constructor loads the menu textures and those of the last selected world
 * and builds the menu, and init shows that menu after a short splash delay and starts the 0.025 s
 * update loop. Each update first checks the game for a return to the level menu or a next level,
 * then checks the menu for a game start or an exit request. Scene swaps run in one-shot timers on
 * the main scene. Once a game starts, the transitions keep at most one of the two managers set.
 */
package heady.kidz;

import android.app.Activity;
import android.view.KeyEvent;

import heady.kidz.game.AreaTouchListener;
import heady.kidz.game.GameManager;
import heady.kidz.game.HUD.story_sketch.SketchScene;
import heady.kidz.game.HUD.story_sketch.StateSketch;
import heady.kidz.game.interfaces.Updatable;
import heady.kidz.game.texture_managers.TextureManagerJumperLauncher;
import heady.kidz.game.texture_managers.TexturesManagerHUD;
import heady.kidz.menu.MenuManager;
import heady.kidz.menu.world.WorldInfoPreferences;
import heady.kidz.menu.world.WorldSelector;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;
import heady.kidz.util.commands.CommandActionModifierListener;
import heady.kidz.util.helmet.HelmetCounter;
import heady.kidz.util.textures.TexturePackerLoader;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;

public class MainController implements Updatable {
	/**
	 * Read from preferences once in the constructor and used only for the first game texture load.
	 */
	private final int WORLD_ID;
	private Engine engine;
	/**
	 * Seconds before the menu scene is attached.
	 */
	private static final float TIME_SPLASH_SCREEN = 0.1f;
	/**
	 * Highest level of a world. Asking for the next level past it ends the world instead.
	 */
	private static final int LIMIT_LEVELS_PER_WORLD = 25;
	// ---------- primary variables -----------------// 
	private Activity mainActivity;
	private MenuManager menuManager;
	private GameManager gameManager;
	// ---------- secondary variables -----------------// 
	private Camera camera;
	private Scene mainScene;
	private TextureManager textureManagerEngine;
	private FontManager fontManagerEngine;
	
	/**
	 * Handed to every new GameManager. It also supplies the engine.
	 */
	private final LitleDataPackage DATA_PACKAGE;
	
	public MainController(final Activity pMainActivity, final Scene pScene, final Camera pCamera, 
			final TextureManager pTextureManagerEngine, final FontManager pFontManagerEngine,
			final LitleDataPackage pDataPackage) {
		DATA_PACKAGE = pDataPackage;
		engine = pDataPackage.getEngine();
		mainActivity = pMainActivity;
		camera = pCamera;
		mainScene = pScene;
		textureManagerEngine = pTextureManagerEngine;
		fontManagerEngine = pFontManagerEngine;
		mainScene.setColor(0.0f, 1f, 0.0f);
		// Loaders are called with true here. The transitions below call them with false for the
		// world or screen they leave.
		TexturePackerLoader.loadMenu(true);
		WORLD_ID = WorldInfoPreferences.getLastWorldSelected();
		TexturePackerLoader.loadGame(WORLD_ID, true);
		TexturePackerLoader.loadGameBasic(true);
		menuManager = new MenuManager(mainActivity, camera, pTextureManagerEngine, pFontManagerEngine);
	}

	public void init() {
		mainScene.registerUpdateHandler(new TimerHandler(TIME_SPLASH_SCREEN, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Removes the handler from the scene so the callback is not kept in the scene's
				// handler list.
				mainScene.unregisterUpdateHandler(pTimerHandler);
				mainScene.setChildScene(menuManager.getScene());
				AudioBoxManager.playMusic(Track.MAIN_THEME, 0.5f);
			}
		}));
		// updates the game thread
		float updateTime = 0.025f;
		// Registered on the engine rather than on the main scene, so it keeps firing whichever
		// child scene is shown.
		engine.registerUpdateHandler(new TimerHandler(updateTime, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				try {
					MainController.this.update();
				} catch (IndexOutOfBoundsException e) {
				} catch (NullPointerException e) {
				}
			}
		}));
	}

	public GameManager getGameManager() {
		return gameManager;
	}

	@Override
	public void update() {
		// A running game is checked before the menu.
		if (gameManager != null) {
			gameManager.update();
			if (gameManager.isReadyToReturnLMenu()) { // gives an option to go to
														// the level menu
				final int CURRENT_WORLD_ID = gameManager.getCurrentWorldID();
				// An empty HUD replaces the game's HUD so its controls disappear.
				camera.setHUD(new HUD());
				// Stripping the old game scene's touch areas, handlers and modifiers stops it from
				// reacting while it is still referenced as a child scene.
				gameManager.getMainScene().clearTouchAreas();
				gameManager.getMainScene().clearUpdateHandlers();
				gameManager.getMainScene().clearEntityModifiers();
				// From here until the menu is rebuilt, both managers are null. update does
				// nothing, and onKeyDown returns false.
				gameManager = null;
				// The 0.01 s timer moves the texture swap and menu creation into the scene's next
				// update pass instead of doing them inside this poll.
				mainScene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mainScene.unregisterUpdateHandler(pTimerHandler);
						TexturePackerLoader.loadGame(CURRENT_WORLD_ID, false);
						TexturePackerLoader.loadMenu(true);
						// Opens directly on the level list instead of the start screen.
						menuManager = new MenuManager(mainActivity, camera, textureManagerEngine, fontManagerEngine, MenuManager.MenuState.LEVEL_MENU);
						mainScene.setChildScene(menuManager.getScene());
						AudioBoxManager.playMusic(Track.MAIN_THEME, 0.25f);
					}
				}));
				return;
			} else if (gameManager.isReadyForNextLevel()) { // gives an option to go to the next level
				camera.setHUD(new HUD());
				gameManager.getMainScene().clearTouchAreas();
				gameManager.getMainScene().clearUpdateHandlers();
				gameManager.getMainScene().clearEntityModifiers();
				// Example: after level 24 the value is 25, which is allowed, so the next level is
				// built. After level 25 it is 26, which is over the limit, so the world's END
				// sketch plays.
				final int LEVEL_ID = gameManager.getCurrentLevelID() + 1;
				final int WORLD_ID = gameManager.getCurrentWorldID();
				if (LEVEL_ID <= LIMIT_LEVELS_PER_WORLD) {
					mainScene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							mainScene.unregisterUpdateHandler(pTimerHandler);
							// The old gameManager is replaced only when this timer fires.
							gameManager = new GameManager(DATA_PACKAGE, WORLD_ID, LEVEL_ID, true);
							mainScene.setChildScene(gameManager.getMainScene());
						}
					}));
				} else {
					TexturePackerLoader.loadGame(WORLD_ID, false);
					TexturePackerLoader.loadSketch(WORLD_ID, true);
					gameManager = null;
					CommandActionModifierListener actionModList = new CommandActionModifierListener() {
						@Override
						public void actionWhenIsFinished() {
							mainScene.clearChildScene();
							TexturePackerLoader.loadSketch(WORLD_ID, false);
							TexturePackerLoader.loadMenu(true);
							// Advances the stored world for every world below TOTAL_WORLDS. The
							// last world keeps its own id.
							if (WORLD_ID < WorldSelector.TOTAL_WORLDS) WorldInfoPreferences.setLastWorldSelected(WORLD_ID + 1);
							else WorldInfoPreferences.setLastWorldSelected(WORLD_ID);
							menuManager = new MenuManager(mainActivity, camera, textureManagerEngine, fontManagerEngine, MenuManager.MenuState.UNLOCK_NEW_WORLD);
							mainScene.setChildScene(menuManager.getScene());
							AudioBoxManager.playMusic(Track.MAIN_THEME, 0.25f);
						}	
					};
					// While this sketch plays, both managers are null, so update does nothing
					// until the sketch calls actionWhenIsFinished.
					mainScene.setChildScene(new SketchScene(WORLD_ID, StateSketch.END, actionModList));
				}
				return;
			}
		}
		if (menuManager != null) {
			// A game start is checked before an exit request.
			if (menuManager.initGame()) {
				// Read before menuManager is nulled, because the listener below uses them later.
				final int WORLD_ID = menuManager.getWorldIdSelected();
				final int LEVEL_ID = menuManager.getLevelIdSelected();
				mainScene.clearChildScene();
				menuManager.getScene().clearTouchAreas();
				menuManager.getScene().clearUpdateHandlers();
				menuManager.getScene().clearEntityModifiers();
				menuManager = null;
				AudioBoxManager.stopMusic(Track.MAIN_THEME);
				TexturePackerLoader.loadGame(WORLD_ID, true);
				TexturePackerLoader.loadMenu(false);
				// Runs either when the BEGIN sketch finishes or directly for later levels. It
				// always unloads the world's sketch textures before building the game.
				final CommandActionModifierListener aLoadAtLevel = new CommandActionModifierListener() {
					@Override
					public void actionWhenIsFinished() {
						mainScene.registerUpdateHandler(new TimerHandler(0.01f,	new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								mainScene.unregisterUpdateHandler(pTimerHandler);
								mainScene.clearChildScene();
								TexturePackerLoader.loadSketch(WORLD_ID, false);
								gameManager = new GameManager(DATA_PACKAGE, WORLD_ID, LEVEL_ID, false);
								mainScene.setChildScene(gameManager.getMainScene());
							}
						}));
					}	
				};
				// the first level of a world starts with its story sketch
				if (LEVEL_ID == 1) {
					TexturePackerLoader.loadSketch(WORLD_ID, true);
					mainScene.setChildScene(new SketchScene(WORLD_ID, StateSketch.BEGIN, aLoadAtLevel));
				} else {
					// Levels other than 1 skip the sketch, but the game is still built on the next
					// timer pass.
					aLoadAtLevel.actionWhenIsFinished();
				}
			} else if (menuManager.finishGame()) {
				// Ends the process when the menu asks to finish.
				System.exit(1);
				mainActivity.finish();
			}
		}
	}

	/**
	 * Keys go to the game if one is running, otherwise to the menu. With neither, the key is
	 * reported as not handled.
	 */
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
	    if (gameManager != null) return gameManager.onKeyDown(pKeyCode, pEvent);
	    else if (menuManager != null) return menuManager.onKeyDown(pKeyCode, pEvent);
	    else return false;
	}
	
	/**
	 * Releases the static singletons of the game, the menu, touch handling and the HUD and
	 * jumper-launcher textures. It touches no controller instance.
	 */
	public static void destroy() {
		GameManager.destroyStaticSingletons();
		MenuManager.destroyStaticSingletons();
		AreaTouchListener.destroyInstance();
		TexturesManagerHUD.destroyInstance();
		TextureManagerJumperLauncher.destroyInstance();
	}
	
	/**
	 * Synchronized on the controller, like onResume.
	 */
	public synchronized void onPause() {
		AudioBoxManager.onPause();
		if (gameManager!=null) gameManager.onPause();
	}

	/**
	 * Resumes only audio and helmet-counter subscribers. The game manager gets no matching resume
	 * call here.
	 */
	public synchronized void onResume() {
		AudioBoxManager.onResume();
		HelmetCounter.updateSubscribers();
	}
}
