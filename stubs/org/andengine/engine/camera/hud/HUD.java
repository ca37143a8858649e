// Stand-in for AndEngine's HUD (the engine is not rebuilt here): a camera scene over the scene, draws nothing.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		this.setBackgroundEnabled(false);
	}
}
