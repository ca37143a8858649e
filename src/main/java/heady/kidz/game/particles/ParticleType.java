/*
 * Declares five particle kinds as plain constants, with no fields or methods.
 */
package heady.kidz.game.particles;

public enum ParticleType 
{
	CHESTNUT,PINATA,COCO,BAZA,ESFERA;
}
