/*
 * Boots the game on AndEngine: it sizes a 480×800 portrait camera, shows a splash image, then on
 * the first engine update builds the game's singletons and hands the splash scene to a
 * MainController. The engine calls onCreateEngineOptions, onCreateResources, onCreateScene and
 * onPopulateScene in that order. The public static fields filled along the way (display size,
 * texture limit, managers, camera, layout params) are shared with the rest of the program and stay
 * null or zero until their step runs. Lifecycle callbacks forward pause, resume and key presses to
 * the controller once it exists, send analytics events, and release the singletons in onDestroy.
 */
package heady.kidz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import heady.kidz.game.AreaTouchListener;
import heady.kidz.menu.level.LevelFontManager;
import heady.kidz.menu.util.MenuFontManager;
import heady.kidz.util.activerecord.ActiveRecordPreferences;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.billing.Billing;
import heady.kidz.util.font.AutomaticFontManager;
import heady.kidz.util.shaders.VertexShader;
import heady.kidz.util.textures.TexturePackManager;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Main class of the project, this sets up everything.
 */
@SuppressLint("InlinedApi")
public class HeadyKidzActivity extends BaseGameActivity {
	
	/*******************************************************************************
	* This are all the constants and variable to be used as singleton, contexts    *
	* or external storage. They can be accessed from anywhere as they are public.  *
	*******************************************************************************/
	
	public final static int CAMERA_WIDTH = 480, CAMERA_HEIGHT = 800;
	
	public final static boolean USE_EXTERNAL_STORAGE = false;
	
	/**
	 * Filled in onCreateResources and null before that, so any code reading these statics must run
	 * after resources are created.
	 */
	public static VertexBufferObjectManager VERTEX_BUFFER_OM;
	
	public static Camera CAMERA;
	
	public static AssetManager ASSET_MANAGER;
	
	public static TextureManager TEXTURE_MANAGER;
	
	/**
	 * Set in onSetContentView to the render surface's layout params, with its gravity forced to
	 * top centre.
	 */
	public static FrameLayout.LayoutParams LAYOUT_PARAMS;
	
	/**
	 * Raw display size in pixels, read in onCreateEngineOptions. AndEngine calls that before
	 * onSetContentView, which sizes the outer frame from these values.
	 */
	public static int WIDTH_RESOLUTION;
	
	public static int HEIGHT_RESOLUTION;
	
	/**
	 * The device's GL_MAX_TEXTURE_SIZE, or 1024 (512 * 2) when the query in onCreateResources
	 * throws.
	 */
	public static int MAX_TEXTURE_SIZE;
	
	/*******************************************************************************
	* Switch for the level editor mode. Keep it false unless the level editor      *
	* is being tested.                                                             *
	*******************************************************************************/
	
	public static final boolean MODE_LEVEL_EDIT = false;
	
	/*******************************************************************************
	* initTime is used to report the total time elapsed when the activity stops.   *
	* mainController stays null until all the resources are loaded.                *
	*******************************************************************************/
	
	private long initTime;
	
	private MainController mainController;
	
	/**
	 * Only when this is true does onSetContentView create Publicity inside the outer frame.
	 */
	private boolean publicityEnable = false;
	
	/**
	 * The atlas is 480×800, the camera size, and holds splash.png at its origin; the region is
	 * what the splash sprite draws.
	 */
	private BitmapTextureAtlas splashTextureAtlas;
	private ITextureRegion splashTextureRegion;
	
	/*******************************************************************************
	 * The engine options of the program				                               *
	 ******************************************************************************/
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		// Reads the real screen size from the window manager; it sizes the outer FrameLayout, not
		// the camera.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager;
		windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		
		WIDTH_RESOLUTION = displayMetrics.widthPixels;
		HEIGHT_RESOLUTION = displayMetrics.heightPixels;
		
		// The camera always covers the fixed 480×800 virtual area, whatever the device resolution.
		final Camera pCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		// Fullscreen, portrait following the sensor. RatioResolutionPolicy keeps the 480:800
		// aspect, so on a screen of another ratio the surface is letterboxed instead of stretched.
		final EngineOptions engineOptions = new EngineOptions(
												    true, ScreenOrientation.PORTRAIT_SENSOR, 
												    new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), 
												    pCamera);
		
		engineOptions.getRenderOptions().setDithering(true);
		
		// Both flags are set before the engine is built, so that the engine creates the music and
		// sound managers that loadResources hands to AudioBoxManager.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		
		return engineOptions;
		
	}
	
	/*******************************************************************************
	 * Here all the resources are created, for now is just the splash for the game *
	 ******************************************************************************/
	
	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		
		try {
			
			// GLES20 writes the limit into a one-element array at offset 0.
			int[] maxTextureSize = new int[1];
			GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
			MAX_TEXTURE_SIZE = maxTextureSize[0];
		} catch (Exception x) {
		// in case there is an error we'll ASSUME the hardware is a mid range phone
			MAX_TEXTURE_SIZE = 512 * 2;
		}
		
		// Published as statics so classes without an activity reference, such as
		// LoadingAnimationScene, can reach them.
		VERTEX_BUFFER_OM = getVertexBufferObjectManager();

		CAMERA = getEngine().getCamera();
		
		ASSET_MANAGER = getAssets();
		
		TEXTURE_MANAGER = getTextureManager();
		
		// The base path is global to the factory, so splash.png is read from the assets folder
		// gfx/game/, and later createFromAsset calls share this prefix unless they reset it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		
		splashTextureAtlas = new BitmapTextureAtlas(getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.DEFAULT);
		splashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.splashTextureAtlas, this, "splash.png", 0, 0);
		splashTextureAtlas.load();
		
		// Signals the engine that it may move on to onCreateScene; the rest of the resources load
		// later, behind the splash.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
		
	}
	
	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// FPSLogger periodically logs the frame rate, and the splash scene becomes the engine's
		// first scene.
		mEngine.registerUpdateHandler(new FPSLogger());
		pOnCreateSceneCallback.onCreateSceneFinished(this.initSplashScene());
	}

	/*******************************************************************************
	 * The main game of the project, here everything is loaded once the splash is  *
	 * shown, and then the MainController is started                               *
	 ******************************************************************************/
	
	@Override
	public void onPopulateScene(final Scene mainScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
				
		// Heavy loading is deferred to a 0.01 s timer, so this callback returns at once and the
		// splash gets drawn first. mainScene is the splash scene the engine passes in, and it
		// becomes the controller's scene.
		mEngine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Unregistering first makes the callback run only once.
				HeadyKidzActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);
				// Order matters here: the singletons and the shader must exist before
				// MainController is built, and init runs last, on the finished controller.
				loadResources();
				/*
				 * Creates the MainController for the main scene.
				 */
				HeadyKidzActivity.this.onLoadComplete(mainScene);
				/*
				 * The very start of the MainController which means everything is loaded 
				 * and ready at this point. 
				 */
				mainController.init();
			}
			
		}));
		
		// Reported as finished straight away; the real load happens later, on the update thread,
		// when the timer fires.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
				
	}
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		
		super.onCreate(pSavedInstanceState);
		
		// Runs after super.onCreate, by which time AndEngine has already called
		// onCreateEngineOptions and onSetContentView.
		ActiveRecordPreferences.setActivity(this);
		
		Billing.createInstance(this);
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getInstance().setContext(this);
		EasyTracker.getTracker().sendView();
		
		// Reset on every onStart, so the timing sent in onStop covers only the latest visible
		// period. For example, a start at 10 000 ms and a stop at 70 000 ms reports 60 000.
		initTime = System.currentTimeMillis();
	}

	@Override
	protected void onStop() {
		super.onStop();

		long timeElapsedFromInit = System.currentTimeMillis() - initTime;
		
		Tracker myTracker = EasyTracker.getTracker();
		
		myTracker.sendTiming("game_general", timeElapsedFromInit, "total_time_elapsed_since_game_init", null);
		
		EasyTracker.getInstance().activityStop(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Releases the static instances so that a new activity builds fresh ones.
		ActiveRecordPreferences.destroyInstance();
		MainController.destroy();
		TexturePackManager.destroyInstance();
		AudioBoxManager.destroyInstance();
		AutomaticFontManager.destroyInstance();
		VertexShader.destroyInstance();
		Billing.destroyInstance();
		Publicity.destroy();
		// The process is ended only when loading had finished and a controller exists; otherwise
		// the activity closes normally.
		if (mainController != null) {
			System.exit(0);
		}
		mainController = null;
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Billing gets the result first, and only when it reports the result as not its own does
		// the activity's default handling run.
		if (!Billing.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}
		
	/*******************************************************************************
	 * The method that loads all the resources like the sound, fonts and textures. *
	 * All the other method's are called from here to give an structure them       *
	 ******************************************************************************/
	
	private void loadResources() {
		
		// Fetches the engine's managers once and passes them to the singleton factories.
		final TextureManager textureManager = this.mEngine.getTextureManager();
		
		final FontManager fontManager = this.mEngine.getFontManager();
		
		final MusicManager musicManager = this.mEngine.getMusicManager();
		
		final SoundManager soundManager = this.mEngine.getSoundManager();
		
		final AssetManager assetManager = this.getAssets();
					
		// Here we create all the singletons
		createGameSingletons(this, assetManager, textureManager, fontManager, musicManager, soundManager);
		// Menu fonts must exist before LoadingAnimationScene.getInstance runs, since its
		// constructor reads a MenuFontManager font.
		createMenuSingletons(this, textureManager, fontManager);
		
		// Registers VertexShader with the engine's shader manager alongside its other shader
		// programs.
		getShaderProgramManager().loadShaderProgram(VertexShader.getInstance());
		
	}
	
	/*******************************************************************************
	 * All the singletons that manage the game                                     *
	 ******************************************************************************/
	
	private void createGameSingletons(final Context pContext, final AssetManager pAssetManager, 
								final TextureManager pTextureManager, final FontManager pFontManager,
								final MusicManager pMusicManager, final SoundManager pSoundManager) {
		
		// Each call builds a static instance from the engine's managers and the context.
		AudioBoxManager.createInstance(pSoundManager, pMusicManager, pContext);
		
		AreaTouchListener.createInstace();
		
		TexturePackManager.createInstance(pTextureManager, pAssetManager);	
		
		AutomaticFontManager.creatInstace(pContext, pTextureManager, pFontManager);
		
	}
	
	/*******************************************************************************
	 * The needed singletons to display information on the screen. These ones work *
	 * with the Activity                                                           *
	 ******************************************************************************/
	
	private void createMenuSingletons(final Activity pMainActivity, final TextureManager pTextureManager,
									  final FontManager pFontManager) {
		
		// Both font managers take the activity as their context.
		MenuFontManager.createInstance(pMainActivity, pTextureManager, pFontManager);
		
		LevelFontManager.createInstance(pMainActivity, pTextureManager, pFontManager);
		
	}
	
	/**
	 * Call to initialize the MainController
	 */
	
	public void onLoadComplete(final Scene mainScene) {
		
		// These are the same engine objects that onCreateResources stored in the statics.
		final TextureManager textureManager = this.mEngine.getTextureManager();
		final FontManager fontManager = this.mEngine.getFontManager();
		
		Camera camera = this.mEngine.getCamera();
		
		/*
		 * Instancing the MainController
		 */
		
		LitleDataPackage liteDataPackage = new LitleDataPackage(this.mEngine, this, CAMERA_HEIGHT, CAMERA_WIDTH, 80, 48, "Debugging");
		// The package receives the height 800 before the width 480, matching the constructor's
		// parameter order, plus 80 and 48 as its _P values and the tag "Debugging".
		mainController = new MainController(this, mainScene, camera, 
				textureManager, fontManager, liteDataPackage);	
		
	}
	
	/*******************************************************************************
	 * This handle the user action when a key is pressed, in this case the key     *
	 * reference is KEYCODE_BACK and the android menu                              *
	 ******************************************************************************/
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        // Only BACK or MENU presses on key-down go to the controller, and its return value says
        // whether it consumed them.
        if((pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) || (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN))
        {
        	// Before loading finishes mainController is null, so the call throws
        	// NullPointerException and the press falls back to the default handling; an NPE thrown
        	// inside the controller's handler takes the same path.
        	try {
        		return mainController.onKeyDown(pKeyCode, pEvent);
        	} catch (NullPointerException x) {
        		return super.onKeyDown(pKeyCode, pEvent);
        	}
        	
        }
        return super.onKeyDown(pKeyCode, pEvent);
    }
	
	/*******************************************************************************
	 * When the game is paused the MainController is paused and the event is       *
	 * tracked                                                                     *
	 ******************************************************************************/
	
	@Override
	protected synchronized void onPause() {
		// Null until the deferred load completes, so a pause before that only sends the analytics
		// event.
		if (mainController != null) {
			mainController.onPause();
		}
		
		Tracker myTracker = EasyTracker.getTracker();
		
		// Sends the event with value 1 before the superclass pauses the engine.
		myTracker.sendEvent("game_event", "on_pause", "game_paused", 1l);
		super.onPause();
	}
	
	/*******************************************************************************
	 * When the user is back at the game the MainController is resumed             *
	 ******************************************************************************/
	
	@Override
	protected synchronized void onResume() {
		
		// The superclass resumes first, then the controller if it exists.
		super.onResume();
		if (mainController != null) {
			mainController.onResume();
		}	
	}
	
	@Override
	protected void onSetContentView() {
		
		// The outer frame fills the full display size read in onCreateEngineOptions and is
		// anchored at the bottom centre.
		final FrameLayout frameLayout = new FrameLayout(this);
		
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				WIDTH_RESOLUTION, HEIGHT_RESOLUTION, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		
		// The main layout is set first and then replaced by the frame at the end of this method.
		this.setContentView(R.layout.main);
		
		if (publicityEnable) {
			Publicity.createInstance(this, frameLayout);
		}
		
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		
		// Copies AndEngine's surface params, sized for the 480:800 ratio, and pins the surface to
		// the top centre of the frame.
		LAYOUT_PARAMS = new FrameLayout.LayoutParams(createSurfaceViewLayoutParams()); 
		LAYOUT_PARAMS.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
		frameLayout.addView(this.mRenderSurfaceView, LAYOUT_PARAMS);
		
		this.setContentView(frameLayout, frameLayoutLayoutParams);

    }
	
	private Scene initSplashScene() {
		
		// An IndexOutOfBoundsException from the modifier list during an update is logged and
		// swallowed, so a bad frame does not stop the splash scene.
		final Scene splashScene = new Scene(){
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {

				try {
					super.onManagedUpdate(pSecondsElapsed);
				} catch (IndexOutOfBoundsException e) {
					Log.i("Exception", "Exception catched from Modifier List: " + e.getLocalizedMessage());
				}
				
			}
		};
		
		// The sprite is the region's size, 480×800, so placed at 0,0 it covers the whole camera;
		// dithering is switched on after the base preDraw has set the GL state.
		final Sprite splash = new Sprite(0, 0, splashTextureRegion, mEngine.getVertexBufferObjectManager()) {
			@Override
		    protected void preDraw(GLState pGLState, Camera pCamera){
		    	super.preDraw(pGLState, pCamera);
		        pGLState.enableDither();
		    }
		};
		
		splashScene.attachChild(splash);
		
		return splashScene;	
	}
	
}
