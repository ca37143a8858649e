// Stand-in for AndEngine's Music: state only (playing, position, looping, volume); nothing is heard.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	private final String mAssetPath;
	private int mPosition;

	public Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	@Override
	public String toString() {
		return this.mAssetPath;
	}

	public void seekTo(final int pMilliseconds) {
		this.mPosition = pMilliseconds;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
