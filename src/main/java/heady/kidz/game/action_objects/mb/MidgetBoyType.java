package heady.kidz.game.action_objects.mb;

/** All the possible types of midgets boy */
public enum MidgetBoyType {
	/**
	 * Plain constants with no fields, one per kid variant.
	 */
	KID_1, KID_2, KID_3, KID_4
}
