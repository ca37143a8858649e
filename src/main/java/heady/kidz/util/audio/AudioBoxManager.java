/*
 * Static facade over a single AudioBoxManagerMold instance that loads every Track name from assets
 * at construction and plays, pauses, mutes or stops tracks by name. createInstance must run before
 * the play methods do anything; until then, and after destroyInstance, each call that checks the
 * instance does nothing. Master mute is applied to both the sound and the music manager and stored
 * through AudioPreferences, so the preference activity must be set before muting, onPause or
 * onResume run with a live instance.
 */
package heady.kidz.util.audio;

import android.content.Context;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;

public class AudioBoxManager extends AudioBoxManagerMold {

	private static AudioBoxManager instance;
	
	private AudioBoxManager(SoundManager soundManager, MusicManager musicManager, Context context) {
		super(soundManager, musicManager, context);
		//Music Loading
		setMusicPath();
		addMusic(Track.MAIN_THEME);
		addMusic(Track.AMBIENTAL_STAGE1);
		addMusic(Track.AMBIENTAL_STAGE2);
		addMusic(Track.AMBIENTAL_STAGE3);
		addMusic(Track.AMBIENTAL_STAGE4);
		addMusic(Track.YOU_LOSE);
		addMusic(Track.YOU_WIN);
		addMusic(Track.KID_CHEER_WIN);
		//Sound Loading
		setSoundsPath();
		addSound(Track.BUTTON);
		addSound(Track.BUTTON_PRESSED);
		addSound(Track.BUTTON_RELEASED);
		addSound(Track.BOUNCING);
		addSound(Track.CANDY_COLLECTED);
		addSound(Track.DESTRUCTION1);
		addSound(Track.DESTRUCTION2);
		addSound(Track.FIREWORK1);
		addSound(Track.FIREWORK2);
		addSound(Track.FIREWORK3);
		addSound(Track.GIFT_COLLECTED);
		addSound(Track.HIT_1);
		addSound(Track.HIT_2);
		addSound(Track.HIT_3);
		addSound(Track.HIT_4);
		addSound(Track.HIT_5);
		addSound(Track.JUMP1);
		addSound(Track.JUMP2);
		addSound(Track.LAUNCH);
		addSound(Track.BELL_STOCK);
		addSound(Track.SCORE);
		addSound(Track.STAR_COLLECTED);
		//Kids sound loading
		addSound(Track.ACTIVATE_HELMETS);
		addSound(Track.KID1_FLYING);
		addSound(Track.KID1_HITTING);
		addSound(Track.KID1_READYTOLAUNCH);
		addSound(Track.KID1_LAID1);
		addSound(Track.KID1_LAID2);
		addSound(Track.KID1_LAID3);
		addSound(Track.KID2_FLYING);
		addSound(Track.KID2_HITTING);
		addSound(Track.KID2_READYTOLAUNCH);
		addSound(Track.KID2_LAID1);
		addSound(Track.KID2_LAID2);
		addSound(Track.KID2_LAID3);
		addSound(Track.KID3_FLYING);
		addSound(Track.KID3_HITTING);
		addSound(Track.KID3_READYTOLAUNCH);
		addSound(Track.KID3_LAID1);
		addSound(Track.KID3_LAID2);
		addSound(Track.KID3_LAID3);
		addSound(Track.KID4_FLYING);
		addSound(Track.KID4_HITTING);
		addSound(Track.KID4_READYTOLAUNCH);
		addSound(Track.KID4_LAID1);
		addSound(Track.KID4_LAID2);
		addSound(Track.KID4_LAID3);
		addSound(Track.BULLY_INTRO);
		addSound(Track.BULLY_END);
		addSound(Track.MONO_INTRO);
		addSound(Track.MONO_END);
		addSound(Track.MICT_INTRO);
		addSound(Track.MICT_END);
		addSound(Track.DUENDE_INTRO);
		addSound(Track.DUENDE_END);
	}
	
	/**
	 * Only the first call builds the instance; later calls keep it and ignore their arguments.
	 */
	public static void createInstance(SoundManager soundManager, MusicManager musicManager, Context context) {
		if (instance == null)
			instance = new AudioBoxManager(soundManager, musicManager, context);
	}
	
	public static AudioBoxManager getInstance() {
		return instance;
	}
	
	public static void destroyInstance() {
		if (instance != null) { 
			// Releases every loaded sound and music before dropping the reference, so a following
			// createInstance loads all tracks afresh.
			instance.releaseAll();
		}
		instance = null;
	}
	
	public static void playSound(String TRACK_NAME, float volume) {
		if (instance != null) { 
			// The name must be one loaded by the constructor; getSound returns null otherwise and
			// this call throws NullPointerException.
			instance.getSound(TRACK_NAME).setVolume(volume);
			instance.getSound(TRACK_NAME).play();
		}
	}
	
	public static void playSound(String TRACK_NAME) {
		playSound(TRACK_NAME, 1.0f);
	}
	
	public static void pauseSound(String TRACK_NAME) {
		if (instance != null) {
			instance.getSound(TRACK_NAME).pause();
		}
	}
	
	public static void muteSound(String TRACK_NAME) {
		if (instance != null) {
			instance.getSound(TRACK_NAME).setVolume(0.0f);
		}
	}
	
	public static void playMusic(String TRACK_NAME, float volume, boolean isLoop) {
		if (instance != null) {
			instance.getMusic(TRACK_NAME).setVolume(volume);
			instance.getMusic(TRACK_NAME).setLooping(isLoop);
			instance.getMusic(TRACK_NAME).play();
		}
	}
	
	public static void playMusic(String TRACK_NAME, float volume) {
		// Music loops unless the three-argument form is called with false.
		playMusic(TRACK_NAME, volume, true);
	}
	
	public static void playMusic(String TRACK_NAME) {
		playMusic(TRACK_NAME, 1.0f);
	}
	
	public static void pauseMusic(String TRACK_NAME) {
		if (instance != null) {
			Music music = instance.getMusic(TRACK_NAME);
			// Does not call pause: with looping off and volume 0, a playing track continues
			// silently and stops at its end.
			music.setLooping(false);
			music.setVolume(0.0f);
		}
	}

	public static void stopMusic(String TRACK_NAME) {
		if (instance != null) {
			Music music = instance.getMusic(TRACK_NAME);
			music.pause();
			// Seeking to 0 makes the next play start from the beginning rather than where it
			// stopped.
			music.seekTo(0);
		}
	}
	
	public static void muteMasterSound(boolean mute) {
		float volume = mute ? 0 : 1;
		if (instance != null) {
			// 1 when unmuted, 0 when muted; the preference is saved only when an instance exists.
			instance.getSoundManager().setMasterVolume(volume);
			instance.getMusicManager().setMasterVolume(volume);
			
			AudioPreferences.setMuteMasterVolume(mute);
		}
	}
	
	public static boolean isMuteMasterVolume() {
		boolean mute = AudioPreferences.isMutedMasterVolume();
		// Reading the preference also reapplies it to both managers as a side effect.
		muteMasterSound(mute);
		
		return mute;	
	}
	
	public static void onPause() {
		// Short-circuiting means the preference is read only with a live instance. If unmuted,
		// isMuteMasterVolume first sets volume 1 and this then drops it to 0; if muted it is
		// already 0.
		if (instance != null && !isMuteMasterVolume()) {
			instance.getSoundManager().setMasterVolume(0);
			instance.getMusicManager().setMasterVolume(0);
		}
	}
	
	public static void onResume() {
		if (instance != null && !isMuteMasterVolume()) {
			// Restores full volume only when unmuted; a muted player stays at 0 from the
			// preference check.
			instance.getSoundManager().setMasterVolume(1);
			instance.getMusicManager().setMasterVolume(1);
		}
	}
}
