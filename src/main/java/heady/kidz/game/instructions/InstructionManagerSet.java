/*
 * Chooses the instruction set for a world and level and starts its appear animation as soon as it
 * is built. Only world 1, levels 1, 3 and 5, have a set; for any other pair the field stays null
 * and appear and dissapear do nothing.
 */
package heady.kidz.game.instructions;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * This class has the instructions related with the game level.
 *
 */
public class InstructionManagerSet extends Entity {
    /**
     * This is null when the world and level have no instructions, so every use checks it first.
     */
    final InstructionSet INSTRUCTION_SET;

    public InstructionManagerSet(int WORLD_ID, int LEVEL_ID, IEntity topLayer, IEntity bottomLayer) {
        switch (WORLD_ID) {
            case 1:
                switch (LEVEL_ID) {
                    case 1:
                        // Level 1 draws its hand above the other sprites, so it needs both layers;
                        // the other levels use only the bottom layer.
                        INSTRUCTION_SET = new InstructionSetLevel1(topLayer, bottomLayer);
                        break;
                    case 3:
                        INSTRUCTION_SET = new InstructionSetLevel3(bottomLayer);
                        break;
                    case 5:
                        INSTRUCTION_SET = new InstructionSetLevel5(bottomLayer);
                        break;
                    default:
                        INSTRUCTION_SET = null;
                        break;
                }
                break;
            default:
                INSTRUCTION_SET = null;
                break;
        }

        // Start the animation
        if (INSTRUCTION_SET != null) {
            INSTRUCTION_SET.appearAnimation();
        }
    }

    public void dissapear() {
        if (INSTRUCTION_SET != null) {
            INSTRUCTION_SET.dissapearAnimation();
        }
    }

    public void appear() {
        if (INSTRUCTION_SET != null) {
            INSTRUCTION_SET.appearAnimation();
        }
    }
}
