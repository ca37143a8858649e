/*
 * Holds the torso and head coordinates a midget boy takes when placed on its jumper; they are set
 * only by the constructor and read through getters.
 */
package heady.kidz.game.action_objects.mb;

public class MidgetBoyInitPosOnJumper {

	/**
	 * The constructor takes these in the order torso x, torso y, head x, head y.
	 */
	private float POS_X_TORSO_B2D_ON_JUMPER, POS_Y_TORSO_B2D_ON_JUMPER, POS_X_HEAD_B2D_ON_JUMPER, POS_Y_HEAD_B2D_ON_JUMPER;

	public MidgetBoyInitPosOnJumper(float pXtorso, float pYtorso, float pXhead, float pYhead) {
		POS_X_TORSO_B2D_ON_JUMPER = pXtorso;
		POS_Y_TORSO_B2D_ON_JUMPER = pYtorso;
		POS_X_HEAD_B2D_ON_JUMPER = pXhead;
		POS_Y_HEAD_B2D_ON_JUMPER = pYhead;
	}

	public float getPOS_X_TORSO_B2D_ON_JUMPER() {
		return POS_X_TORSO_B2D_ON_JUMPER;
	}

	public float getPOS_Y_TORSO_B2D_ON_JUMPER() {
		return POS_Y_TORSO_B2D_ON_JUMPER;
	}

	public float getPOS_X_HEAD_B2D_ON_JUMPER() {
		return POS_X_HEAD_B2D_ON_JUMPER;
	}

	public float getPOS_Y_HEAD_B2D_ON_JUMPER() {
		return POS_Y_HEAD_B2D_ON_JUMPER;
	}
}
