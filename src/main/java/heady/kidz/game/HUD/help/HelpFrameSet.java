package heady.kidz.game.HUD.help;

import heady.kidz.util.GLES2.HKAnimatedSprite;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;

import android.opengl.GLES20;

/**
 * <b>It represents the set of help frames that must appear in one time help
 * menu.<br>
 * <br>
 * Each instruction set is a set of images that must be animated inside the
 * scene. Images that belongs to the same set must have the same duration and
 * must have a constant position.</b>
 * 
 */
public class HelpFrameSet {

	private final int POS_X_INSTRC = 90;

	private final int POS_Y_INSTRC = 130;

	/**
	 * Frame duration for each image
	 */
	private final long FRAME_DURATION_EACH = 1000;

	/**
	 * All animated sprites for this frame set.
	 */
	private final ArrayList<AnimatedSprite> GROUP_ANIM_SPRITES;

	/**
	 * Current displayable iamge
	 */
	private int currentIndex;

	public HelpFrameSet() {

		GROUP_ANIM_SPRITES = new ArrayList<AnimatedSprite>();
		currentIndex = 0;
	}

	/**
	 * Moves current displayable image to the previous frame.
	 */
	public void backSet() {
		if (currentIndex != 0) {
			currentIndex--;
			refreshVisibleSet();
		}
	}

	/**
	 * Moves current displayable image to the forward frame.
	 */
	public void forwardSet() {
		// At the last frame this call does nothing, so currentIndex never passes the end.
		if (currentIndex != GROUP_ANIM_SPRITES.size() - 1) {
			currentIndex++;
			refreshVisibleSet();
		}
	}

	/**
	 * Returns if displaying image is the last frame set.
	 * 
	 * @return True if the current image is the last one.
	 */
	public boolean isLastFrameSet() {
		// With a single sprite, index 0 is both the first and the last frame.
		return currentIndex == GROUP_ANIM_SPRITES.size() - 1;
	}

	/**
	 * Returns if displaying image is the first frame set.
	 * 
	 * @return True if the current image is the first one.
	 */
	public boolean isFirstFrameSet() {
		return currentIndex == 0;
	}

	/**
	 * Add frame set that contains the set of all tiles sprites belonging to
	 * this help frame set. All images must have the same dimension and must be
	 * set in order.
	 * 
	 * @param tiledTextureRegion
	 *            Tiled texture region with all frames of the animation.
	 * @param layer
	 *            Entity the animated sprite is attached to.
	 */
	public void addFrameSet(ITiledTextureRegion tiledTextureRegion,
			IEntity layer) {
		// Every frame set sits at the same fixed point (90, 130), so switching frames never moves
		// the image.
		AnimatedSprite frameSet = new HKAnimatedSprite(POS_X_INSTRC,
				POS_Y_INSTRC, tiledTextureRegion);

		// Hidden until refreshVisibleSet makes it the current one.
		frameSet.setVisible(false);
		frameSet.animate(FRAME_DURATION_EACH);
		frameSet.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GROUP_ANIM_SPRITES.add(frameSet);
		layer.attachChild(frameSet);
	}

	/**
	 * Desactivate this help frame set animations.
	 */
	public void desactivateAnimation() {
		// Hides by alpha only; visibility is untouched, and refreshVisibleSet restores alpha 1.
		GROUP_ANIM_SPRITES.get(currentIndex).setAlpha(0f);
	}

	/**
	 * Activates fade-in animation for the visible instruction frame.
	 * 
	 * @param duration
	 *            Duration for the fade-in animation
	 * @param timeDelay
	 *            Time delay previous to the appearing.
	 */
	public void activateAnimation(float duration, float timeDelay) {
		IEntityModifier.IEntityModifierListener modifier = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {

				// Runs when the delay ends, before the fade, so the shown frame matches
				// currentIndex at that moment.
				refreshVisibleSet();
			}
		};
		// A zero duration registers nothing, leaving alpha and visibility as they are.
		if (duration > 0) {
			AnimatedSprite frame = GROUP_ANIM_SPRITES.get(currentIndex);

			// Start transparent so the frame stays hidden during the delay.
			frame.setAlpha(0f);
			frame.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(timeDelay, modifier),
					new AlphaModifier(duration, 0f, 1f)));
		}
	}

	/**
	 * Resets all animations in this help frame set.
	 */
	public void resetAnimation() {
		currentIndex = 0;
		refreshVisibleSet();
	}

	/**
	 * Refresh the visible frame and the animations for this frame set.
	 */
	private void refreshVisibleSet() {

		for (int i = 0; i < GROUP_ANIM_SPRITES.size(); i++) {
			AnimatedSprite frameSet = GROUP_ANIM_SPRITES.get(i);
			// Rewinding to tile 0 before animating again makes every set restart from its first
			// tile, 1000 ms per tile.
			frameSet.stopAnimation(0);
			frameSet.animate(FRAME_DURATION_EACH);
			frameSet.setAlpha(1f);

			frameSet.setVisible(i == currentIndex);
		}
	}
}
