/*
 * Maps a wall-type letter to its drawing color and its physics fixture definition, so a wall's
 * look and material both follow from one character.
 */
package heady.kidz.game.managers.walls;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import heady.kidz.game.managers.utils.PhysicsAttributes;

import org.andengine.util.color.Color;

public class WallAttributes {
    /**
     * Builds a new Color from 0–255 channel values divided by 255; types 'A' to 'D' have colors,
     * and any other letter, including 'E', gets black.
     */
    public static Color getColor(char WALL_TYPE){
        Color color;
        switch (WALL_TYPE){
            case 'A':
                color = new Color((130f/255f), (80f/255f), (28f/255f));
                break;
            case 'B':
                color = new Color((189f/255f), (161f/255f), (102f/255f));
                break;
            case 'C':
                color = new Color((57f/255f), (97f/255f), (48f/255f));
                break;
            case 'D':
                color = new Color((136f/255f), (182f/255f), (114f/255f));
                break;
            default:
                color = new Color((0f/255f), (0f/255f), (0f/255f));
                break;
        }
        return color;
    }

    /**
     * Returns one of the shared static fixture definitions from PhysicsAttributes rather than a
     * copy; 'E' has its own entry, and any unknown letter falls back to the 'A' definition.
     */
    public static FixtureDef getFixtureDef(char WALL_TYPE){
        FixtureDef def;
        switch (WALL_TYPE){
            case 'A': def = PhysicsAttributes.WALL_A_FIXTURE_DEF; break;
            case 'B': def = PhysicsAttributes.WALL_B_FIXTURE_DEF; break;
            case 'C': def = PhysicsAttributes.WALL_C_FIXTURE_DEF; break;
            case 'D': def = PhysicsAttributes.WALL_D_FIXTURE_DEF; break;
            case 'E': def = PhysicsAttributes.WALL_E_FIXTURE_DEF; break;
            default: def = PhysicsAttributes.WALL_A_FIXTURE_DEF; break;
        }
        return def;
    }
}
