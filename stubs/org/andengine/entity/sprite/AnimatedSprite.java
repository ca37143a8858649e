// Stand-in for AndEngine's AnimatedSprite (the engine is not rebuilt here): steps its frames by their durations, draws nothing.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private long mAnimationProgress;
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(this.mAnimationRunning) {
			long total = 0;
			for(final long duration : this.mFrameDurations) {
				total += duration * 1000000;
			}
			this.mAnimationProgress += (long) (pSecondsElapsed * 1000000000);
			if(this.mAnimationProgress > total) {
				if(this.mLoop) {
					this.mAnimationProgress %= total;
				} else {
					this.mAnimationProgress = total;
					this.mAnimationRunning = false;
				}
			}
			int frame = 0;
			long frameEnd = this.mFrameDurations[0] * 1000000;
			while(frame < this.mFrameDurations.length - 1 && this.mAnimationProgress >= frameEnd) {
				frameEnd += this.mFrameDurations[++frame] * 1000000;
			}
			this.setCurrentTileIndex((this.mFrames == null) ? frame : this.mFrames[frame]);
		}
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	public void animate(final long pFrameDurationEach) {
		final long[] frameDurations = new long[this.getTileCount()];
		java.util.Arrays.fill(frameDurations, pFrameDurationEach);
		this.start(frameDurations, null, true);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.start(pFrameDurations, pFrames, pLoop);
	}

	private void start(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoop = pLoop;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
	}
}
