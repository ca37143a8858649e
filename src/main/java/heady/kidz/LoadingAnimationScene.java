/*
 * Lazily built singleton scene that spells LOADING as separate letters and animates each one with
 * a staggered grow-and-shrink sequence. The constructor measures the whole word with one
 * unattached Text, centres it on the 480×800 camera and places one Text per letter. It needs
 * HeadyKidzActivity.VERTEX_BUFFER_OM and the menu fonts to exist already. resetAnimation clears
 * old modifiers before queuing new ones, and destroyInstance drops the singleton so the next
 * getInstance rebuilds it.
 */
package heady.kidz;

import heady.kidz.menu.util.MenuFontManager;

import java.util.ArrayList;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LoadingAnimationScene extends Scene {

	private static final float TIME_DELAY = 1f;
	
	private static LoadingAnimationScene instance;
	
	private final ArrayList<Text> TEXT;
	
	/**
	 * Private constructor where all the instances of the text are create and organized
	 */
	
	private LoadingAnimationScene() {
		
		// Sets the scene entity's colour to pure red (1, 0, 0).
		this.setColor(1, 0, 0);
	
		final Font font = MenuFontManager.getInstance().getFont(MenuFontManager.MEDIUM_SIZE, false);
		
		TEXT = new ArrayList<Text>();
		
		String textString = "LOADING";
		
		final VertexBufferObjectManager vBoM = HeadyKidzActivity.VERTEX_BUFFER_OM;
		
		final Text text = new Text(0, 0, font, textString, vBoM);
		
		float textWidth = text.getWidth();
		
		// Every letter is given the average width. For example, a word 210 px wide gives 30 px per
		// letter and a start x of (480 − 210) / 2 = 135, so the letters sit at 135, 165, … 315.
		float letterWidth = textWidth / textString.length();
		
		float pY = (HeadyKidzActivity.CAMERA_HEIGHT - font.getLineHeight()) / 2;
		
		float pX = (HeadyKidzActivity.CAMERA_WIDTH - textWidth) / 2;
		
		for (int i=0; i < textString.length(); i++) {
			final Text letter = new Text(pX, pY, font, String.valueOf(textString.charAt(i)), vBoM);
			this.attachChild(letter);
			TEXT.add(letter);
			pX += letterWidth;
			
		}
		
	}
	
	public static LoadingAnimationScene getInstance() {
		if (instance == null) {
			instance = new LoadingAnimationScene();
		}
		return instance;
	}
	
	public static void destroyInstance() {
		instance = null;
	}
	
	/**
	 * Called to re-start the animation 
	 */
	
	public static void resetAnimation() {
		// getInstance must have run first. Clearing before re-adding stops sequences from piling
		// up on a letter.
		instance.clearingAnimations();
		instance.creatingAnimations(TIME_DELAY);
	}
	
	
	/**
	 * Creates the animations for each one of the letters
	 */
	
	public void creatingAnimations(float timeDelay) {
		
		float timeBtwnLetter = 0.5f;
		
		for (Text letter : TEXT) {
			// Letter i starts after timeDelay + 0.5·i seconds, so with TIME_DELAY 1 the first
			// starts at 1 s and the seventh at 4 s. Each letter grows from 0 to 1.5 over 1 s,
			// settles to 1 in 0.5 s, holds for 0.5 s and vanishes in 0.5 s, so the last is gone at
			// 6.5 s; the sequence plays once.
			letter.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(timeDelay), 
					new ScaleModifier(1, 0, 1.5f, 0, 1.5f),
					new ScaleModifier(0.5f, 1.5f, 1, 1.5f, 1),
					new DelayModifier(0.5f),
					new ScaleModifier(0.5f, 1.5f, 0, 1.5f, 0)
					));
			
			timeDelay += timeBtwnLetter;
			
		}
	}
	
	/**
	 * Deletes all animations that are register to the letters
	 */
	
	public void clearingAnimations() {
		for (Text letter : TEXT) {
			letter.clearEntityModifiers();
		}
	}
}
