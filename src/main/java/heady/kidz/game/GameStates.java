/*
 * Integer constants naming the game states, each with a distinct value from 0 to 8.
 */
package heady.kidz.game;

public class GameStates {
	
	public final static int NONE = 0;
	public final static int RUNNIG = 1;
	public final static int PAUSE = 2;
	public final static int HELP = 3;
	public final static int LEVEL_GAME = 4;
	public final static int EXIT_GAME = 5;
	public final static int ENDING_GAME = 6;
	public final static int NEXT_GAME = 7;
	public final static int RESET = 8;
	
}
