/*
 * Switches a waiting midget boy to its searching state when, standing on the ground, it touches
 * its jumper, or when it strays too far to either side.
 */
package heady.kidz.game.action_objects.mb;

import heady.kidz.game.action_objects.Jumper;

public class MidgetBoyCommands {

	/********************************************/
	/* CHANGING TO SEARCHING JUMPER STATE	*/
	/******************************************/
	public static void changingWaitToSearching(Jumper JUMPER, MidgetBoy mb, float L_POINT_TO_STOP_WSEARCH,
			float R_POINT_TO_STOP_WSEARCH) {
		// Limits are widened by half the body width, so a boy of width 40 with left limit 100
		// switches once x drops below 80.
		if (mb.isOnGround() && mb.collideWith(JUMPER, (int) mb.getWidth()))
			mb.setStateToSearch();
		else if (mb.getX() < L_POINT_TO_STOP_WSEARCH - mb.getWidth() / 2 || mb.getX() > R_POINT_TO_STOP_WSEARCH + mb.getWidth() / 2)
			mb.setStateToSearch();
	}

}
