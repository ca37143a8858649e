/*
 * Links a jumper, the MidgetBoysControl that tracks boys near it, and a JumperLauncher built
 * around the jumper's bounds. Each update advances all three and passes the boys' launch readiness
 * to the launcher. When the launcher signals a launch, the boys get its velocity and arrow
 * rotation, the jumper bounces, and a sound plays. The waiting sign and the arrow are then
 * switched on whether any candidate boy is left to launch. addOrRemoveMb decides which boys belong
 * to the control by their vertical distance from the jumper.
 */
package heady.kidz.game.managers.jumper_mboys;

import com.badlogic.gdx.math.Vector2;

import heady.kidz.LitleDataPackage;
import heady.kidz.game.GameManager;
import heady.kidz.game.action_objects.Jumper;
import heady.kidz.game.action_objects.mb.MidgetBoy;
import heady.kidz.game.interfaces.Updatable;
import heady.kidz.game.jumper_launcher.JumperLauncher;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;

public class JumperLauncherMBoysControl implements Updatable{

	private final Jumper JUMPER;
	/**
	 * One vector is reused for every launch and overwritten with the launcher's velocity each
	 * time.
	 */
	private final Vector2 VEL_VECTOR;
	private final MidgetBoysControl MBOYS_CONTROL;
	private final JumperLauncher JUMPER_LAUNCHER;
	
	public JumperLauncherMBoysControl(LitleDataPackage litleDataPackage,
			GameManager GAME_MANAGER, Jumper jumper){
		JUMPER = jumper;
		VEL_VECTOR = new Vector2();
		MBOYS_CONTROL =
				new MidgetBoysControl(litleDataPackage, GAME_MANAGER, jumper);		
		// The launcher takes the jumper's position and size once, at construction.
		JUMPER_LAUNCHER = 
				new JumperLauncher(GAME_MANAGER, MBOYS_CONTROL, jumper.getX(),
						jumper.getY(), jumper.getWidth(), jumper.getHeight());
	}
	@Override
	public void update() {
		JUMPER_LAUNCHER.update();
		MBOYS_CONTROL.update();
		JUMPER.update();
		
		boolean isReadyToLaunch = MBOYS_CONTROL.isReadyToLaunch();
		// Readiness is read after all three updates, so the launcher gets the boys' current state.
		JUMPER_LAUNCHER.setReadyToLaunch(isReadyToLaunch);
		
		
		if(JUMPER_LAUNCHER.isLaunchBoy()){
			float vX = JUMPER_LAUNCHER.getvXlaunchBoy();
			float vY = JUMPER_LAUNCHER.getvYlaunchBoy();
			
			VEL_VECTOR.set(vX, vY);
			
			float rotation = JUMPER_LAUNCHER.getArrowRotation();
			MBOYS_CONTROL.launchingMB(VEL_VECTOR, rotation);
			JUMPER.bouncing();
			// Clearing the flag makes one launch signal produce exactly one launch.
			JUMPER_LAUNCHER.setLaunchBoy(false);
			AudioBoxManager.playSound(Track.LAUNCH, 0.15f);
		}
		
		if(MBOYS_CONTROL.isThereSomeCandToLaunch()){
			JUMPER.desactiveWaitingSign();
			JUMPER_LAUNCHER.setArrowActive(true);
		}else{
			JUMPER.activeWaitingSign();
			JUMPER_LAUNCHER.setArrowActive(false);
		}
		
		
	}
	
	public boolean isActionDownAreaLauncher(){
		return JUMPER_LAUNCHER.isActionDownAreaLauncher();
	}
	
	public void setEndingGame(boolean isHappyEnding){
		MBOYS_CONTROL.setEndingGame(isHappyEnding);
		JUMPER.dissapearWaitingSign();
		JUMPER_LAUNCHER.setEndingGame();
	}
	
	public void setSecondsElapsed(float secondsElapsed){
		MBOYS_CONTROL.setSecondsElapsed(secondsElapsed);
	}
	
	
	public boolean isGameLostForTime(){
		return MBOYS_CONTROL.isGameLostForTime();
	}

	public void removeObject(MidgetBoy MB) {
		MBOYS_CONTROL.removeObject(MB);		
	}
	
	public void resetData(){
		MBOYS_CONTROL.resetData();
		JUMPER_LAUNCHER.resetData();
		JUMPER.resetData();
	}
	public void clear() {
		JUMPER_LAUNCHER.clear();
		
	}
	/**
	 * A boy is added if its y lies inside a band around the jumper, and removed otherwise.
	 * Example: with jumper height 100 and jumper y 500, an upright boy is accepted for y strictly
	 * between 400 and 600. A boy at rotation 180 doubles the range above, to 300 through 600.
	 * Because abs is applied after %, a rotation of -200 gives 200 and also counts as upside-down.
	 */
	public void addOrRemoveMb(MidgetBoy midgetBoy){
		final float DISTANCE = JUMPER.getHeight();
		
		float factor = 1;
		
		float angle = 
				Math.abs(midgetBoy.getRotation() % 360.0f);
		// upside-down boys get a larger range below the jumper
		if(angle > 90.0f 
				&& angle < 270.0f){
			
				factor*=2;
		}
		
		float mBy = midgetBoy.getY();
		float jumperY = JUMPER.getY();
		if(mBy > jumperY - DISTANCE * factor && mBy < jumperY + DISTANCE){
			MBOYS_CONTROL.addObject(midgetBoy);
			midgetBoy.setJumper(JUMPER);
		}else{
			MBOYS_CONTROL.removeObject(midgetBoy);
		}
	}
	
}
