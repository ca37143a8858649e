package heady.kidz.game.bar_indicators;

import heady.kidz.util.GLES2.HKSprite;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * 
 * Health bar indicator for a Midget Boy. It starts transparent and
 * has a transparency modifier that shows it and then fades it out
 * again.
 * 
 */
public class HealthBarMidgetBoy extends BarIndicator {

	/*
	 * Sprite used to describe the kind of bar that is being viewed.
	 */
	private final Sprite descriptorIcon;
	private final float ALPHA = 0.8f;

	public HealthBarMidgetBoy(ITextureRegion tRhealthMask, ITextureRegion tRheart,
								float TOTAL_HEALT_POINTS) {
		// A negative right padding widens the bar past the mask's right edge. A mask of 100 gives
		// a bar length of 100 - 18 + 5 = 87.
		super(tRhealthMask, TOTAL_HEALT_POINTS, 6, 6, 18, -5);
		descriptorIcon = new HKSprite(10.f, 0, tRheart);
		float factor = 0.6f;
		bar.setScale(factor);
		mask.setScale(factor);
		descriptorIcon.setScale(factor);
		// Everything starts fully transparent and only becomes visible through setModifier().
		bar.setAlpha(0.0f);
		mask.setAlpha(0.0f);
		descriptorIcon.setAlpha(0.0f);
	}

	@Override
	public void setPosition(float pX, float pY) {
		// According to descriptor icon
		descriptorIcon.setPosition(pX, pY);
		// Bar mask is to the right of the health icon
		float pXmask = pX + descriptorIcon.getWidthScaled() - 4;
		float pYmask = pY - 3;
		mask.setPosition(pXmask, pYmask);
		// Health bar is behind the mask.
		float pXbar = pXmask + LEFT_MASK_PADDING;
		float pYbar = pYmask + TOP_MASK_PADDING;
		bar.setPosition(pXbar, pYbar);
	}

	@Override
	protected void detachExtraEntities() {
		descriptorIcon.detachSelf();
	}

	@Override
	protected void attachExtraEntities() {
		layer.attachChild(descriptorIcon);
	}

	@Override
	protected void appearExtraEntities() {
		descriptorIcon.setVisible(true);
	}

	@Override
	protected void dissappearExtraEntities() {
		descriptorIcon.setVisible(false);
	}
	
	@Override
	public void dissappear() {
		super.dissappear();
		// Besides hiding, this cancels any running fade and zeroes alpha, so a later appear()
		// still shows nothing until setModifier().
		bar.clearEntityModifiers();
		mask.clearEntityModifiers();
		descriptorIcon.clearEntityModifiers();
		bar.setAlpha(0.0f);
		mask.setAlpha(0.0f);
		descriptorIcon.setAlpha(0.0f);
	}
	
	public void setTransparent() {
		bar.clearEntityModifiers();
		mask.clearEntityModifiers();
		descriptorIcon.clearEntityModifiers();
		bar.setAlpha(0.0f);
		mask.setAlpha(0.0f);
		descriptorIcon.setAlpha(0.0f);
	}
	
	public void setModifier() {
		bar.clearEntityModifiers();
		mask.clearEntityModifiers();
		descriptorIcon.clearEntityModifiers();
		bar.setAlpha(ALPHA);
		mask.setAlpha(ALPHA);
		descriptorIcon.setAlpha(ALPHA);
		// Shows at 0.8 for 1 s, then fades to 0 over 1 s. Each entity gets its own copy, because a
		// modifier keeps its own elapsed time.
		SequenceEntityModifier modifer = new SequenceEntityModifier(new DelayModifier(1.f), new AlphaModifier(1.f, ALPHA, 0));
		bar.registerEntityModifier(modifer.deepCopy());
		mask.registerEntityModifier(modifer.deepCopy());
		descriptorIcon.registerEntityModifier(modifer.deepCopy());
	}
}
