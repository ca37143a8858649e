// Stand-in for AndEngine's Letter: a character and its advance.
package org.andengine.opengl.font;

public class Letter {
	public final char mCharacter;
	public final float mAdvance;

	public Letter(final char pCharacter, final float pAdvance) {
		this.mCharacter = pCharacter;
		this.mAdvance = pAdvance;
	}
}
