package heady.kidz.game.action_objects.mb;

/** Here you have all the possible midget boy states with a short comment */
public enum MidgetBoyStates {
	LAUNCHED, // Being launched by the tower
	LAID, // LAID except if dead
	/**
	 * The rocking loop from getSearchingModifier stops itself once isSearchingJumper turns false.
	 */
	SEARCHING_JUMPER, // Moving to find its jumper for coming back to it
	STAND_BY, // MBoy is invisible and AOBC still not fired it. Used when the odd midgets receive their initial velocity.
	WAITING_JUMPER, // Waiting for its jumper. At this point it can go closer or farther from its jumper
	PREPARED_TO_CLIMBING, // It's patient and it's ready for climbing to its jumper
	CLIMBING_JUMPER, // Climbing to its jumper
	ON_THE_JUMPER, // Nice sensation to be with daddy
	READY, // MBoy is prepared for jumping.
	JUMPING_OF_HAPPINESS, // Jumping from his jumper
	MOVE_BACK, // Moving back to his jumper without jumping (in one Jump the trajectory between this points is ignored).
	MBACK_TO_SJUMPER, // Midget Boy coming back to Jumper when the jumper is at the moment in a special stand
	SET_TO_CLOSEST
}
