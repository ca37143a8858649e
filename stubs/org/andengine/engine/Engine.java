// Stand-in for AndEngine's Engine (no GL, no update thread): updates on the main looper every 1/60 s while started and hands touches to the HUD, then the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.engine.handler.runnable.RunnableHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final Camera mCamera;
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList(8);
	private final RunnableHandler mUpdateThreadRunnableHandler = new RunnableHandler();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final ShaderProgramManager mShaderProgramManager = new ShaderProgramManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	/**
	 * Frames run on the main looper, so update handlers, runOnUpdateThread runnables and touches
	 * all share the UI thread, unlike AndEngine's separate update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastTick) / 1000f;
			Engine.this.mLastTick = now;
			Engine.this.postNextFrame();
			Engine.this.onUpdate(secondsElapsed);
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mStartTime;
	private long mLastTick;
	private long mFrames;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mStartTime = this.mLastTick = SystemClock.uptimeMillis();
			this.mFrames = 0;
			this.postNextFrame();
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	private void postNextFrame() {
		// Frame n is due at start + n*1000/60 ms in long arithmetic (frame 3 at +50, frame 4 at
		// +66), so a late frame does not push back later ones, and secondsElapsed still measures
		// the real gap; AndEngine's plain Engine keeps no fixed rate.
		this.mHandler.postAtTime(this.mFrame, this.mStartTime + ++this.mFrames * 1000 / 60);
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.mUpdateThreadRunnableHandler.onUpdate(pSecondsElapsed);
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		if(this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	public boolean onTouch(final View pView, final MotionEvent pSurfaceMotionEvent) {
		if(!this.mRunning) {
			return false;
		}
		final int index = pSurfaceMotionEvent.getActionIndex();
		int action = pSurfaceMotionEvent.getActionMasked();
		if(action == MotionEvent.ACTION_POINTER_DOWN) {
			action = TouchEvent.ACTION_DOWN;
		} else if(action == MotionEvent.ACTION_POINTER_UP) {
			action = TouchEvent.ACTION_UP;
		}
		float x = pSurfaceMotionEvent.getX(index);
		float y = pSurfaceMotionEvent.getY(index);
		if(pView.getWidth() > 0) {
			x = x * this.mCamera.getWidth() / pView.getWidth();
		}
		if(pView.getHeight() > 0) {
			y = y * this.mCamera.getHeight() / pView.getHeight();
		}
		final TouchEvent touchEvent = TouchEvent.obtain(x + this.mCamera.getXMin(), y + this.mCamera.getYMin(), action, pSurfaceMotionEvent.getPointerId(index), pSurfaceMotionEvent);
		final boolean handled = this.mCamera.hasHUD() && this.mCamera.getHUD().onSceneTouchEvent(touchEvent);
		if(!handled && this.mScene != null) {
			this.mScene.onSceneTouchEvent(touchEvent);
		}
		touchEvent.recycle();
		return true;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnableHandler.postRunnable(pRunnable);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public ShaderProgramManager getShaderProgramManager() {
		return this.mShaderProgramManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}
}
