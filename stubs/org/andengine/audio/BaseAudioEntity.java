// Stand-in for AndEngine's BaseAudioEntity: a sound or music as state (playing, looping, volume); nothing is heard.
package org.andengine.audio;

public abstract class BaseAudioEntity {
	protected boolean mPlaying;
	protected boolean mLooping;
	protected float mVolume = 1;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void release() {
		this.mPlaying = false;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
