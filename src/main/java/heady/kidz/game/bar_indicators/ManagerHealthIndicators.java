package heady.kidz.game.bar_indicators;

import heady.kidz.game.action_objects.mb.MidgetBoy;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;

import java.util.ArrayList;
import java.util.Hashtable;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Manager class used for storing all of the Midget Boys possessed in a particular
 * level of the game, and their HP representation.
 * The manager is in charge of working with creating and operating the indicator
 * of the health bars for this children.
 * 
 */
public class ManagerHealthIndicators {
	/**
	 * Holds all Midget Boy children that are playable in the current tribe
	 * for this level.
	 * Key: health bar indicator of child.
	 * Value: Midget Boy.
	 */
	private final Hashtable<HealthBarIndicator, MidgetBoy> hashHealthIndicators;
	private final float widthHealthBg;
	
	public ManagerHealthIndicators(ArrayList<MidgetBoy> mBoysGroup, TexturePackManager texturesManagerHUD) {
		/*
		 * Texture setup.
		 * 
		 */
		Class<?> CLASS = GameTextureSet1.class;
		ITextureRegion tRhealthMask = texturesManagerHUD.getTextureRegion(CLASS, GameTextureSet1.HEALTHINDICATORMASK_ID);
		ITextureRegion tRdescIcon = texturesManagerHUD.getTextureRegion(CLASS, GameTextureSet1.HEART_ID);
		ITextureRegion tRbG = texturesManagerHUD.getTextureRegion(CLASS, GameTextureSet1.HEALTHBG_ID);
		widthHealthBg = tRbG.getWidth();

		/*
		 * 
		 * Initializing health bar indicators for midget boys.
		 * 
		 */
		hashHealthIndicators = new Hashtable<HealthBarIndicator, MidgetBoy>();
		for (MidgetBoy midgetBoy : mBoysGroup) {
			// Creating indicator according to health points and tribe.
			int initialHealth = midgetBoy.getHealth();
			// Texture for head icon.
			ITextureRegion tRheadIcon = midgetBoy.getHead().getTextureRegion();
			// The goal equals the starting health, so a full bar means the boy is at initial
			// health.
			HealthBarIndicator healthBarInd = new HealthBarIndicator(initialHealth, 
																	 tRhealthMask, 
																	 tRdescIcon, 
																	 tRheadIcon, 
																	 tRbG);
			// Putting into hash table.
			hashHealthIndicators.put(healthBarInd, midgetBoy);
			// Start invisible.
			healthBarInd.dissappear();
		}
	}
	
	public int size() {
		return hashHealthIndicators.size();
	}

	public int getHealthAccumulated() {
		int healthAccum = 0;
		for (HealthBarIndicator healthBarInd : hashHealthIndicators.keySet()) {
			// Recovering the midget boy in the slot (cannot lose reference).
			MidgetBoy mBoy = hashHealthIndicators.get(healthBarInd);
			// Sums the boys' live health, not the points shown on the bars.
			healthAccum += mBoy.getHealth();
		}
		return healthAccum;
	}
	
	public void attachToScene(IEntity layer, float pX, float pY) {
		for (HealthBarIndicator healthBarInd : hashHealthIndicators.keySet()) {
			healthBarInd.attachToScene(layer, pX, pY);
			// Stacks indicators vertically, each one background height plus 20 below the previous.
			// pY is a local copy.
			int spaceBetweenIndicators = 20;
			// Assuming vertical layout (for now).
			pY += healthBarInd.getBackground().getHeight() + spaceBetweenIndicators;
		}
	}
	
	public void appear() {
		for (HealthBarIndicator healthBarInd : hashHealthIndicators.keySet()) {
			healthBarInd.appear();
			MidgetBoy mBoy = hashHealthIndicators.get(healthBarInd);
			// Health above the initial value is clamped to a full bar.
			healthBarInd.setPoints(mBoy.getHealth());
		}
	}
	
	public void addGrowingBarAnimation() {
		for (HealthBarIndicator healthBarInd : hashHealthIndicators.keySet()) {
			// Grows each bar's X scale from 0 to 1 over 0.5 s.
			healthBarInd.getBar().registerEntityModifier(new ScaleModifier(0.5f, 0, 1, 1, 1));
		}
	}
	
	public void addGrowingBar() {
		for (HealthBarIndicator healthBarInd : hashHealthIndicators.keySet()) {
			healthBarInd.getBar().setScale(1);
		}
	}
	
	/**
	 * Adds animation that makes every bar shrink depending on the percentage
	 * of HP left.
	 * @param timeToWait
	 */
	public float addDecreasingBarAnimation(float timeToWait) {
		float totalDuration = 0f;
		float durationMust = 1f;
		for (HealthBarIndicator healthBarInd : hashHealthIndicators.keySet()) {
			
			// Bars shrink one after another, each for a time proportional to its fill. With fills
			// 0.5 and 1.0, the second starts 0.5 s after the first. The return value, 1.5,
			// excludes the initial wait.
			float durationReal = healthBarInd.getPercentOfPoints()*durationMust;
			healthBarInd.getBar().registerEntityModifier(new SequenceEntityModifier(new DelayModifier(timeToWait),
														 new ScaleModifier(durationReal, 1, 0, 1, 1)));
			timeToWait += durationReal;
			totalDuration += durationReal;
		}
		return totalDuration;
	}
	
	public void dissappear() {
		for (HealthBarIndicator healthBarInd : hashHealthIndicators.keySet()) {
			healthBarInd.dissappear();
		}
	}

	public void setHorizontalPosition(float pY) {
		float pX = 0f, spaceBetweenIcons = 0f;
		// Centers within a 480-wide span, e.g. two backgrounds of 120 give gaps of 80 at x 80 and
		// 280. Any count other than 1–3 leaves x and the gaps at 0.
		switch (hashHealthIndicators.size()) {
		case 1:
			float only = (480.f - widthHealthBg)/2;
			pX = only;
			break;
		case 2:
			float pair = (480.f - widthHealthBg*2)/3;
			pX = pair;
			spaceBetweenIcons = pair;
			break;
		case 3:
			float triple = (480.f - widthHealthBg*3)/4;
			pX = triple;
			spaceBetweenIcons = triple;
			break;
		}
		for (HealthBarIndicator healthBarInd : hashHealthIndicators.keySet()) {
			healthBarInd.setPosition(pX, pY);
			pX += widthHealthBg + spaceBetweenIcons;
		}
	}

	public void cleanAnimations() {
		for (HealthBarIndicator healthBarInd : hashHealthIndicators.keySet()) {
			healthBarInd.getBar().clearEntityModifiers();
			// Unlike BarIndicator.cleanAnimations, this leaves every bar at zero points.
			healthBarInd.setPoints(0);
		}
	}
}
