package heady.kidz.menu.level;

/**
 * The state of a level.
 * The first level of every world is OPEN by default.
 */
public enum LevelState {
	/* ENUM ATRIBUTES */
	LOCKED, //the level is locked
	/**
	 * States are stored by name, so renaming a constant makes saved values fail in
	 * LevelState.valueOf.
	 */
	OPEN, //the level is unlocked but not completed
	COMPLETED //the level is completed and its trophy was obtained
}
