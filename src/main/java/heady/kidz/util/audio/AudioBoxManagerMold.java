package heady.kidz.util.audio;

import android.content.Context;

import java.io.IOException;
import java.util.Hashtable;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

/**
 * Caches sounds and music from assets, keyed by file name, one object per name.
 */
public abstract class AudioBoxManagerMold {
	
	protected final Hashtable<String, Sound> HASH_SOUNDS = new Hashtable<String, Sound>();
	protected final Hashtable<String, Music> HASH_MUSIC = new Hashtable<String, Music>();
	
	private final SoundManager SOUND_MANAGER;
	private final MusicManager MUSIC_MANAGER;
	private final Context CONTEXT;
	
	/** Constructor, gets the Sound and Music Managers**/
	protected AudioBoxManagerMold(SoundManager soundManager, MusicManager musicManager, Context context) {
		SOUND_MANAGER = soundManager;
		MUSIC_MANAGER = musicManager;
		CONTEXT = context;
	}

	/** Get a sound by its file name**/
	public Sound getSound(String NAME_SOUND) {
		return HASH_SOUNDS.get(NAME_SOUND);
	}
	
	/** Get a music by its file name**/
	public Music getMusic(String NAME_MUSIC) {
		return HASH_MUSIC.get(NAME_MUSIC);
	}
	
	/** Pause all the sounds and music loaded in memory**/
	public void pauseAll() {
		// Covers only tracks added to the tables.
		for (Sound sound : HASH_SOUNDS.values())
			sound.pause();
		for (Music music : HASH_MUSIC.values())
			music.pause();
	}
	
	/** Resume paused all the sounds and music loaded in memory**/
	public void resumeAll() {
		for (Sound sound : HASH_SOUNDS.values())
			sound.resume();
		for (Music music : HASH_MUSIC.values())
			music.resume();
	}
	
	/** Release all the sounds and music**/
	public void releaseAll() {
		// Entries stay in the tables after release.
		for (Sound sound : HASH_SOUNDS.values())
			sound.release();
		for (Music music : HASH_MUSIC.values())
			music.release();
	}
	
	/** 
	 * Add music into memory
	 * @param NAME_MUSIC name of external music file
	 */
	protected void addMusic(String NAME_MUSIC) {
		// A name already present is not loaded again.
		if (!HASH_MUSIC.containsKey(NAME_MUSIC)) {
			Music music = null;
			try {
				music = MusicFactory.createMusicFromAsset(MUSIC_MANAGER, CONTEXT, NAME_MUSIC);
				// Music loops by default; playMusic sets looping again on every play.
				music.setLooping(true);
				HASH_MUSIC.put(NAME_MUSIC, music);
			}
			catch (IOException e) {
				Debug.e("Error to load file " + NAME_MUSIC + " " + e);
				e.printStackTrace();
			}
		}
	}
	
	/** 
	 * Add sound into memory
	 * @param NAME_SOUND name of external sound file
	 */
	protected void addSound(String NAME_SOUND) {
		// A name already present is not loaded again.
		if (!HASH_SOUNDS.containsKey(NAME_SOUND)) {
			Sound sound = null;
			try {
				sound = SoundFactory.createSoundFromAsset(SOUND_MANAGER, CONTEXT, NAME_SOUND);
				HASH_SOUNDS.put(NAME_SOUND, sound);
			} catch (IOException e) {
				Debug.e("Error to load file " + NAME_SOUND + " " + e);
				e.printStackTrace();
			}
		}
	}
	
	/** Set from where music files get from**/
	protected void setMusicPath() {
		// The base path is global to the factory and applies to every later load. Sounds use the
		// same folder.
		MusicFactory.setAssetBasePath("mfx/");
	}
	
	/** Set from where sound files get from**/
	protected void setSoundsPath() {
		SoundFactory.setAssetBasePath("mfx/");
	}
	
	/** 
	 * Get SoundManager used in game 
	 * @return SoundManager
	 */
	public SoundManager getSoundManager() {
		return SOUND_MANAGER;
	}
	
	/** 
	 * Get MusicManager used in game 
	 * @return MusicManager
	 */
	public MusicManager getMusicManager() {
		return MUSIC_MANAGER;
	}
	
}
