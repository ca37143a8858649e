package heady.kidz.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.menu.level.LevelFontManager;
import heady.kidz.menu.level.LevelMenu;
import heady.kidz.menu.level.LevelPosition;
import heady.kidz.menu.level.LevelStatePreferences;
import heady.kidz.menu.main.MainMenu;
import heady.kidz.menu.util.MenuFontManager;
import heady.kidz.menu.util.TransitionChanger;
import heady.kidz.menu.world.WorldInfoPreferences;
import heady.kidz.menu.world.WorldMenu;
import heady.kidz.util.shop.HeadyShopScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;

/**
 * Manages all menu transitions and control of scenes.</br>
 * The current internal menu states are:</br>
 * MAIN_MENU,
 * LEVEL_MENU,
 * WORLD_MENU,
 * INIT_GAME,
 * EXIT_GAME,
 * UNLOCK_NEW_WORLD,
 * CREDITS,
 * HEADY_SHOP
 * 
 */
public class MenuManager{
	/* CLASS ATTRIBUTES */
	//The main game system activity
	private Activity ACTIVITY;
	//The duration of a scene transition
	private final float DURATION_TRANSITION = 0.25f;
	/**
	 * Matches the 480x800 layout used by the menus. The full-screen fade rectangle and the
	 * TransitionChanger are sized from these values.
	 */
	private final int WIDTH = 480; //the total width of camera
	private final int HEIGHT = 800; //the total height of camera
	//The current camera scene
	private volatile Camera camera;
	//The scene to setChilScene(mainMenu other menus)
	private Scene scene;
	//The main menu of the game
	private MainMenu mainMenu;
	//The level menu of the game
	private LevelMenu levelMenu;
	//The world menu of the game
	private WorldMenu worldMenu;
	//The exit game scene (popup)
	private ExitGame exitGame;
	//The credits scene 
	private CreditsScene creditScene;
	//The Heady shop scene
	private HeadyShopScene headyShopScene;
	//The current menu state how determines changes in menu graphics
	private MenuState stateMenu;
	//Animates the transitions between menu scenes
	private volatile TransitionChanger transitionChanger;
	//The level id selected on the level menu
	private int levelIdSelected;
	//The world id selected on the world menu
	private int worldIdSelected;
	//True if the game finished
	private boolean isGameFinished;
	
	/**
	 * MenuManager constructor.</br>
	 * Construct the MenuManager, add the main menu elements to the scene
	 * and fade in from black.
	 * The state of menu in the constructor is defined as MAIN_MENU.
	 * @param mainActivity , GameActivity how determines change in menu scene.
	 * @param camera , camera from current ENGINE how determines change in menu scene.
	 * @param textureManager , textureManager from current ENGINE how determines change in menu scene.
	 * @param fontManager , fontManager from current ENGINE how determines change in menu scene.
	 */
	public MenuManager(Activity mainActivity, Camera camera, TextureManager textureManager, 
			FontManager fontManager){
		//init game and attributes
		this.createMenuManager(mainActivity, camera, textureManager, fontManager);
		//Create a black backgound
		final Rectangle TRANSITION_MESH = new Rectangle(0,0, WIDTH, HEIGHT, HeadyKidzActivity.VERTEX_BUFFER_OM);
		TRANSITION_MESH.setColor(0f, 0f, 0f, 1f);
		// Attached after MainMenu is built, so it is the last child and draws over the menu's own
		// entities.
		mainMenu.attachChild(TRANSITION_MESH);
        // The black rectangle fades from alpha 1 to 0 over 0.25 * 1.5 = 0.375 seconds. It is not
        // detached here and stays as a transparent child.
        TRANSITION_MESH.registerEntityModifier(new AlphaModifier(DURATION_TRANSITION*1.5f,1f,0f));
	}
	
	/**
	 * MenuManager constructor.</br>
	 * Construct the MenuManager and show the world menu or the level menu
	 * according <i>menuState</i>, fading in from black.
	 * @param mainActivity , GameActivity how determines change in menu scene.
	 * @param camera , camera from current ENGINE how determines change in menu scene.
	 * @param textureManager , textureManager from current ENGINE how determines change in menu scene.
	 * @param fontManager , fontManager from current ENGINE how determines change in menu scene.
	 * @param menuState , the menu state to show.
	 */
	public MenuManager(Activity mainActivity, Camera camera, TextureManager textureManager, 
			FontManager fontManager, MenuState menuState){
		//init game and attributes
		this.createMenuManager(mainActivity, camera, textureManager, fontManager);
		// Only WORLD_MENU, UNLOCK_NEW_WORLD and LEVEL_MENU assign currentScene. Any other state
		// leaves it null when the fade rectangle is attached, so callers showing the main menu use
		// the other constructor.
		Scene currentScene = null;
		//check if state is valid
		if (menuState == MenuState.WORLD_MENU || menuState == MenuState.UNLOCK_NEW_WORLD){
			//set the menu world menu scene
			stateMenu = MenuState.WORLD_MENU;
			worldMenu.setCamera(camera);
			scene.setChildScene(worldMenu);
			currentScene = worldMenu;
			//if the menu is set to LEVEL_MENU
		} else if (menuState == MenuState.LEVEL_MENU){
			//set last world selected
			worldIdSelected = WorldInfoPreferences.getLastWorldSelected();
			//get aLevels from selected world
			levelMenu.setLevelGridFromWorld(worldIdSelected);
			//set menu state as LEVEL_MENU
			stateMenu = MenuState.LEVEL_MENU;
			//set the menu level menu scene using the current world selected
			levelMenu.setCamera(camera);
			scene.setChildScene(levelMenu);
			currentScene = levelMenu;
		} 
		//Create a black backgound
		final Rectangle TRANSITION_MESH = new Rectangle(0,0, WIDTH, HEIGHT, HeadyKidzActivity.VERTEX_BUFFER_OM);
		TRANSITION_MESH.setColor(0f, 0f, 0f, 1f);
		currentScene.attachChild(TRANSITION_MESH);
		TRANSITION_MESH.registerEntityModifier(new AlphaModifier(DURATION_TRANSITION*1.5f,1f,0f));
	}
	
	/**
	 * Move the world menu to the next world.
	 */
	public void moveToNextWorld(){
		worldMenu.moveToNextWorld();
	}
	
	/**
	 * Open URL string in native browser.
	 */
	public void openURL(String URL){
		// ACTION_VIEW is handled by whichever app accepts the URI. startActivity throws
		// ActivityNotFoundException if none does.
		Uri address = Uri.parse(URL);
	    Intent openlink = new Intent(Intent.ACTION_VIEW, address);
	    ACTIVITY.startActivity(openlink);
	}
	
	/**
	 * Set MenuState stateMenu to WORLD_MENU to setChildScene(worldMenu)
	 * with a transition.
	 */
	public void setStateToWorldMenu(){
		// changeSceneAccordingState() chooses the scene from stateMenu, so the state is stored
		// before the transition starts. The same order is used in every setStateTo* method.
		stateMenu = MenuState.WORLD_MENU;
		//start the transition to the new scene
		changeScene();
	}
	
	/**
	 * Set MenuState stateMenu to MAIN_MENU to setChildScene(mainMenu)
	 * with a transition.
	 */
	public void setStateToMainMenu(){
		stateMenu = MenuState.MAIN_MENU;
		//start the transition to the new scene
		changeScene();
	}
	
	/**
	 * Set MenuState stateMenu to CREDITS to setChildScene(creditScene)
	 * with a transition.
	 */
	public void setStateToCredits(){
		stateMenu = MenuState.CREDITS;
		//start the transition to the new scene
		changeScene();
	}
	
	/**
	 * Set MenuState stateMenu to HEADY_SHOP to setChildScene(headyShop)
	 * with a transition.
	 */
	public void setStateToHeadyShop(){
		stateMenu = MenuState.HEADY_SHOP;
		//set the HeadyShopScene on camera as current scene time
		changeScene();
	}
	
	/**
	 * Set MenuState stateMenu to LEVEL_MENU to setChildScene(levelMenu)
	 * due to the game is on WorldMenu menu and the user select a world.
	 */
	public void setStateToLevelMenu(int WORLD_ID){
		stateMenu = MenuState.LEVEL_MENU;
		// The grid for this world must be made visible before the transition, so the level menu
		// never shows with the wrong world's levels.
		worldIdSelected = WORLD_ID;
		//select the levels tree according world selected and create
		levelMenu.setLevelGridFromWorld(WORLD_ID);
		//start the transition to the new scene
		changeScene();
	}
	
	/**
	 * Start the transition to the game for the selected level
	 * and store the selected level id.
	 */
	public void setStateToLevelInitGame(int LEVEL_ID){
		// This disables the buttons so no second level can be picked during the transition. Unlike
		// changeScene() it passes true and leaves stateMenu unchanged, because INIT_GAME is set
		// separately by setStateToInitGame().
		setButtonsEnable(false);
		transitionChanger.initTransition(true);
		levelIdSelected = LEVEL_ID;
	}
	
	/**
	 * Set MenuState stateMenu to INIT_GAME.
	 */
	public synchronized void setStateToInitGame(){
		// This is the only place INIT_GAME is set; after it, initGame() returns true.
		stateMenu = MenuState.INIT_GAME;
	}
	
	/**
	 * Return the level selected from levelMenu.
	 * @return int levelIdSelected
	 */
	public int getLevelIdSelected(){
		return levelIdSelected;
	}
	
	/**
	 * Return the world selected from WorldMenu.
	 * @return int worldIdSelected
	 */
	public int getWorldIdSelected(){
		return worldIdSelected;
	}
	
	/**
	 * Set to null the static members of the menu singletons.
	 */
	public static void destroyStaticSingletons(){
		// After this, LevelFontManager.getInstance() returns null until createInstance runs again,
		// and LevelPosition rebuilds its list on the next request.
		MenuManager.destroyMenuSingletons();
	}
	
	/**
	 * Return if state menu is set to INIT_GAME.
	 * @return boolean true if is in INIT_GAME state
	 */
	public boolean initGame(){
		return (stateMenu == MenuState.INIT_GAME);
	}
	
	/**
	 * Each state goes back to its parent: world to main, level and shop to world, credits to main.
	 * A second back on the exit popup finishes the game. INIT_GAME and UNLOCK_NEW_WORLD do
	 * nothing. This returns true for every key and action, not only back.
	 */
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (stateMenu == MenuState.MAIN_MENU){
				//exit game from main menu
				stateMenu = MenuState.EXIT_GAME;
				// The exit popup is set directly, with no transition, and the buttons are not
				// disabled.
				exitGame.setCamera(camera);
				scene.setChildScene(exitGame);
				exitGame.activateAnimations();
			} else if (stateMenu == MenuState.WORLD_MENU){
				//exit from world menu to main menu
				this.setStateToMainMenu();
			} else if (stateMenu == MenuState.LEVEL_MENU){
				//exit from level menu to world menu
				this.setStateToWorldMenu();
			} else if (stateMenu == MenuState.EXIT_GAME){
				//back pressed again on the exit popup
				this.setFinishGame();
			} else if (stateMenu == MenuState.CREDITS){
				this.setStateToMainMenu();
			} else if (stateMenu == MenuState.HEADY_SHOP){
				this.setStateToWorldMenu();
			}
		}
		//the back key is always consumed
		return true;
	}
	
	/**
	 * True if the game finished.
	 * @return boolean true if the game finished
	 */
	public boolean finishGame(){
		return isGameFinished;
	}
	
	public void setFinishGame(){
		isGameFinished = true;
	}

	public Scene getScene() {
		return scene;
	}
	
	/**
	 * Refresh menu gui according the current state menu.
	 */
	public synchronized void changeSceneAccordingState(){
		// This runs once a transition ends. INIT_GAME attaches no menu scene, but every path,
		// INIT_GAME included, re-enables the buttons below.
		if (stateMenu == MenuState.MAIN_MENU){
			mainMenu.setCamera(camera);
			scene.setChildScene(mainMenu);
	        mainMenu.undarkingButtons();
		} else if (stateMenu == MenuState.WORLD_MENU){
			worldMenu.setCamera(camera);
			scene.setChildScene(worldMenu);
		} else if (stateMenu == MenuState.LEVEL_MENU){
			levelMenu.setCamera(camera);
			scene.setChildScene(levelMenu);
		} else if (stateMenu == MenuState.CREDITS){
			creditScene.setCamera(camera);
			scene.setChildScene(creditScene);
		} else if (stateMenu == MenuState.HEADY_SHOP){
			headyShopScene.setCamera(camera);
			scene.setChildScene(headyShopScene);
			headyShopScene.activateAnimation();
		} else {
			if (stateMenu == MenuState.INIT_GAME){
				//no menu scene to show while the game starts
			}
		}
		// This re-enables the buttons turned off by changeScene() or setStateToLevelInitGame().
		setButtonsEnable(true);
	}
	
	/* PRIVATE METHODS */
	/////////////////////////////////////////////////////////////////////////////////
	/**
	 * Set scene and add mainMenu.</br>
     * Create the mainMenu, levelMenu, worldMenu, exitgame, credits and shop scenes.</br>
     * Add mainMenu to scene and set to camera.
	 * @param mainActivity , GameActivity how determines change in menu scene.
	 * @param camera , camera from current ENGINE how determines change in menu scene.
	 * @param textureManager , textureManager from current ENGINE how determines change in menu scene.
	 * @param fontManager , fontManager from current ENGINE how determines change in menu scene.
	 */
	private void createMenuManager(Activity mainActivity, Camera camera, TextureManager textureManager, 
			FontManager fontManager){
		//Prepare the singletons used by the menus
		createMenuSingletons(mainActivity, textureManager, fontManager);
		//Create the menu scene
		scene = new Scene();
		//Set the camera
		this.camera = camera;
		//Create the main menu
		mainMenu = new MainMenu();
		//Create the level menu
		levelMenu = new LevelMenu();
		//Create the world menu
		worldMenu = new WorldMenu(levelMenu.getTotalTrophiesObtained());
		//Create the exit game scene
		exitGame = new ExitGame(this);
		//Create the creditScene
		creditScene = new CreditsScene(this);
		//Heady's Shop
		headyShopScene = new HeadyShopScene(this);
		//Set activity
		ACTIVITY = mainActivity;
		//Set the listeners on scenes
		exitGame.setOnMenuItemClickListener(exitGame);
		//Add instance of menu manager to mainMenu
		mainMenu.setMenuManager(this);
		//Add instance of menu manager to worldMenu
		worldMenu.setMenuManager(this);
		//Add instance of menu manager to levelMenu
		levelMenu.setMenuManager(this);
		//set stateMenu as MAIN_MENU
		stateMenu = MenuState.MAIN_MENU;
		//set the main menu on camera
		mainMenu.setCamera(camera);
		// mainMenu is the initial child scene. The TransitionChanger is then built on this same
		// scene and camera.
		scene.setChildScene(mainMenu);
		//Add transition to menu scenes
		transitionChanger = new TransitionChanger(camera, this, scene, WIDTH, HEIGHT);
	}
	
	/**
	 * Init TransitionChanger to set and call the setChildScene(scene)
	 * from @var stateMenu, with a transition animation.
	 */
	private void changeScene(){
		// Buttons on the main, level and world menus stay disabled until
		// changeSceneAccordingState() turns them on again.
		setButtonsEnable(false);
		//start the transition to the scene of the current state
		transitionChanger.initTransition(false);
	}
	
	/**
	 * Create the menu and level font managers and hand the android activity
	 * to the level and world preferences.
	 * @param mainActivity , GameActivity how determines change in menu scene.
	 * @param textureManager , textureManager from current ENGINE how determines change in menu scene.
	 * @param fontManager , fontManager from current ENGINE how determines change in menu scene.
	 */
	private void createMenuSingletons(Activity mainActivity, TextureManager textureManager, 
			FontManager fontManager){
		//Menu and level fonts
		MenuFontManager.createInstance(mainActivity, textureManager, fontManager);
		LevelFontManager.createInstance(mainActivity, textureManager, fontManager);
		//Level state preferences
		LevelStatePreferences.setActivity(mainActivity);
		//World information preferences 
		WorldInfoPreferences.setActivity(mainActivity);
	}
	
	/**
	 * Set to null static members of the menu singletons.
	 */
	private static void destroyMenuSingletons(){
		MenuFontManager.destroyInstance();
		//Destroy LevelFontManager
		LevelFontManager.destroyInstance();
		//Destroy level positions
		LevelPosition.destroyInstance();
		//Clear Level state preferences 
		LevelStatePreferences.destroyInstance();
		//Destroy world preferences
		WorldInfoPreferences.destroyInstance();
	}
	
	/**
	 * Only these three menus have buttons toggled. The exit, credits and shop scenes are not
	 * touched.
	 */
	private void setButtonsEnable(boolean enable) {
		mainMenu.setButtonsEnable(enable);
		levelMenu.setButtonsEnable(enable);
		worldMenu.setButtonsEnable(enable);
	}

	/* INTERNAL CLASSES */
	/////////////////////////////////////////////////////////////////////////////////
	/**
	 * Available menu states.
	 */
	public enum MenuState{
		/**
		 * Main menu state.</br>
		 * This state is set as default value at the class constructor.
		 */
		MAIN_MENU,
		/**
		 * Level menu state.</br>
		 * setChildScene(levelMenu) is shown; back goes to WORLD_MENU.
		 */
		LEVEL_MENU,
		/**
		 * World menu state.</br>
		 * setChildScene(worldMenu) is shown; back goes to MAIN_MENU.
		 */
		WORLD_MENU,
		/**
		 * Init Game menu state.</br>
		 * Set when a level was selected and the game must start.
		 */
		INIT_GAME,
		/**
		 * Exit game menu state.</br>
		 * Set when the player presses back on the main menu and the
		 * ExitGame popup is shown.
		 */
		EXIT_GAME,
		/**
		 * Unlock new world menu state.</br>
		 * Handled as WORLD_MENU by the constructor.
		 */
		UNLOCK_NEW_WORLD,
		/**
		 * Shows the Credits about the game.
		 */
		CREDITS, 
		/**
		 * Shows the Heady's Shop.
		 */
		HEADY_SHOP
	}
}
