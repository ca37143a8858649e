/*
 * Tracks one pull-back drag that starts inside a small init area near the jumper and turns it into
 * start and end points for a launch. setPosTouchTemp must store the touch point before each
 * actionDown, actionMove or actionUp, because all three read those stored coordinates. actionDown
 * opens the drag, actionMove updates a clamped end point and the touch-move flag, and actionUp
 * either commits a launch or resets. JumperLauncher polls the getters and flags on its own update.
 */
package heady.kidz.game.jumper_launcher;

import heady.kidz.game.interfaces.Updatable;
import heady.kidz.game.managers.jumper_mboys.MidgetBoysControl;
import heady.kidz.util.GLES2.HKRectangle;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;

public class AreaLauncher extends HKRectangle implements Updatable{

	private float pXfinalLauncher;
	private float pXiLauncher;
	private float pXtouchTemp;
	private float pYfinalLauncher;
	private float pYiLauncher;
	private float pYtouchTemp;
	private MidgetBoysControl MBOYS_CONTROL;
	private final float PX_INIT;
	private final float PY_INIT;
	private final float WIDTH_INIT;
	private final float HEIGHT_INIT;
	private final Scene SCENE;
	private final float HEIGHT_LIMIT;
	private float pYLimit;
	private boolean isActionDown;
	private boolean launchBoy;
	private boolean touchMove;
	
	public AreaLauncher(float pX, float pY, float pWidth, float pHeight, float SCENE_WIDTH, float SCENE_HEIGHT, MidgetBoysControl mBoysControl, Scene mainScene) {
		// The rectangle spans the scene width, from a quarter scene height above pY down to the
		// scene bottom.
		super(0, pY-SCENE_HEIGHT/4, SCENE_WIDTH, SCENE_HEIGHT-(pY-SCENE_HEIGHT/4));
		
		MBOYS_CONTROL = mBoysControl;
		
		PX_INIT = pX;
		PY_INIT = pY;
		WIDTH_INIT = pWidth;
		HEIGHT_INIT = pHeight;
		SCENE = mainScene;
		
		final float factor = 2.0f;
		// The allowed drag depth equals HEIGHT_INIT, because half of it is doubled.
		HEIGHT_LIMIT = (HEIGHT_INIT/2)*factor;
		pYLimit = PY_INIT;
		
		setAlpha(.3f);
		
		setColor(1.0f, 0.0f, 0.0f);
		setVisible(false);
		isActionDown = false;
		launchBoy = false;
		touchMove = false;
	}
	
	public Rectangle getInitRectangle(Scene mainScene){
		AreaLauncherInit aLauncherInit = new AreaLauncherInit(PX_INIT, PY_INIT, WIDTH_INIT, HEIGHT_INIT, mainScene);
		aLauncherInit.setAreaLauncher(this);
		return aLauncherInit;
	}
	
	public boolean isLaunchBoy(){
		return launchBoy;
	}
	
	public void setLaunchBoy(boolean launchBoy){
		this.launchBoy = launchBoy;
		
		if(!launchBoy){
			resetValues();
		}
	}

	public float getpYiLauncher() {
		return pYiLauncher;
	}

	public float getpYfLauncher() {
		return pYfinalLauncher;
	}
		
	public float getpXiLauncher() {
		return pXiLauncher;
	}
	
	public float getpXfLauncher() {
		return pXfinalLauncher;
	}

	public boolean isTouchMove() {
		return touchMove;
	}
	
	public void setReadyToLaunch(boolean isReadyToLaunch){
		if(!isReadyToLaunch){
			resetValues();
		}
	}
	
	public void actionUp(){
		
		// A launch needs the release to be below the press point. The raw touch becomes the end
		// point without actionMove's clamp, and JumperLauncher caps the depth afterwards.
		if(pYtouchTemp>pYiLauncher && isActionDown){ 
			
			pXfinalLauncher = pXtouchTemp;
			pYfinalLauncher = pYtouchTemp;
			
			touchMove = false;
			launchBoy = true;
			
		}else{
			
			resetValues();
		}

		isActionDown = false;
	}
	
	public void actionMove(){
		
		// A touch above the press point clears touchMove instead of moving the end point.
		if(isActionDown && pYtouchTemp>=pYiLauncher){
			
			pXfinalLauncher = pXtouchTemp;
	
			// The end y is clamped to between the press y and the press y plus HEIGHT_LIMIT. With
			// HEIGHT_INIT 100 and a press at y 400, a touch at 550 gives 500.
			if(pYtouchTemp < pYLimit){
				pYfinalLauncher = pYLimit;
			}else if(pYtouchTemp > pYLimit+HEIGHT_LIMIT){
				pYfinalLauncher = pYLimit+HEIGHT_LIMIT;
			}else{
				pYfinalLauncher = pYtouchTemp;
			}
			
			touchMove = true;
			
		}else{
			touchMove = false;
		}
	}
	
	public void actionDown(){
		
		  boolean isWithinInWidth = false;
		  boolean isWithinInHeight = false;
		  
		  if(pXtouchTemp>=PX_INIT && pXtouchTemp<= PX_INIT+WIDTH_INIT){
			  isWithinInWidth = true;
		  }
		  
		  if(pYtouchTemp>=PY_INIT && pYtouchTemp<= PY_INIT+HEIGHT_INIT){
			  isWithinInHeight = true;
		  }
		
		// A press is ignored while a drag is already open, so a second press cannot move the start
		// point.
		if(!isActionDown && isWithinInWidth && isWithinInHeight){
			isActionDown = true;
			pXiLauncher = pXtouchTemp;
			pYiLauncher = pYtouchTemp;
			
			pYLimit = pYtouchTemp;
			
		}
	}
	
	public void setPosTouchTemp(float pTouchAreaLocalX, float pTouchAreaLocalY){
		// Maps area-local touch coordinates into the init area's frame and removes the main
		// scene's vertical scroll from y.
		pXtouchTemp = PX_INIT + pTouchAreaLocalX;
		pYtouchTemp = pTouchAreaLocalY-SCENE.getY()+PY_INIT;
	}
	
	public void resetData(){
		resetValues();
		
		// Unlike resetValues, this also restores the clamp base and hides the rectangle.
		pYLimit = PY_INIT;
		
		setVisible(false);
		isActionDown = false;
		launchBoy = false;
		touchMove = false;
	}
	
	public boolean isActionDownInitArea(){
		return isActionDown;
	}

	//**************
	//	UPDATE
	//**************
	@Override
	public void update() {
		if(isActionDown){
			// This runs on every update while the finger is down, not only once at the press.
			MBOYS_CONTROL.setMbClosestOnJumper();
		}
	}
	
	//*****************
	//	MINOR ROUTINES
	//*****************
	private void resetValues(){
		isActionDown = false;
		touchMove = false;

		pXiLauncher = 0;
		pYiLauncher = 0;
		pXfinalLauncher = 0;
		pYfinalLauncher = 0;
	}
}
