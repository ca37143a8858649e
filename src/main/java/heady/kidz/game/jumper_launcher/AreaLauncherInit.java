/*
 * Touch-area rectangle over the launcher's init region, created by AreaLauncher.getInitRectangle
 * with a back-reference to that launcher and registered on the main scene as a touch area.
 */
package heady.kidz.game.jumper_launcher;

import heady.kidz.util.GLES2.HKRectangle;

import org.andengine.entity.scene.Scene;

public class AreaLauncherInit extends HKRectangle{
	
	private AreaLauncher areaLauncher;
	private Scene MAIN_SCENE;
	
	public AreaLauncherInit(float pX, float pY, float pWidth, float pHeight, Scene mainScene) {
		super(pX, pY, pWidth, pHeight);
		
		MAIN_SCENE = mainScene;
	}

	// Compensates for the vertical scrolling of the main scene
	@Override
	public boolean contains(float pX, float pY) {
		return super.contains(pX, pY-MAIN_SCENE.getY());
	}
	
	public AreaLauncher getAreaLauncher() {
		return areaLauncher;
	}

	public void setAreaLauncher(AreaLauncher areaLauncher) {
		this.areaLauncher = areaLauncher;
		
	}
}
