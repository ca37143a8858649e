/*
 * Names of audio asset files, each used both as the file to load from the "mfx/" base path and as
 * the key for later lookups in AudioBoxManager. AudioBoxManager's constructor loads every name
 * here: the five themes plus the win, lose and cheer tracks as looping music, the rest as sounds.
 * The fields are public and not final, so reassigning one after loading makes lookups by it miss
 * the loaded entry.
 */
package heady.kidz.util.audio;

public class Track {

	/**
	 * Music: the main theme and one ambient track per stage, set to loop once loaded.
	 */
	public static String MAIN_THEME       = "mainTheme.ogg";
	public static String AMBIENTAL_STAGE1 = "ambientalStage1.ogg";
	public static String AMBIENTAL_STAGE2 = "ambientalStage2.ogg";
	public static String AMBIENTAL_STAGE3 = "ambientalStage3.ogg";
	public static String AMBIENTAL_STAGE4 = "ambientalStage4.ogg";
	
	/**
	 * Loaded as sounds and played once per call; BUTTON_PRESSED and BUTTON_RELEASED are played by
	 * AnimatedMenuButton on touch down and up.
	 */
	public static String BELL_STOCK = "bellStock.ogg";
	public static String BUTTON          = "button.ogg";
	public static String BUTTON_PRESSED = "buttonPressed.ogg";
	public static String BUTTON_RELEASED = "buttonReleased.ogg";
	public static String BOUNCING        = "bouncing.ogg";
	public static String CANDY_COLLECTED = "candyCollected.ogg";
	public static String DESTRUCTION1    = "destruction1.ogg";
	public static String DESTRUCTION2    = "destruction2.ogg";
	public static String FIREWORK1       = "firework1.ogg";
	public static String FIREWORK2       = "firework2.ogg";
	public static String FIREWORK3       = "firework3.ogg";
	public static String GIFT_COLLECTED  = "giftCollected.ogg";
	public static String HIT_1           = "hit1.ogg";
	public static String HIT_2           = "hit2.ogg";
	public static String HIT_3           = "hit3.ogg";
	public static String HIT_4           = "hit4.ogg";
	public static String HIT_5           = "hit5.ogg";
	public static String JUMP1           = "jump1.ogg";
	public static String JUMP2           = "jump2.ogg";
	/**
	 * Loaded as music, not as a sound, although it sits among the sounds here.
	 */
	public static String KID_CHEER_WIN   = "kidsCheerWin.ogg";
	public static String LAUNCH          = "launch.ogg";
	public static String SCORE           = "score.ogg";
	public static String STAR_COLLECTED  = "starCollected.ogg";
	
	/**
	 * Also loaded as music, so they loop unless played with isLoop false.
	 */
	public static String YOU_LOSE  = "youLose.ogg";
	public static String YOU_WIN  = "youWin.ogg";
	
	/**
	 * Loaded as a sound; its file name does not follow the field name.
	 */
	public static String ACTIVATE_HELMETS   = "kidsWithHelmet.ogg";
	
	/**
	 * Six sounds for each of the four kids, following the same pattern per number: hitting,
	 * flying, ready to launch and three laid variants.
	 */
	public static String KID1_HITTING   = "kid1Hitting.ogg";
	public static String KID1_FLYING  = "kid1Flying.ogg";
	public static String KID1_READYTOLAUNCH  = "kid1ReadyToLaunch.ogg";
	public static String KID1_LAID1   = "kid1Laid1.ogg";
	public static String KID1_LAID2   = "kid1Laid2.ogg";
	public static String KID1_LAID3   = "kid1Laid3.ogg";
	public static String KID2_HITTING   = "kid2Hitting.ogg";
	public static String KID2_FLYING  = "kid2Flying.ogg";
	public static String KID2_READYTOLAUNCH  = "kid2ReadyToLaunch.ogg";
	public static String KID2_LAID1   = "kid2Laid1.ogg";
	public static String KID2_LAID2   = "kid2Laid2.ogg";
	public static String KID2_LAID3   = "kid2Laid3.ogg";
	public static String KID3_HITTING   = "kid3Hitting.ogg";
	public static String KID3_FLYING  = "kid3Flying.ogg";
	public static String KID3_READYTOLAUNCH  = "kid3ReadyToLaunch.ogg";
	public static String KID3_LAID1   = "kid3Laid1.ogg";
	public static String KID3_LAID2   = "kid3Laid2.ogg";
	public static String KID3_LAID3   = "kid3Laid3.ogg";
	public static String KID4_HITTING   = "kid4Hitting.ogg";
	public static String KID4_FLYING  = "kid4Flying.ogg";
	public static String KID4_READYTOLAUNCH  = "kid4ReadyToLaunch.ogg";
	public static String KID4_LAID1   = "kid4Laid1.ogg";
	public static String KID4_LAID2   = "kid4Laid2.ogg";
	public static String KID4_LAID3   = "kid4Laid3.ogg";
	
	/**
	 * Paired intro and end sounds, loaded in this order at the end of the AudioBoxManager
	 * constructor.
	 */
	public static String BULLY_INTRO  = "bullyIntro.ogg";
	public static String BULLY_END    = "bullyEnd.ogg";
	public static String MONO_INTRO   = "monoIntro.ogg";
	public static String MONO_END     = "monoEnd.ogg";
	public static String MICT_INTRO   = "mictIntro.ogg";
	public static String MICT_END     = "mictEnd.ogg";
	public static String DUENDE_INTRO = "duendeIntro.ogg";
	public static String DUENDE_END   = "duendeEnd.ogg";
}
