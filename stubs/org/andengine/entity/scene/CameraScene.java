// Stand-in for AndEngine's CameraScene (the engine is not rebuilt here): a scene in its camera's coordinates, ignoring touches until it has one.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(this.mCamera == null) {
			return false;
		}
		this.mCamera.convertSceneToCameraSceneTouchEvent(pSceneTouchEvent);
		if(super.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		this.mCamera.convertCameraSceneToSceneTouchEvent(pSceneTouchEvent);
		return false;
	}

	@Override
	protected boolean onChildSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(!(this.mChildScene instanceof CameraScene)) {
			return super.onChildSceneTouchEvent(pSceneTouchEvent);
		}
		this.mCamera.convertCameraSceneToSceneTouchEvent(pSceneTouchEvent);
		final boolean handled = super.onChildSceneTouchEvent(pSceneTouchEvent);
		this.mCamera.convertSceneToCameraSceneTouchEvent(pSceneTouchEvent);
		return handled;
	}
}
