package heady.kidz.game.bar_indicators;

import android.util.Log;

import heady.kidz.util.GLES2.HKRectangle;
import heady.kidz.util.GLES2.HKSprite;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * 
 * Class used for displaying a graphical health bar to the player.
 * 
 */
public abstract class BarIndicator {

	/*
	 * Layer where indicator is attached to
	 */
	protected IEntity layer;
	/*
	 * Specs for mask of bar. Used to compute health points and its graphical
	 * representation.
	 */
	protected final int TOP_MASK_PADDING, BOTTOM_MASK_PADDING, LEFT_MASK_PADDING, RIGHT_MASK_PADDING;
	protected final float GOAL_POINTS;
	private final float MAX_BAR_WIDTH;
	/*
	 * Graphical elements that are part of the health bar indicator.
	 */
	protected final Sprite mask;
	protected final Rectangle bar;
	/*
	 * Position where the indicator was attached to the scene.
	 */
	protected float x, y;
	private float currentPoints;
	protected final HashSet<IEntity> entities;
	/*
	 * Stores all primitives created temporarily, and the modifiers that are 
	 * applied to them. (Used for deleting the primitives after they are used).
	 */
	private volatile HashMap<IEntityModifier, Rectangle> rectanglesToEliminate;
	
	public BarIndicator(ITextureRegion tRhealthMask, float TOTAL_SCORE, 
						int TOP_MASK_PADDING, int BOTTOM_MASK_PADDING,
						int LEFT_MASK_PADDING, int RIGHT_MASK_PADDING) {
		this.TOP_MASK_PADDING = TOP_MASK_PADDING;
		this.BOTTOM_MASK_PADDING = BOTTOM_MASK_PADDING;
		this.LEFT_MASK_PADDING = LEFT_MASK_PADDING;
		this.RIGHT_MASK_PADDING = RIGHT_MASK_PADDING;
		
		entities = new HashSet<IEntity>();
		
		// Init bar indicator elements.
		rectanglesToEliminate = new HashMap<IEntityModifier, Rectangle>();
		mask = new HKSprite(0.0f, 0.0f, tRhealthMask);
		GOAL_POINTS = TOTAL_SCORE;
		// Usable bar length is the mask width minus both side paddings, e.g. mask 100 with
		// paddings 3 and 5 gives 92.
		MAX_BAR_WIDTH = mask.getWidth() - LEFT_MASK_PADDING - RIGHT_MASK_PADDING;
		// Height will remain the same, since only the width of the bar changes
		float heightBar = mask.getHeight() - TOP_MASK_PADDING - BOTTOM_MASK_PADDING;

		/*
		 * Initializing first bar
		 * Should be yellow when initializing
		 */
		// It is created with a 0 width
		bar = new HKRectangle(0.0f, 0.0f, 0.0f, heightBar);
		// The bar starts at zero width, so nothing shows until points are added.
		bar.setColor(1.f, 1.f, 0.f); // Yellow
		entities.add(bar);
		
		// Adding mask (always is on top of bars)
		entities.add(mask);
	}
	
	public void attachToScene(IEntity layer, float pX, float pY) {
		// A second call with the same layer does nothing, including not moving the indicator.
		// Before moving to a new layer, everything is detached from the old one.
		if (this.layer != layer) {
			if (this.layer != null) {
				bar.detachSelf();
				mask.detachSelf();
				detachExtraEntities();
			}
			this.layer = layer;
			this.x = pX;
			this.y = pY;
			setPosition(pX, pY);
			
			// Attach all sprites to particular layer
			attachExtraEntities();
			// The bar is attached before the mask so the mask is drawn over it.
			layer.attachChild(bar);
			layer.attachChild(mask);
		} 
	}
	
	public float getMaskWidth() {
		return mask.getWidth();
	}
	
	public float getMaskHeight() {
		return mask.getHeight();
	}
	
	public float getPercentOfPoints() {
		// GOAL_POINTS must be nonzero. currentPoints can go negative through negative deltas, so
		// the result is floored at 0. It is capped at 1 only because points are clamped to the
		// goal.
		float percent = 1f/GOAL_POINTS * currentPoints;
		if (percent < 0)
			percent = 0f;
		return percent;
	}
	
	public Rectangle getBar() {
		return bar;
	}
	
	public void setPoints(int points) {
		// Turns the target into a delta from the current points, clamped at the goal. With 30
		// current: target 50 adds 20, and target 500 with goal 80 adds 50.
		addPointsWithoutAnimation(points > GOAL_POINTS? (int)(GOAL_POINTS - currentPoints) : (int)(points - currentPoints));
	}

	public boolean isMaxPointsReached() {
		return currentPoints >= GOAL_POINTS;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
	
	public void addPoints(int points) {
		float animationDelay = 0;
		float duration = 0.5f;
		// Read before the points change, because the animation needs the width the bar had before
		// the update.
		float oldBarWidth = bar.getWidth();
		addPointsWithoutAnimation(points);
		animationToAddPoints(points, oldBarWidth, duration, animationDelay);
	}
	
	public void addPoints(int points, float duration, float animationDelay) {
		float oldBarWidth = bar.getWidth();
		addPointsWithoutAnimation(points);
		animationToAddPoints(points, oldBarWidth, duration, animationDelay);
	}
	
	public void appear() {
		for (IEntity entity: entities)
			entity.setVisible(true);
		appearExtraEntities();
	}
	
	public void dissappear() {
		for (IEntity entity: entities)
			entity.setVisible(false);
		dissappearExtraEntities();
	}
	
	public void cleanAnimations() {
		bar.clearEntityModifiers();
		
		// Resetting health bar
		int tempPoints = (int)currentPoints;
    	// Clearing modifiers can leave the bar mid-animation. Dropping to zero and re-adding the
    	// truncated points rebuilds the width from the point count.
    	setPoints(0);
		addPointsWithoutAnimation(tempPoints);
		
		// A cleared shrink or grow modifier can leave a partial scale behind.
		bar.setScale(1.f);
		// Removing old bars in case they are still attached.
		try {
			// Detaches every recorded temporary rectangle, whether or not its fade has finished,
			// and forgets them.
			for (IEntityModifier modifier : rectanglesToEliminate.keySet()) {
				layer.detachChild(rectanglesToEliminate.get(modifier));
			}
			rectanglesToEliminate.clear();
		} catch (ConcurrentModificationException e) {
			Log.d("Debugging", "error in modification");
		}
	}
	
	public void fillBar() {
		currentPoints = GOAL_POINTS;
		bar.setWidth(MAX_BAR_WIDTH);
	}
	
	public abstract void setPosition(float pX, float pY);
	
	protected abstract void attachExtraEntities();
	
	protected abstract void detachExtraEntities();
	
	protected abstract void appearExtraEntities();
	
	protected abstract void dissappearExtraEntities();

	/**
	 * Adds points without considering graphical changes on bar indicator
	 * 
	 * @param points
	 */
	protected void addPointsWithoutAnimation(int points) {
		// Reaching or passing the goal snaps the bar to full width. Below the goal, the width
		// moves by the delta, so negative points shrink it.
		if (currentPoints + points >= GOAL_POINTS) {
			currentPoints = GOAL_POINTS; 
			bar.setWidth(MAX_BAR_WIDTH);
		} else {
			currentPoints += points;
			float barWidthToAdd = pointsToBarWidth(points);
			bar.setWidth(bar.getWidth() + barWidthToAdd);
		}
	}
	
	/**
	 * Make the current bar indicator to temporarily shrink and a new bar indicator with the
	 * added points to appear besides, and then disappear.
	 * 
	 * @param points
	 */
	private void animationToAddPoints(int points, float oldBarWidth, float duration, float animationDelay) {
		
		// Removing old bars.
		try {
			// Only rectangles whose fade has completed are detached and forgotten; ones still
			// fading stay on screen.
			for (Iterator<IEntityModifier> iterator = rectanglesToEliminate.keySet().iterator(); iterator.hasNext();) {
				IEntityModifier modifier = iterator.next();
				if (modifier.isFinished()) {
					rectanglesToEliminate.get(modifier).detachSelf();
					iterator.remove();
				}
			}
		} catch (ConcurrentModificationException e) {
			Log.d("Debugging", "Handling exception");
		}
		
		// Adding graphical effect of added bar.
		float barWidthToAdd = pointsToBarWidth(points);
		// Keeps the green piece inside the bar, e.g. max 92 with old width 80 allows at most 12.
		if (barWidthToAdd + oldBarWidth >= MAX_BAR_WIDTH)
			barWidthToAdd = MAX_BAR_WIDTH - oldBarWidth;
		// This is already the updated width, since the points were applied before this method ran.
		float newBarWidth = bar.getWidth();
		// Side by side rectangles
		// Add a new rectangle to the right of bar
		Rectangle barToAdd = new HKRectangle(bar.getX() + oldBarWidth, 
									   bar.getY(), 
									   barWidthToAdd, 
									   bar.getHeight());
		barToAdd.setColor(0, 1, 0); // Green
		layer.attachChild(barToAdd);
		// Always has to be on top, so put the mask off the scene and place it back again.
		// TODO see if there is another way
		mask.detachSelf();
		layer.attachChild(mask);
		// Fading away the new rectangle.
		barToAdd.setAlpha(0.f);
		// The rectangle stays hidden during the delay. It then fades from 1 to 0 over twice the
		// duration while its width grows from 0 to full over one duration, anchored at its left
		// edge.
		SequenceEntityModifier modifier = new SequenceEntityModifier(new DelayModifier(animationDelay), 
				 new ParallelEntityModifier(new AlphaModifier(2*duration, 1, 0), new ScaleAtModifier(duration, 0, 1, 1, 1, 0, 0)));
		barToAdd.registerEntityModifier(modifier);
		// Recorded so later calls can detach it once its modifier is finished.
		rectanglesToEliminate.put(modifier, barToAdd);
		// Making current bar indicator shrink down, and then go back to original size considering the new rectangle of width changed on bar.
		// An empty bar has no width to shrink from, so it keeps scale 1.
		float initialX = newBarWidth == 0 ? 1f : 1f/newBarWidth * (oldBarWidth);
		// Snaps to the old width in 0.01 s, holds through the delay, then grows back to full
		// scale.
		bar.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.01f, 1, initialX, 1, 1), 
															  new DelayModifier(animationDelay),
												 			  new ScaleModifier(duration, initialX, 1, 1, 1)));
	}
	
	private float pointsToBarWidth(int points) {
		// Linear mapping, e.g. max 92 and goal 20 gives 4.6 per point. Any delta at or above the
		// goal maps to the full width, and negative deltas give negative widths.
		return points >= GOAL_POINTS? MAX_BAR_WIDTH : (MAX_BAR_WIDTH/GOAL_POINTS) * points;
	}
}
