package heady.kidz.game.instructions;

/**
 * Interface to create the instructions for each level
 *
 */
public interface InstructionSet {
    /**
     * Appear the instruction messages
     */
    public void appearAnimation();

    /**
     * Dissapear the instruction messages
     */
    public void dissapearAnimation();
}
