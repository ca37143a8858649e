/*
 * Runs one level of the game: the constructor loads the level's objects from an XML asset, builds
 * the HUD, score bar, menus and background, and chooses how the level opens. After that, update()
 * runs each frame and acts on the private GameState: it steps the scene and the objects, shows the
 * pause, help, shop or ending child scenes, and carries out resets. Menu clicks and key presses go
 * through actionMenuItemClicked and only change gameState or start a fade. The actual work then
 * happens in a later update() call, or in a one-shot handler that runs after a black full-screen
 * rectangle has faded in. The states RETURN_LEVEL_MENU and NEXT_LEVEL are the exit signals, and
 * they are exposed through the isReady methods.
 */
package heady.kidz.game;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.LitleDataPackage;
import heady.kidz.MaxStepPhysicsWorld;
import heady.kidz.Publicity;
import heady.kidz.game.HUD.HeadsUpDisplay;
import heady.kidz.game.HUD.SubMenuEndingGame;
import heady.kidz.game.HUD.SubMenuPause;
import heady.kidz.game.HUD.help.MenuHelp;
import heady.kidz.game.bar_indicators.ManagerHealthIndicators;
import heady.kidz.game.bar_indicators.ScoreBarIndicator;
import heady.kidz.game.instructions.InstructionManagerSet;
import heady.kidz.game.interfaces.Updatable;
import heady.kidz.game.managers.ActionObjectsManager;
import heady.kidz.game.scenario.AnimatedBackground;
import heady.kidz.game.texture_managers.ActionObjectsTexturesGame;
import heady.kidz.game.texture_managers.BgTextureManager;
import heady.kidz.game.texture_managers.TexturesManagerParticles;
import heady.kidz.game.xmlparser.XMLLevelLoader;
import heady.kidz.menu.level.LevelMenu;
import heady.kidz.menu.level.LevelState;
import heady.kidz.menu.level.LevelStatePreferences;
import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;
import heady.kidz.util.font.AutomaticFontManager;
import heady.kidz.util.font.ShadowedText;
import heady.kidz.util.helmet.HelmetCounter;
import heady.kidz.util.shaders.VertexShader;
import heady.kidz.util.shop.HeadyShopScene;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.xml.sax.SAXException;

/**
 * This class manage all elements game, it behaves as a mediator between all elements game
 */
public class GameManager implements Updatable,MenuScene.IOnMenuItemClickListener{
	//constants
	private final float TIME_TO_DISAPPEAR = 0.3f;
	/**
	 * These are child indices of SCENE. The constructor attaches LAYER_COUNT empty entities before
	 * anything else, so index 0 is the bottom object layer, 1 the top object layer and 2 the
	 * pop-up layer, and the layer getters depend on that order.
	 */
	private final int LAYER_BOTTOM_AO = 0;
	private final int LAYER_TOP_AO = 1;
	private final int LAYER_POPUPS_HUD = 2;
	private final int LAYER_COUNT = 3; //number of layers 
	//scene's info
	private final MainGameScene SCENE;
	//aux
	private boolean isEndAnmActive;
	/**
	 * Scene time in seconds at which the ending menu is due; 0 means not yet scheduled.
	 * gameRunning sets it once, and resetGeneralData clears it.
	 */
	private float timeToWaitEndGame;
	//physics
	private PhysicsWorld PHYSICS_WORLD; 
	//properties
	private GameState gameState;
	private final Context CONTEXT;
	//Level and world data
	private int LEVEL_ID;
	private int WORLD_ID;
	//hud
	private final HeadsUpDisplay HUD;
	//managers
	private final ActionObjectsManager ACTION_OBJ_MANAGER;
	private final ScoreBarIndicator SCORE_BAR;
	private final float POS_X_SCORE_BAR;
	private final float POS_Y_SCORE_BAR;
	//menu (subMenu)
	private final SubMenuPause MENU_PAUSE;
	private final SubMenuEndingGame MENU_ENDING_GAME;
	private final MenuHelp MENU_INSTRUCTION;
	private final HeadyShopScene HEADY_SHOP;
	//TEXT
	private Text LEVEL_NUMBER_TEXT;
	//transition between menu-level->level
	private final Rectangle TRANSITION_MESH;
	//instruction manager
	private final InstructionManagerSet INSTRUCTION_MANAGER;
	//ambiental sound
	private final String AMBIENTAL_SOUND;
	/**
	 * Wall-clock milliseconds at construction or at the last resetGeneralData; every timing event
	 * sent to the tracker subtracts it from the current time.
	 */
	private long timeInitGame;
	/**
	 * Delay step of the opening transition; update() calls activatePhysics once it has finished
	 * and then sets it to null, so the check runs only once.
	 */
	private DelayModifier delayModifier;
	/**
	 * The fade most recently registered on TRANSITION_MESH. animationEndingTransition registers
	 * whatever this holds, so callers must assign it first.
	 */
	private AlphaModifier alphaModifier;
	/**
	 * Set once the first helmet is used; nothing in this class clears it, so at most one helmet is
	 * consumed per GameManager, even across resets.
	 */
	private boolean helmetsActivated;
	
	/**
	 * CONSTRUCTOR
	 * @param dataPackage: engine, context and shared resources
	 */
	public GameManager(LitleDataPackage dataPackage,int WORLD_ID,int LEVEL_ID,boolean isFromSkipLevel){		
		//tracker
		Tracker myTracker = EasyTracker.getTracker();
		// Counts one level selection each time a GameManager is built, including when it is built
		// through a skip.
		myTracker.sendEvent("level_selected", "world" + WORLD_ID, 
				"level" + LEVEL_ID, 1l);
		//helmet counter		
		HelmetCounter.cleanSubscribers();
		//define level
		VertexBufferObjectManager vBoM = HeadyKidzActivity.VERTEX_BUFFER_OM;
		// Full-camera opaque black rectangle used to fade in at level start and fade out before
		// leaving; the high z-index keeps it above the other HUD children.
		this.TRANSITION_MESH = new Rectangle(0,0,HeadyKidzActivity.CAMERA_WIDTH,HeadyKidzActivity.CAMERA_HEIGHT,vBoM);
		this.TRANSITION_MESH.setColor(0, 0, 0,1f);
		this.TRANSITION_MESH.setZIndex(100);
		//initialize scene and fixed properties
		Engine engine  = dataPackage.getEngine();
		SCENE = new MainGameScene(engine.getCamera());
		//initialize layers
		for(int i = 0; i < LAYER_COUNT; i++){
			SCENE.attachChild(new Entity());
		}
		isEndAnmActive = false;
		timeToWaitEndGame = 0f;
		// 30 physics steps per second, Earth gravity on positive y and sleeping disabled. The
		// world is registered on the scene so that it steps with the scene's updates.
		PHYSICS_WORLD = new MaxStepPhysicsWorld(30, new Vector2(0f,SensorManager.GRAVITY_EARTH), false);
		SCENE.registerUpdateHandler(PHYSICS_WORLD);
		gameState = GameState.RUNNING;
		//getTextureRegion pop up layer
		IEntity popUpsLayer = getPopUpsLayer();
		this.CONTEXT = dataPackage.getContext();
		this.LEVEL_ID = LEVEL_ID;
		this.WORLD_ID = WORLD_ID;
		//touchListener
		AreaTouchListener AREA_TOUCH_LISTENER = AreaTouchListener.getInstace();
		SCENE.setOnAreaTouchListener(AREA_TOUCH_LISTENER);
		SCENE.setTouchAreaBindingOnActionMoveEnabled(true);
		SCENE.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		AREA_TOUCH_LISTENER.setMainGameScene(SCENE);
		//textures
		TexturePackManager texPack = TexturePackManager.getInstance();
		AutomaticFontManager autoFontManager = AutomaticFontManager.getInstace();
		//HUD -> to top layer
		texPack.getTextureRegion(GameTextureSet1.class, GameTextureSet1.BIGTROPHY_ID);		
		HUD = new HeadsUpDisplay(dataPackage, SCENE, this, texPack,WORLD_ID); 
		//instanciate ActionObjects manager
		ACTION_OBJ_MANAGER = new ActionObjectsManager(dataPackage,this,PHYSICS_WORLD,WORLD_ID);			
		//load action objects
		XMLLevelLoader minLevelLoader = new XMLLevelLoader();
		boolean useExternalStage = false;
		// The adder fills ACTION_OBJ_MANAGER as the file is parsed; for world 2, level 5 the path
		// is "levels/world2/level5.oel". On a SAXException the stack trace is printed and
		// construction goes on with whatever objects were already added.
		try {
			minLevelLoader.loadLevelFromAsset(
					CONTEXT, 
					getFilePathXML(useExternalStage),
					useExternalStage,
					ACTION_OBJ_MANAGER.getAdder());
		} catch (SAXException e) {
			e.printStackTrace();
		}				
		//set Move modifier speed
		SCENE.setMoveModifier(0.35f, (MainGameScene.getHeight() * 3.3f)/2400f);			
		//ScoreBar
		int nGifts = ACTION_OBJ_MANAGER.getTotalGifts();
		int nStars = ACTION_OBJ_MANAGER.getTotalStarst();
		HUD.setLimitGiftsAndStars(nGifts,nStars);
		SCENE.setRegisterTouchArea();
		float TOTAL_SCORE = ACTION_OBJ_MANAGER.getTotalScore();
		ITextureRegion barMaskTextureRegion = 
				texPack.getTextureRegion(GameTextureSet1.class, GameTextureSet1.BARINDICATORMASK_ID);
		ITextureRegion scoreShineTrophyTr = texPack.getTextureRegion(GameTextureSet1.class, GameTextureSet1.SHINE_TROPHY_ID);
		//load texture regions and create instance ScorBar
		ITextureRegion goalIconTextureRegion = texPack.getTextureRegion(GameTextureSet1.class, GameTextureSet1.SMALLTROPHY_ID);
		ITextureRegion scoreBgTextureRegion = texPack.getTextureRegion(GameTextureSet1.class, GameTextureSet1.SCOREBG_ID);
		SCORE_BAR = ScoreBarIndicator.createInstance(
				barMaskTextureRegion,
				TOTAL_SCORE,
				goalIconTextureRegion,
				scoreBgTextureRegion,
				scoreShineTrophyTr
				);
		// Centres the mask horizontally and then shifts it 35 px right; with a camera width of 800
		// and a mask width of 400, x = 200 + 35 = 235. The y value places the bar one and a half
		// mask heights above the bottom edge. Both values are kept so resetFromEnding can
		// re-attach the bar at the same place.
		POS_X_SCORE_BAR = ((HeadyKidzActivity.CAMERA_WIDTH - SCORE_BAR.getMaskWidth())/2) + 35f;
		POS_Y_SCORE_BAR = HeadyKidzActivity.CAMERA_HEIGHT - SCORE_BAR.getMaskHeight() * 3f/2f;
		SCORE_BAR.attachToScene(SCENE.getHUD(),POS_X_SCORE_BAR,POS_Y_SCORE_BAR);				
		SCORE_BAR.reset();							
		//background
		AnimatedBackground bgSprite = new AnimatedBackground(
				dataPackage.getEngine().getTextureManager(),
				WORLD_ID
				);	
		SCENE.setAnimatedBackground(bgSprite);
		//destroy zone		
		HKSprite GIFT_GOAL = new HKSprite(
				0,
				ACTION_OBJ_MANAGER.getHeightToEliminateObjects(),
				texPack.getTextureRegion(GameTextureSet1.class, GameTextureSet1.GIFTGOAL_ID)
				);
		GIFT_GOAL.setAlpha(0.45f);
		getTopLayerAO().attachChild(GIFT_GOAL);		
		//initialize menus
		ManagerHealthIndicators managerHealthBarInd = new ManagerHealthIndicators(
				ACTION_OBJ_MANAGER.getMidgetBoysGroup(),
				texPack);
		Camera CAMERA = dataPackage.getEngine().getCamera();
		MENU_PAUSE = 
				new SubMenuPause(
						CAMERA,
						this,
						texPack,
						managerHealthBarInd,
						(LEVEL_ID == LevelMenu.TOTAL_LEVELS));
		int childCounter = popUpsLayer.getChildCount();
		IEntity menuLayer = MENU_PAUSE.getFirstChild(); 
		for(int i = 0; i < childCounter; i++){
			IEntity entity = popUpsLayer.getChildByIndex(i);
			if(!entity.hasParent()){
				menuLayer.attachChild(entity);
			}
		}		
		MENU_ENDING_GAME = new SubMenuEndingGame(
				CAMERA,
				this,
				texPack,
				nGifts,
				nStars,
				SCORE_BAR,
				managerHealthBarInd,
				(LEVEL_ID == LevelMenu.TOTAL_LEVELS));
		MENU_INSTRUCTION = new MenuHelp(CAMERA,this);
		HEADY_SHOP = new HeadyShopScene(CAMERA,this);
		//--------------------------------------------level/world info
		Font smallFont = autoFontManager.getFont(AutomaticFontManager.SMALL_FONT_SIZE, true);
		// The label sits one small-font line height in from the top-left corner and reads, for
		// example, "Level 2-3".
		float posInfoLevel = smallFont.getLineHeight();
		String infoLevelString = "Level " + WORLD_ID + "-" + LEVEL_ID;
		LEVEL_NUMBER_TEXT = new ShadowedText(posInfoLevel, posInfoLevel,smallFont,infoLevelString);
		LEVEL_NUMBER_TEXT.setPosition(posInfoLevel, posInfoLevel);
		//define starting mode
		if(LEVEL_ID == 1 && WORLD_ID == 1){
			activatePhysics();		
		}else{
			SCENE.attachChildToHUD(LEVEL_NUMBER_TEXT);
			SCENE.attachChildToHUD(TRANSITION_MESH);
			IEntityModifier.IEntityModifierListener modifier = new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					activatePhysics();
				}
			};
			delayModifier = new DelayModifier(.35f,modifier);
			alphaModifier = new AlphaModifier(.75f, 1f, 0f);
			TRANSITION_MESH.registerEntityModifier(new SequenceEntityModifier(
					delayModifier,
					alphaModifier
					));			
		}		
		// The level label stays for 6 s and then fades out over 1 s; resetGeneralData restarts the
		// same sequence.
		LEVEL_NUMBER_TEXT.setAlpha(1f);
		LEVEL_NUMBER_TEXT.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(6f),
				new AlphaModifier(1f, 1f, 0f)
				));				
		//-----------------------------DEFINE MODE--------------------------------
		if(LEVEL_ID == 1 && WORLD_ID == 1){ //OVERLAPED HELP MODE
			//set gamestate help
			gameState = GameState.HELP;
			//hide popup buttons
			HUD.hideButtons();
			//hide score bar
			SCORE_BAR.dissappear();
			//defining first help mode
			MENU_INSTRUCTION.setStateFirstTimeHelp();
			MENU_INSTRUCTION.activateAnimations();
			//set child scene help
			SCENE.setChildScene(MENU_INSTRUCTION,false,true,false);
			//set initial camera position
			SCENE.setInitialPosition();
		}
		//instruction manager
		INSTRUCTION_MANAGER = 
				new InstructionManagerSet(
						WORLD_ID,
						LEVEL_ID,
						getTopLayerAO(),
						getBottomLayerAO());
		//ambiental sound
		switch(WORLD_ID){
		case 1:
			AMBIENTAL_SOUND = Track.AMBIENTAL_STAGE1;
			break;
		case 2:
			AMBIENTAL_SOUND = Track.AMBIENTAL_STAGE2;
			break;
		case 3:
			AMBIENTAL_SOUND = Track.AMBIENTAL_STAGE3;
			break;
		case 4:
			AMBIENTAL_SOUND = Track.AMBIENTAL_STAGE4;			
			break;
		default :
			AMBIENTAL_SOUND = Track.AMBIENTAL_STAGE1;	
			break;	
		}
		AudioBoxManager.playMusic(AMBIENTAL_SOUND);
		// Marks the start time for the completed, reset and abandoned timing events.
		timeInitGame = System.currentTimeMillis();		
	}	
		
	public ActionObjectsManager getActionObjManager() {
		return ACTION_OBJ_MANAGER;
	}
	
	public int getCurrentWorldID() {
		return WORLD_ID;
	}
	
	public int getCurrentLevelID(){
		return LEVEL_ID;
	}
	
	//----------ACCESS----------//
	public boolean isReadyToReturnLMenu(){
		return gameState == GameState.RETURN_LEVEL_MENU;
	}
	//---------
	public boolean isReadyForNextLevel(){
		return gameState == GameState.NEXT_LEVEL;
	}
	
	/**
	 * Puts the game back to running from the shop, and from the pause menu when a helmet is used.
	 * It clears whatever child scene is shown, restores the HUD and shows the score bar again.
	 */
	public void returnFromHeadyShop(){
		SCENE.clearChildScene();
		HUD.hidePopUps();
		HUD.reactiveListeners();
		HUD.showButtons();
		SCORE_BAR.appear();
		gameState = GameState.RUNNING;
	}
	
	/**
	 * These depend on the layers being the first children attached in the constructor.
	 */
	public IEntity getBottomLayerAO(){
		return SCENE.getChildByIndex(LAYER_BOTTOM_AO);
	}
	
	public IEntity getTopLayerAO(){
		return SCENE.getChildByIndex(LAYER_TOP_AO);
	}	
	
	public IEntity getPopUpsLayer(){
		return SCENE.getChildByIndex(LAYER_POPUPS_HUD);
	}
	//--------------------------------------------
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyUsed = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){ //BACK
			if(gameState == GameState.RUNNING){
				HUD.getButtonPause().actionOverOnAreaTouched(TouchEvent.ACTION_DOWN);
			}else if(gameState == GameState.PAUSE){
				isKeyUsed = actionMenuItemClicked(MENU_PAUSE,MENU_PAUSE.LEVEL_GAME);
			}else if(gameState == GameState.HELP && MENU_INSTRUCTION.isStateAskingHelp()){
				isKeyUsed = actionMenuItemClicked(MENU_INSTRUCTION,MenuHelp.ACCEPT_BUTTON_ID);				
			}else if(gameState == GameState.ENDING && MENU_ENDING_GAME.isEndingAnimationFinished()){					
				isKeyUsed = actionMenuItemClicked(MENU_ENDING_GAME,MENU_ENDING_GAME.LEVEL_GAME);
			}else if(gameState == GameState.SHOPING){
				returnFromHeadyShop();
			}
		}else if(keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN){ //MENU
			if(gameState == GameState.RUNNING){
				HUD.getButtonPause().actionOverOnAreaTouched(TouchEvent.ACTION_DOWN);
			}else if(gameState == GameState.PAUSE){
				isKeyUsed = actionMenuItemClicked(MENU_PAUSE,MENU_PAUSE.RESUME);
			}else if(gameState == GameState.HELP && MENU_INSTRUCTION.isStateAskingHelp()){
				isKeyUsed = actionMenuItemClicked(MENU_INSTRUCTION,MenuHelp.ACCEPT_BUTTON_ID);				
			}else if(gameState == GameState.ENDING && MENU_ENDING_GAME.isEndingAnimationFinished()){					
				isKeyUsed = actionMenuItemClicked(MENU_ENDING_GAME,MENU_ENDING_GAME.LEVEL_GAME);
			}else if(gameState == GameState.SHOPING){
				returnFromHeadyShop();
			}
		}else{
			isKeyUsed = ACTION_OBJ_MANAGER.onKeyDown(keyCode, event);
		}
		return isKeyUsed;
	}	
	
	/**
	 * Static because these singletons outlive any one GameManager; they are released here so the
	 * next game builds them afresh.
	 */
	public static void destroyStaticSingletons(){
		BgTextureManager.destroyInstance();
		ScoreBarIndicator.destroyInstance();
		TexturesManagerParticles.destroyInstance();		
		ActionObjectsTexturesGame.destroyInstance();
	}
	
	public void resetData(){
		resetGeneralData();
	}
	
	public Scene getMainScene(){
		return SCENE;
	}
	
	/**
	 * Only simulates the pause button. The switch to PAUSE happens when update() next sees
	 * HUD.signalPause().
	 */
	public synchronized void onPause() {
		if(gameState == GameState.RUNNING){
			HUD.getButtonPause().actionOverOnAreaTouched(TouchEvent.ACTION_DOWN);
		}
	}
	

	/**
	 * Order matters: touch is gated first, then the pause and shop buttons are polled, then the
	 * HUD is updated, and only then does the branch for the current state run. A pause signalled
	 * this frame therefore already skips gameRunning.
	 */
	public void update() {
		//update areaTouchRegion
		boolean activateTouchEvent = (gameState == GameState.RUNNING && 
				!ACTION_OBJ_MANAGER.isAreaLaunchersActionDown()); 
		SCENE.activateTouchEvent(activateTouchEvent);
		//look for the pause button, put the subMenuPause
		if(HUD.signalPause() && !SCENE.hasChildScene()){			
			gameState = GameState.PAUSE;
			SCENE.returnToBasePoint();
			SCENE.setChildScene(MENU_PAUSE,false,true,true);
			HUD.showPopUpGift(0);
			HUD.showPopUpStar(0);
			HUD.hideButtons();
			MENU_PAUSE.activateAnimations();
			// The shader is paused here and un-paused on every running frame below.
			VertexShader.getInstance().setPause(true);
		}
		//look for headyButton
		if(HUD.signalHeadyShop() && !SCENE.hasChildScene()){
			activateHelmets();
		}
		HUD.update();
		if (gameState == GameState.RUNNING){	
			// This is a second trigger for the opening delay's physics wake-up; clearing
			// delayModifier makes it fire only once.
			if(delayModifier != null && delayModifier.isFinished()){
				activatePhysics();
				delayModifier = null;
			}
			SCENE.update();
			VertexShader.getInstance().setPause(false);
			gameRunning();
		}else if(gameState == GameState.ENDING){
			ACTION_OBJ_MANAGER.update();
		}else if(gameState == GameState.RESET_FROM_PAUSE){
			resetGeneralData();
			Tracker myTracker = EasyTracker.getTracker();
			myTracker.sendEvent("level_reseted", "world" + WORLD_ID, 
					"level" + LEVEL_ID, 1l);
			long timeElapsedFromInit = System.currentTimeMillis() - timeInitGame;
			myTracker.sendTiming("game_manager", timeElapsedFromInit,
					"level_reseted_time_elapsed_in_world" + WORLD_ID, "level_"+LEVEL_ID);
		}else if(gameState == GameState.RESET_FROM_ENDING){
			resetFromEnding();
			Tracker myTracker = EasyTracker.getTracker();
			myTracker.sendEvent("level_reseted", "world" + WORLD_ID, 
					"level" + LEVEL_ID, 1l);
		}
	}
	
	public boolean onMenuItemClicked(final MenuScene menuScene,final IMenuItem pMenuItem,  float pMenuItemLocalX, float pMenuItemLocalY){
		//initialize menu item ID
		final int ID_MENU_ITEM = pMenuItem.getID();
		return actionMenuItemClicked(menuScene,ID_MENU_ITEM);
	}
	
	/**
	 * Routes by menu instance identity and returns whether the item was handled. onKeyDown calls
	 * it directly with item IDs, so it does not need a real click.
	 */
	private boolean actionMenuItemClicked(final MenuScene menuScene,final int ID_MENU_ITEM){
		boolean isHandled = false;
		if(menuScene == MENU_PAUSE){	
			// Once an exit fade has started, the pause menu ignores further clicks until
			// resetGeneralData clears isEndAnmActive.
			if(alphaModifier != null && isEndAnmActive){
				return isHandled;
			}else if(ID_MENU_ITEM == MENU_PAUSE.RESET){ //RESET
				// Only sets the state; update() performs the reset on its next frame.
				gameState = GameState.RESET_FROM_PAUSE;
				isHandled = true;
			}else 
				if(ID_MENU_ITEM == MENU_PAUSE.RESUME){ //RESUME				
				SCENE.clearChildScene();
				gameState = GameState.RUNNING;
				HUD.hidePopUps();
				HUD.reactiveListeners();
				HUD.showButtons();
				MENU_PAUSE.desactivateAnimations();
				isHandled = true;
			}else if(ID_MENU_ITEM == MENU_PAUSE.HELP){ //HELP
				gameState = GameState.HELP;
				SCORE_BAR.dissappear();
				HUD.hidePopUps();
				MENU_PAUSE.desactivateAnimations();
				SCENE.setChildScene(MENU_INSTRUCTION,true,true,false);
				MENU_INSTRUCTION.setStateAskingHelp();
				MENU_INSTRUCTION.activateAnimations();				
				//POST TRACKER
				Tracker myTracker = EasyTracker.getTracker();
				myTracker.sendEvent("instructions_activated", "world" + WORLD_ID, 
						"level" + LEVEL_ID, 1l);
				isHandled = true;
			}else
				if(ID_MENU_ITEM == MENU_PAUSE.HELMET){ //HELMETS
				activateHelmets();
				isHandled = true;
			}else if(ID_MENU_ITEM == MENU_PAUSE.SHOP){ //SHOP
				gameState = GameState.SHOPING;
				SCORE_BAR.dissappear();
				HUD.desactiveListeners();
				HUD.hidePopUps();
				SCENE.setChildScene(HEADY_SHOP,false,true,false);
				HEADY_SHOP.activateAnimation();
				isHandled = true;
			}else{			
				//define alpha modifier
				alphaModifier = new AlphaModifier(
						0.3f,TRANSITION_MESH.getAlpha(), 1f,
						new IEntityModifier.IEntityModifierListener() {				
							public void onModifierStarted(IModifier<IEntity> pModifier , IEntity pItem) {						
								
							}					
							public void onModifierFinished(IModifier<IEntity> pModifier , IEntity pItem) {						
								menuScene.registerUpdateHandler(new IUpdateHandler() {								
									public void reset() {									
									}								
									public void onUpdate(float pSecondsElapsed) {
										if(ID_MENU_ITEM == MENU_PAUSE.LEVEL_GAME){ //back to level menu
											SCORE_BAR.setPoints(0);
                                            MENU_INSTRUCTION.setFlippedHorizontal();
											gameState = GameState.RETURN_LEVEL_MENU;
											
											AudioBoxManager.pauseMusic(Track.YOU_LOSE);
											AudioBoxManager.pauseMusic(Track.YOU_WIN);
											AudioBoxManager.pauseMusic(Track.KID_CHEER_WIN);
											AudioBoxManager.pauseMusic(AMBIENTAL_SOUND);										
											long timeElapsedFromInit = System.currentTimeMillis() - timeInitGame;
											Tracker myTracker = EasyTracker.getTracker();
											myTracker.sendTiming("game_manager", timeElapsedFromInit,
													"level_abandoned_time_elapsed_in_world" + WORLD_ID, "level_"+LEVEL_ID);
											myTracker.sendEvent("level_abandoned", "world" + WORLD_ID, 
													"level" + LEVEL_ID, 1l);
										}
										// Skipping resets the level, signals NEXT_LEVEL and
										// unlocks the next level. The state list is zero-based, so
										// get(LEVEL_ID) reads the following level; for LEVEL_ID 3
										// that is index 3, which is level 4. The check against
										// TOTAL_LEVELS leaves the last level out, since it has no
										// next level.
										if(ID_MENU_ITEM == MENU_PAUSE.SKIP_LEVEL){ //skip to next level
											resetGeneralData();
											gameState = GameState.NEXT_LEVEL;
											long timeElapsedFromInit = System.currentTimeMillis() - timeInitGame;
											Tracker myTracker = EasyTracker.getTracker();
											myTracker.sendTiming("game_manager", timeElapsedFromInit,
													"level_skipped_time_elapsed_in_world" + WORLD_ID, "level_"+LEVEL_ID);
											myTracker.sendEvent("level_skipped", "world" + WORLD_ID, 
													"level" + LEVEL_ID, 1l);
											if(LEVEL_ID < LevelMenu.TOTAL_LEVELS){
												ArrayList<LevelState> levelStates = LevelStatePreferences.getLevelStatesFromWorld(WORLD_ID); 
										        LevelState NEXT_LEVEL_STATE = levelStates.get(LEVEL_ID); 
										        int NEXT_LEVEL = LEVEL_ID + 1;
										        if(NEXT_LEVEL_STATE == LevelState.LOCKED){
										        	LevelStatePreferences.setLevelState(WORLD_ID, NEXT_LEVEL, LevelState.OPEN);
										        }
											}									
										}
										// Unregistering inside onUpdate makes the handler run
										// exactly once.
										menuScene.unregisterUpdateHandler(this);
									}
								});							
							}
						});	
				// Sets isEndAnmActive and runs the fade assigned just above, so the assignment
				// must come first.
				animationEndingTransition();
				if(ID_MENU_ITEM == MENU_PAUSE.LEVEL_GAME || 
				ID_MENU_ITEM == MENU_PAUSE.SKIP_LEVEL){
					isHandled = true;
				}			
			}
		}else if(menuScene == MENU_ENDING_GAME){
			// Ignores every click while an exit fade is running; RESET is likewise blocked then.
			if(isEndAnmActive)return isHandled;
			if(ID_MENU_ITEM == MENU_ENDING_GAME.RESET){ //RESET
				// Performed in update() through resetFromEnding, which also re-attaches the score
				// bar and restarts the ambient music.
				gameState = GameState.RESET_FROM_ENDING;
				isHandled = true;
			}else{			
				alphaModifier = new AlphaModifier(
						0.3f,TRANSITION_MESH.getAlpha(), 1f,
						new IEntityModifier.IEntityModifierListener() {				
							public void onModifierStarted(IModifier<IEntity> pModifier , IEntity pItem) {						
								
							}					
							public void onModifierFinished(IModifier<IEntity> pModifier , IEntity pItem) {						
								menuScene.registerUpdateHandler(new IUpdateHandler() {								
									public void reset() {									
									}								
									public void onUpdate(float pSecondsElapsed) {
										// NEXT resets the level before signalling, so the state
										// the caller sees is NEXT_LEVEL and not RUNNING.
										if(ID_MENU_ITEM == MENU_ENDING_GAME.NEXT){ //next level
											resetGeneralData();
											gameState = GameState.NEXT_LEVEL;
										}
										if(ID_MENU_ITEM == MENU_ENDING_GAME.LEVEL_GAME){ //back to level menu
											SCORE_BAR.setPoints(0);
                                            MENU_INSTRUCTION.setFlippedHorizontal();
											gameState = GameState.RETURN_LEVEL_MENU;
											
											AudioBoxManager.pauseMusic(Track.YOU_LOSE);
											AudioBoxManager.pauseMusic(Track.YOU_WIN);
											AudioBoxManager.pauseMusic(Track.KID_CHEER_WIN);
											AudioBoxManager.pauseMusic(AMBIENTAL_SOUND);
										}
										menuScene.unregisterUpdateHandler(this);
									}
								});							
							}
						});	
				animationEndingTransition();
				if(ID_MENU_ITEM == MENU_ENDING_GAME.NEXT || 
				ID_MENU_ITEM == MENU_ENDING_GAME.LEVEL_GAME){
					isHandled = true;
				}			
			}
		}else if(menuScene == MENU_INSTRUCTION){
			// Leaves help and resumes running. After first-time help, which is the case when the
			// state is not asking help, it also shows the label and fades the mesh from 0.75 to 0
			// over 1 s, standing in for the fade that level 1-1 skipped at start.
			if(ID_MENU_ITEM == MenuHelp.ACCEPT_BUTTON_ID){ //exit help
				SCORE_BAR.appear();
				HUD.reactiveListeners();
				HUD.showButtons();
				MENU_INSTRUCTION.desactivateAnimations();
				SCENE.clearChildScene();
				gameState = GameState.RUNNING;
				if(!MENU_INSTRUCTION.isStateAskingHelp()){
					SCENE.attachChildToHUD(LEVEL_NUMBER_TEXT);
					alphaModifier = new AlphaModifier(1f, 0.75f, 0f);
					TRANSITION_MESH.clearEntityModifiers();
					TRANSITION_MESH.registerEntityModifier(alphaModifier);
					SCENE.attachChildToHUD(TRANSITION_MESH);
				}
				isHandled = true;
			}else if(ID_MENU_ITEM == MenuHelp.BACK_BUTTON_ID){
				MENU_INSTRUCTION.backFrame();
				isHandled = true;
			}else if(ID_MENU_ITEM == MenuHelp.FORWARD_BUTTON_ID){
				MENU_INSTRUCTION.forwardFrame();
				isHandled = true;
			}else if(ID_MENU_ITEM == MenuHelp.KAMALEON_BUTTON_ID){
				MENU_INSTRUCTION.changeInstructionFrame();
				isHandled = true;
			}
		}
		return isHandled;
	}
	//////////////////
	private void gameRunning(){		
		//get the elapsed time
		float secondsElased = SCENE.getSecondsElapsedTotal();
		HUD.setSecondsElapsed(secondsElased);
		//update ACTIONS OBJS MANAGER
		ACTION_OBJ_MANAGER.update();
		//set actual gifts
		HUD.setCurrentNGifts(ACTION_OBJ_MANAGER.getCurrentNGifts());
		//set actual stars
		HUD.setCurrentNStars(ACTION_OBJ_MANAGER.getCurrentNStars());
		//look for obtained trophies
		if(ACTION_OBJ_MANAGER.isGiftObtained()){
			ACTION_OBJ_MANAGER.ackGiftObtained();
			float secondsToShow = 3f;
			HUD.showPopUpGift(secondsToShow);
		}
		if(ACTION_OBJ_MANAGER.isStarObtained()){
			ACTION_OBJ_MANAGER.ackStarObtained();
			float secondsToShow = 3f;
			HUD.showPopUpStar(secondsToShow);
		}
		//look for the end of the game
		if(ACTION_OBJ_MANAGER.isGameWon() || ACTION_OBJ_MANAGER.isGameLostForTime()){
			INSTRUCTION_MANAGER.dissapear();
			//show the endingMenu after this delay 
			if(timeToWaitEndGame == 0f){
				//defatult case
				float timeToWait = 1.5f;
				if(ACTION_OBJ_MANAGER.isGameLostForTime()){
					timeToWait = 0.5f;
				}
				//set time
				timeToWaitEndGame = secondsElased + timeToWait; 
			}
			if(secondsElased > timeToWaitEndGame){
				boolean isWon = ACTION_OBJ_MANAGER.isGameWon();
				showEndingGame(isWon);			
			}
		}
	}
	//-------------------------------------------------------------------------------------------------------------------
	//---------------Subsystems---------------
	//-------------------------------------------------------------------------------------------------------------------
	//ending game
	private void showEndingGame(boolean isWon){	
		long timeElapsedFromInit = System.currentTimeMillis() - timeInitGame;
		Tracker myTracker = EasyTracker.getTracker();
		myTracker.sendTiming("game_manager", timeElapsedFromInit,
				"level_completed_time_elapsed_in_world" + WORLD_ID, "level_"+LEVEL_ID);
		gameState = GameState.ENDING;
		//hide popUps
		HUD.hidePopUps();
		HUD.hideButtons();
		HUD.desactiveListeners();
		//attach ending game scene		
		SCENE.setChildScene(MENU_ENDING_GAME, false, false, true);
		// Registers this object as the ending menu's click listener, so its items reach
		// actionMenuItemClicked.
		MENU_ENDING_GAME.setOnMenuItemClickListener(this);
		//set
		boolean isHappy = isWon;
		ACTION_OBJ_MANAGER.setEndingGame(isHappy);
		//--
		MENU_ENDING_GAME.activateAnimations(isWon);
		//--
		String TRACK_NAME;
		if(isWon){
			TRACK_NAME = Track.YOU_WIN;
			boolean wonTrophy = false;
			if(LEVEL_ID < LevelMenu.TOTAL_LEVELS){
				ArrayList<LevelState> levelStates = LevelStatePreferences.getLevelStatesFromWorld(WORLD_ID); 
		        LevelState NEXT_LEVEL_STATE = levelStates.get(LEVEL_ID); 
		        int NEXT_LEVEL = LEVEL_ID + 1;
		        if(NEXT_LEVEL_STATE == LevelState.LOCKED){
		        	LevelStatePreferences.setLevelState(WORLD_ID, NEXT_LEVEL, LevelState.OPEN);
		        }
			}			
			//max points reached: level completed with trophy
			if(SCORE_BAR.isMaxPointsReached()){
				LevelStatePreferences.setLevelState(WORLD_ID, LEVEL_ID, LevelState.COMPLETED);	
				wonTrophy = true;
			}
			//tracker
			myTracker.sendEvent("game_manager", "level_won", "world" + WORLD_ID, (long) LEVEL_ID);
			if(wonTrophy){
				myTracker.sendEvent("game_manager", "trophy_won", "world" + WORLD_ID, (long) LEVEL_ID);
			}
		}else{
			TRACK_NAME = Track.YOU_LOSE;
			myTracker.sendEvent("game_manager", "level_failed", "world" + WORLD_ID, (long) LEVEL_ID);
		}
		// Starts the win or lose track and pauses the ambient track, which resetFromEnding
		// restarts.
		AudioBoxManager.playMusic(TRACK_NAME);						
		AudioBoxManager.pauseMusic(AMBIENTAL_SOUND);	
	}	
	//reset game data
	private void resetGeneralData(){
		//PHYSICS
		PHYSICS_WORLD.clearForces();
		//clear child scene and restore HUD
		SCENE.clearChildScene();		
		HUD.hidePopUps();
		HUD.reactiveListeners();
		HUD.showButtons();
		//management
		ACTION_OBJ_MANAGER.resetData();
		MENU_PAUSE.desactivateAnimations();
		MENU_PAUSE.resetData();
		SCORE_BAR.setPoints(0);
		SCORE_BAR.reset();
		//reset auxiliares variables
		isEndAnmActive = false;
		timeToWaitEndGame = 0f;
		gameState = GameState.RUNNING;
		//reset game scene
		SCENE.resetGame();
		//reset instructions
		INSTRUCTION_MANAGER.appear();
		//sound
		AudioBoxManager.pauseMusic(Track.YOU_LOSE);
		AudioBoxManager.pauseMusic(Track.YOU_WIN);
		AudioBoxManager.pauseMusic(Track.KID_CHEER_WIN);
		LEVEL_NUMBER_TEXT.setAlpha(1f);
		LEVEL_NUMBER_TEXT.setVisible(true);
		// Old modifiers are cleared before the 6 s delay and 1 s fade are re-registered, so a
		// reset in the middle of the fade restarts it cleanly.
		LEVEL_NUMBER_TEXT.clearEntityModifiers();
		LEVEL_NUMBER_TEXT.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(6f),
				new AlphaModifier(1f, 1f, 0f)
				));		
		// Restarts the level clock so later timing events measure from this reset.
		timeInitGame = System.currentTimeMillis();
	}
	//reset data from ending menu
	private void resetFromEnding(){
		resetGeneralData();
		SCORE_BAR.attachToScene(SCENE.getHUD(),POS_X_SCORE_BAR,POS_Y_SCORE_BAR);
		MENU_ENDING_GAME.resetData();
		AudioBoxManager.playMusic(AMBIENTAL_SOUND);
	}	
	//get the path of XML level
	private String getFilePathXML(boolean isExternalStorage){		
		String folder = "levels/";
		String extension =".oel";
		if(isExternalStorage){
			folder = "/Android/data/levels/";
		}
		return folder + "world" + WORLD_ID + "/level" + LEVEL_ID + extension;
	}
	//animation ending transitions
	private void animationEndingTransition(){
		isEndAnmActive = true;
		//set the alpha modifier
		TRANSITION_MESH.setVisible(true);
		TRANSITION_MESH.clearEntityModifiers();
		TRANSITION_MESH.registerEntityModifier(alphaModifier);
		//advertisement
		Publicity.animationDisappearing();
	}
	
	/**
	 * Wakes and activates every body in the world. Repeated calls leave the bodies in the same
	 * state, so the listener and update() can both trigger it.
	 */
	private void activatePhysics(){
		Iterator<Body> iterator = PHYSICS_WORLD.getBodies();
		while(iterator.hasNext()){
			Body body = iterator.next();
			body.setAwake(true);
			body.setActive(true);
		}
	}
	
	/**
	 * With helmets in stock, the first call consumes one and activates the helmets on the objects
	 * manager, and later calls consume nothing. When called from the pause menu, it also returns
	 * to the running game. With no helmets in stock, it opens the shop instead, hiding the HUD and
	 * the score bar.
	 */
	private void activateHelmets(){
		final boolean thereIsHelmets = HelmetCounter.isThereHelmets();
		if(thereIsHelmets){
			if(!helmetsActivated){
				//take one helmet from the container
				HelmetCounter.useHelmet();
				//this method activate the helmets for each actionObjectsManagers that needs
				ACTION_OBJ_MANAGER.activateHelmets();
				AudioBoxManager.playSound(Track.ACTIVATE_HELMETS);
				helmetsActivated = true;
				//POST TRACKER
				Tracker myTracker = EasyTracker.getTracker();
				myTracker.sendEvent("helmet_activated_in", "world" + WORLD_ID, 
						"level" + LEVEL_ID, 1l);
			}
			if(gameState == GameState.PAUSE){
				returnFromHeadyShop();
			}
		}else{
			//open shop
			gameState = GameState.SHOPING;
			SCENE.setChildScene(HEADY_SHOP,false,true,false);
			HUD.desactiveListeners();
			HUD.hideButtons();
			HUD.hidePopUps();
			SCORE_BAR.dissappear();
			HEADY_SHOP.activateAnimation();
		}
	}
	
	//---------------Enum states...---------------
	private enum GameState{
		RUNNING,
		PAUSE,
		HELP,
		RESET_FROM_PAUSE,
		RESET_FROM_ENDING,
		ENDING,
		RETURN_LEVEL_MENU,
		NEXT_LEVEL,
		FINISHING_WORLD,
		SHOPING
	}
}
