package heady.kidz.util.font;

import heady.kidz.util.GLES2.HKText;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.IFont;

/**
 * 
 * HKShadow Text, this text draw shadow automatically
 *    
 */
public class ShadowedText extends HKText {

	
	/**
	 * Offset of the shadow copy from the text, applied on both axes.
	 */
	private final float EXTRA_DISTANCE = 2.5f;
	
	private HKText SHADOW;

	
	
	/**
	 * Constructor
	 */
	public ShadowedText(final float pX, final float pY, final IFont pFont, final CharSequence pText) {
		// SHADOW can only be assigned after super returns, so addingShadow must come after this
		// call.
		super(pX, pY, pFont, pText);
		
		addingShadow(pX, pY, pFont, pText);
	}
	
	
	/**
	 * Constructor 2
	 */
	public ShadowedText(final float pX, final float pY, final IFont pFont, final TextOptions textOptions, final CharSequence pText) {
		super(pX, pY, pFont, textOptions, pText);
		
		addingShadow(pX, pY, pFont, textOptions, pText);
	}

	
	
	
	
	
	//** OVERRIDES
	
	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		super.registerEntityModifier(pEntityModifier);
		// The shadow is a child, so it moves, scales and turns with the text, and setAlpha fades it
		// too; it runs no modifier of its own.
	}
	
	
	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		SHADOW.unregisterEntityModifier(pEntityModifier);
		return super.unregisterEntityModifier(pEntityModifier);
	}

	
	@Override
	public void setVisible(final boolean pVisible) {
		SHADOW.setVisible(pVisible);
		super.setVisible(pVisible);
	}
	
	
	@Override
	public void setAlpha(final float pAlpha) {
		SHADOW.setAlpha(pAlpha);
		super.setAlpha(pAlpha);
	}

	
	@Override
	public void clearEntityModifiers() {
		SHADOW.clearEntityModifiers();
		super.clearEntityModifiers();
	}
	
	
	@Override
	public void setPosition(final float pX, final float pY) {
		super.setPosition(pX, pY);
		SHADOW.setPosition(EXTRA_DISTANCE, EXTRA_DISTANCE);
	}
	
	
	@Override
	public void setText(final CharSequence pText) throws OutOfCharactersException {
		super.setText(pText);
		// SHADOW is still null while the superclass constructor runs, so this guard lets a setText
		// call from there pass.
		if(SHADOW != null) {
			SHADOW.setText(pText);
		}
	}
	
	
	
	
	
	//** PRIVATE METHODS
	
	
	/**
	 * Create the shadow text
	 */
	private void addingShadow(final float pX, final float pY, final IFont pFont, final CharSequence pText) {
		
		SHADOW = new HKText(pX, pY, pFont, pText) {
		};
		placeShadow();
	}
	
	
	/**
	 * Create the shadow text
	 */
	private void addingShadow(final float pX, final float pY, final IFont pFont, final TextOptions textOptions, final CharSequence pText) {
		
		SHADOW = new HKText(pX, pY, pFont, textOptions, pText) {
		};
		placeShadow();
	}
	
	
	/**
	 * Place the text on the shadow chil a Z index behind
	 */
	private void placeShadow() {
		// Grey at half alpha is what makes the copy read as a shadow.
		SHADOW.setColor(0.5f, 0.5f, 0.5f, 0.5f);
		attachChild(SHADOW);
		SHADOW.setPosition(EXTRA_DISTANCE, EXTRA_DISTANCE);
		// One Z index below this text's own, so the shadow sorts behind it.
		SHADOW.setZIndex(getZIndex() - 1);
	}


}
