/*
 * Box2D collision filters and fixture definitions for each kind of body in the game. Each category
 * is one bit, and each mask ORs together the categories a fixture may touch. Box2D lets two
 * fixtures collide only when each one's category is in the other's mask, so a pair needs both
 * masks to agree.
 */
package heady.kidz.game.managers.utils;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.extension.physics.box2d.PhysicsFactory;

public class PhysicsAttributes
{
	//CATEGORY BIT
	private static final short CATEGORYBIT_WALL_A=1;
	/**
	 * Each category is a distinct power of two, so it takes one bit of the 16-bit short; twelve
	 * bits are used.
	 */
	private static final short CATEGORYBIT_WALL_B=2;
	private static final short CATEGORYBIT_WALL_C=4;
	private static final short CATEGORYBIT_WALL_D=1024;
	private static final short CATEGORYBIT_WALL_E=2048;
	private static final short CATEGORYBIT_OBSTACLE=8;
	private static final short CATEGORYBIT_MIDGETBOY=16;
	private static final short CATEGORY_JUMPER=32;
	private static final short CATEGORY_GIFT=64;
	private static final short CATEGORY_HARMFUL_WALL=128;
	private static final short CATEGORY_STAR=256;
	private static final short CATEGORY_CANDY=512;
	
	//MASK BITS
	private static final short MASKBITS_WALL_A=CATEGORYBIT_WALL_A | CATEGORYBIT_OBSTACLE | CATEGORYBIT_MIDGETBOY | CATEGORY_GIFT;
	/**
	 * Wall B touches only gifts and other B walls, so obstacles and boys pass through it while
	 * gifts stop on it.
	 */
	private static final short MASKBITS_WALL_B=CATEGORYBIT_WALL_B | CATEGORY_GIFT;
	private static final short MASKBITS_WALL_C=CATEGORYBIT_WALL_C | CATEGORYBIT_OBSTACLE | CATEGORY_GIFT;
	/**
	 * Wall D stops only obstacles and wall E only midget boys; each also lists its own bit.
	 */
	private static final short MASKBITS_WALL_D=CATEGORYBIT_OBSTACLE | CATEGORYBIT_WALL_D;
	private static final short MASKBITS_WALL_E=CATEGORYBIT_MIDGETBOY | CATEGORYBIT_WALL_E;
	/**
	 * Lacks WALL_B, WALL_E and STAR, so obstacles pass through those three.
	 */
	private static final short MASKBITS_OBSTACLE=CATEGORYBIT_WALL_A | CATEGORYBIT_WALL_C | CATEGORYBIT_OBSTACLE | CATEGORYBIT_MIDGETBOY | CATEGORY_JUMPER | CATEGORY_GIFT | CATEGORY_HARMFUL_WALL | CATEGORY_CANDY | CATEGORYBIT_WALL_D;
	private static final short MASKBITS_MIDGETBOY=CATEGORYBIT_WALL_A | CATEGORYBIT_OBSTACLE | CATEGORYBIT_MIDGETBOY | CATEGORY_JUMPER | CATEGORY_GIFT | CATEGORY_HARMFUL_WALL | CATEGORY_CANDY | CATEGORYBIT_WALL_E;
	/**
	 * Jumpers react to obstacles, boys and gifts, each of which lists JUMPER back. They ignore
	 * candies and every wall.
	 */
	private static final short MASKBITS_JUMPER=CATEGORYBIT_OBSTACLE | CATEGORYBIT_MIDGETBOY | CATEGORY_JUMPER | CATEGORY_GIFT;
	private static final short MASKBITS_GIFT=CATEGORYBIT_WALL_A | CATEGORYBIT_WALL_B | CATEGORYBIT_WALL_C | CATEGORYBIT_OBSTACLE | CATEGORYBIT_MIDGETBOY | CATEGORY_JUMPER | CATEGORY_GIFT | CATEGORY_HARMFUL_WALL | CATEGORY_STAR | CATEGORY_CANDY;
	private static final short MASKBITS_HARMFUL_WALL=CATEGORYBIT_OBSTACLE | CATEGORYBIT_MIDGETBOY | CATEGORY_GIFT | CATEGORY_HARMFUL_WALL;
	/**
	 * Stars meet only gifts and other stars. Gifts list STAR in their mask, while boys and
	 * obstacles do not.
	 */
	private static final short MASKBITS_STAR=CATEGORY_GIFT | CATEGORY_STAR;
	/**
	 * Candies touch obstacles, boys, gifts and each other; all three list CANDY back. No wall,
	 * jumper or harmful wall touches them.
	 */
	private static final short MASKBITS_CANDY=CATEGORYBIT_OBSTACLE | CATEGORYBIT_MIDGETBOY | CATEGORY_GIFT | CATEGORY_CANDY;
	
	//FIXTURE_DEF
	public static final FixtureDef WALL_A_FIXTURE_DEF=PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, CATEGORYBIT_WALL_A, MASKBITS_WALL_A, (short) 0);
	/**
	 * Arguments are density 1, elasticity 0.5, friction 0.5, not a sensor, then category, mask and
	 * a group index of 0, which leaves filtering to the bits. These are shared static objects, so
	 * changing a field on one affects every body built from it afterwards.
	 */
	public static final FixtureDef WALL_B_FIXTURE_DEF=PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, CATEGORYBIT_WALL_B, MASKBITS_WALL_B, (short) 0);
	public static final FixtureDef WALL_C_FIXTURE_DEF=PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, CATEGORYBIT_WALL_C, MASKBITS_WALL_C, (short) 0);
	public static final FixtureDef WALL_D_FIXTURE_DEF=PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, CATEGORYBIT_WALL_D, MASKBITS_WALL_D, (short) 0);
	public static final FixtureDef WALL_E_FIXTURE_DEF=PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, CATEGORYBIT_WALL_E, MASKBITS_WALL_E, (short) 0);
	public static final FixtureDef OBSTACLE_FIXTURE_DEF=PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, CATEGORYBIT_OBSTACLE, MASKBITS_OBSTACLE, (short) 0);
	public static final FixtureDef MIDGETBOY_FIXTURE_DEF=PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, CATEGORYBIT_MIDGETBOY, MASKBITS_MIDGETBOY, (short) 0);
	public static final FixtureDef JUMPER_FIXTURE_DEF=PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, CATEGORY_JUMPER, MASKBITS_JUMPER, (short) 0);
	public static final FixtureDef GIFT_FIXTURE_DEF=PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, CATEGORY_GIFT, MASKBITS_GIFT, (short) 0);
	public static final FixtureDef HARMFUL_WALL_FIXTURE_DEF=PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, CATEGORY_HARMFUL_WALL, MASKBITS_HARMFUL_WALL, (short) 0);
	public static final FixtureDef STAR_FIXTURE_DEF=PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, CATEGORY_STAR, MASKBITS_STAR, (short) 0);
	public static final FixtureDef CANDY_FIXTURE_DEF=PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, CATEGORY_CANDY, MASKBITS_CANDY, (short) 0);
}
