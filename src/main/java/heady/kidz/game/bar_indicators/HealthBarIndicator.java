package heady.kidz.game.bar_indicators;

import heady.kidz.util.GLES2.HKSprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * 
 * Class used to display current health bar of midget children. 
 * 
 */
public class HealthBarIndicator extends BarIndicator {

	/*
	 * Extra sprites for to decorate and make the health bar more functional.
	 */
	private final Sprite descriptorIcon; 
	private final Sprite background;
	private final HKSprite headIcon;

	public HealthBarIndicator(int goalPoints, ITextureRegion tRhealthMask,
								ITextureRegion tRdescIcon, ITextureRegion tRheadIcon,
								ITextureRegion tRbG) {
		// Mask paddings: 7 top, 6 bottom, 3 left, 5 right.
		super(tRhealthMask, goalPoints, 7, 6, 3, 5);
		
		background = new HKSprite(0, 0, tRbG);
		descriptorIcon = new HKSprite(0, 0, tRdescIcon);
		descriptorIcon.setScale(0.85f);
		headIcon = new HKSprite(0, 0, tRheadIcon);
		headIcon.setScale(1.25f);
	}

	public Sprite getBackground() {
		return background;
	}
	
	@Override
	protected void detachExtraEntities() {
		background.detachSelf();
		headIcon.detachSelf();
		descriptorIcon.detachSelf();
	}

	@Override
	protected void attachExtraEntities() {
		// The base class attaches these before the bar and mask, so the background lies beneath
		// both.
		layer.attachChild(background);
		layer.attachChild(headIcon);
		layer.attachChild(descriptorIcon);
	}
	
	@Override
	public void setPosition(float pX, float pY) {
		// Background.
		background.setPosition(pX, pY);
		// Head icon is centered horizontally inside background.
		float pXheadIcon = pX + (background.getWidth()-headIcon.getWidth())/2;
		float pYheadIcon = pY + headIcon.getHeight()/3;
		headIcon.setPosition(pXheadIcon, pYheadIcon);
		// Descriptor icon is located to the right of head icon in background.
		// Both are evenly padded and centered with the mask.
		float paddingDIandBar = (background.getWidth()-headIcon.getWidth()/2-mask.getWidth())/4;
		float pXdescIcon = pX + paddingDIandBar;
		// The icon's bottom edge sits two paddings above the background's bottom edge.
		float pYdescIcon = background.getHeight()+pY-descriptorIcon.getHeight()-paddingDIandBar*2;
		descriptorIcon.setPosition(pXdescIcon, pYdescIcon);
		// Bar mask is to the right of the descriptor icon
		float pXmask = pXdescIcon + descriptorIcon.getWidth();
		float pYmask = pYdescIcon-3;
		mask.setPosition(pXmask, pYmask);
		// Health bar is behind the mask.
		float pXbar = pXmask + LEFT_MASK_PADDING;
		float pYbar = pYmask + TOP_MASK_PADDING;
		bar.setPosition(pXbar, pYbar);
	}
	
	@Override
	protected void appearExtraEntities() {
		descriptorIcon.setVisible(true);
		background.setVisible(true);
		headIcon.setVisible(true);
	}
	
	@Override
	protected void dissappearExtraEntities() {
		descriptorIcon.setVisible(false);
		background.setVisible(false);
		headIcon.setVisible(false);
	}
}
