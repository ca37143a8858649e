/*
 * Wires the drag launcher for the jumper. It places the arrow and the AreaLauncher around the
 * jumper's bounds and registers the init touch area. On each update it turns AreaLauncher's drag
 * points into the arrow's pose and, on release, into a launch velocity. The result stays in
 * launchBoy, the vX/vY values and arrowRotation until the caller clears it with setLaunchBoy or
 * resetData.
 */
package heady.kidz.game.jumper_launcher;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.game.GameManager;
import heady.kidz.game.MainGameScene;
import heady.kidz.game.interfaces.Updatable;
import heady.kidz.game.managers.jumper_mboys.MidgetBoysControl;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class JumperLauncher implements Updatable{

	private float arrowRotation;
	private boolean isArrowActive;
	private float vXlaunchBoy;
	private float vYlaunchBoy;
	
	private final float LIMIT_DIFF = 160; //DIFF BETWEEN LAUNCHER POSITION INITIAL AND FINAL FOR LIMITING THE TRAJECTORY
	
	private boolean launchBoy;
	private final Arrow arrow;
	private final AreaLauncher aLauncher;
	private final Rectangle aLauncherInit;
	private GameManager mGame;
	
	public JumperLauncher(GameManager mGame, MidgetBoysControl mBoysControl, float jumperPx, float jumperPy, float jumperWidth, float jumperHeight) {
		
		final float SCENE_HEIGHT = MainGameScene.getHeight();
		final float SCENE_WIDTH = MainGameScene.getWidth();
		
		launchBoy = false;
		
//		*** ARROW ***
		TexturePackManager aTextureScenario = TexturePackManager.getInstance();
		ITiledTextureRegion arrowTTR = aTextureScenario.getTiledTextureRegion(GameTextureSet1.class, GameTextureSet1.ARROW_ID);
		
//		*** AREA LAUNCHER ***
		
		final float aLauncherWidth = jumperWidth*2.5f;
		final float aLauncherHeight = jumperHeight*5.5f;
		final float pXaLauncher = jumperPx-(aLauncherWidth-jumperWidth)/2;
		// The area is 2.5 times the jumper's width, centered on it, and 5.5 times its height,
		// placed above it. With a jumper height of 40, the area is 220 tall and starts 130 above
		// jumperPy.
		final float pYaLauncher = jumperPy-(aLauncherHeight-jumperHeight)/2-jumperHeight;
		
		final float arrowWidth = arrowTTR.getWidth();
		final float arrowHeight = arrowTTR.getHeight();
		
		// aLauncherWidth/2 + pXaLauncher equals jumperPx + jumperWidth/2, the jumper's horizontal
		// center.
		final float pXarrow = aLauncherWidth/2+pXaLauncher - arrowWidth/2;
		final float pYarrow = jumperPy-arrowHeight/2-jumperHeight/3;
		
		//**********
		//	ARROW
		//**********
		arrow = new Arrow(pXarrow, pYarrow, arrowTTR);
		mGame.getMainScene().getLastChild().attachChild(arrow);
		
		
		//************************
		//	AREA LAUNCHER
		//************************
		aLauncher= new AreaLauncher(pXaLauncher, pYaLauncher, aLauncherWidth, aLauncherHeight, SCENE_WIDTH, SCENE_HEIGHT, mBoysControl, mGame.getMainScene());
		
		mGame.getTopLayerAO().attachChild(aLauncher);
		
//		Register rectangle init for Touch Area
		aLauncherInit = aLauncher.getInitRectangle(mGame.getMainScene());
		mGame.getMainScene().registerTouchArea(aLauncherInit);
		
		this.mGame = mGame;
	}
	
	public boolean isLaunchBoy() {
		return launchBoy;
	}
	
	//***********************
	//	GETTERS
	//***********************
	public float getvXlaunchBoy() {
		return vXlaunchBoy;
	}

	public float getvYlaunchBoy() {
		return vYlaunchBoy;
	}
	
	public float getArrowRotation(){
		return arrowRotation;
	}	
		
	public void setLaunchBoy(boolean launchBoy){
		this.launchBoy = launchBoy;
	}
	
	public void setReadyToLaunch(boolean isReadyToLaunch){
		aLauncher.setReadyToLaunch(isReadyToLaunch);
	}
	
	//****************
	//	UPDATE
	//****************
	@Override
	public void update() {

		aLauncher.update();
		boolean isMove = aLauncher.isTouchMove();
		boolean isLaunched = aLauncher.isLaunchBoy();
		float pXi = aLauncher.getpXiLauncher();
		float pYi = aLauncher.getpYiLauncher();
		float pXf = aLauncher.getpXfLauncher();
		float pYf = aLauncher.getpYfLauncher();
		
		/***** SCALING THE HORIZONTAL DRAG FOR SCREENS NARROWER THAN 480 *****/
		final float WIDTH_R = HeadyKidzActivity.WIDTH_RESOLUTION;
		final float WIDTH_C = 480;
		float divider1 = 8;
		
		// Below 480 wide, x points are scaled by W/480, the drag width is scaled by W/480 again,
		// and the divider drops to 6. At W = 320, pXi 240 and pXf 300 become 160 and about 186.7.
		if(WIDTH_R < WIDTH_C){
			
			if(isMove || isLaunched){
				
				float pXiConv = pXi*WIDTH_R/WIDTH_C;
				float pXfConv = pXf*WIDTH_R/WIDTH_C;
				
				float vDirX = pXfConv-pXiConv;
				
				float factor = (WIDTH_R/(1*WIDTH_C));
				
				pXi = pXiConv;
				pXf = pXiConv+vDirX*factor;
				
				divider1 = 6;
			}
		}
		
//		*** ARROW DISTORTION ***
		if(isMove){

			// Caps the drag depth at LIMIT_DIFF, so the arrow's vertical scale stops at 1.6.
			if(LIMIT_DIFF < pYf-pYi){
				pYf=LIMIT_DIFF+pYi;
			}
			
			if(isArrowActive){
				arrow.distortion(pXi, pYi, pXf, pYf);
				arrow.appear();
			}
			
		}else{
			// This is called on every update without movement; Arrow ignores it unless it is
			// showing.
			arrow.disappear();
		}
		
		if(isLaunched){

			int divider2 = 8;
			
			if(LIMIT_DIFF < pYf-pYi){
				pYf=LIMIT_DIFF+pYi;
			}
			
			// The velocity points opposite the drag. At 480 wide, pXi 240 and pXf 300 give vX =
			// -7.5.
			vXlaunchBoy = (pXi-pXf)/divider1; //Divide the horizontal drag between initial and final x by the divider
			// With the 160 cap, vY is at least -20; pYi 400 and pYf 600 become 560, which gives vY
			// = -20.
			vYlaunchBoy = (pYi-pYf)/divider2;
			
			arrowRotation = arrow.getRotation();
			
			launchBoy = true;
			// Resetting AreaLauncher consumes the release, so the next update does not launch
			// again. launchBoy here stays true until the caller clears it.
			aLauncher.setLaunchBoy(false);
			arrow.disappear();
		}
		
	}
	
	public boolean isActionDownAreaLauncher(){
		return aLauncher.isActionDownInitArea();
	}
	
	//**************************************
	//	MINOR ROUTINES
	//**************************************
	public void setEndingGame(){
		// Blocks later appear calls and fades out any arrow that is showing now.
		arrow.setEndingGame(true);
		arrow.disappear();
	}
	
	public void resetData(){
		launchBoy = false;
		aLauncher.resetData();
		// Lets the arrow appear again after a game has ended.
		arrow.setEndingGame(false);
	}
	
	public void clear(){
		mGame.getMainScene().getLastChild().detachChild(arrow);
		mGame.getTopLayerAO().detachChild(aLauncher);
		mGame.getMainScene().unregisterTouchArea(aLauncherInit);
	}
	
	public void setArrowActive(boolean isArrowActive){
		this.isArrowActive = isArrowActive;
	}
}
