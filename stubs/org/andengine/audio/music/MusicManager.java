// Stand-in for AndEngine's MusicManager: the music's master volume and the music made through it.
package org.andengine.audio.music;

import java.util.ArrayList;

import org.andengine.audio.BaseAudioManager;

public class MusicManager extends BaseAudioManager {
	private final ArrayList<Music> mMusic = new ArrayList<Music>();

	public void add(final Music pMusic) {
		this.mMusic.add(pMusic);
	}

	public ArrayList<Music> getMusic() {
		return this.mMusic;
	}
}
