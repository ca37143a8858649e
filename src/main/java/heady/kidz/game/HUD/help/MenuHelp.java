package heady.kidz.game.HUD.help;

import heady.kidz.util.GLES2.AnimatedMenuButton;
import heady.kidz.util.GLES2.HKRectangle;
import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.font.AutomaticFontManager;
import heady.kidz.util.font.ShadowedText;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;
import heady.kidz.util.textures.ids.game.GameTextureSet2;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBackOut;

import android.opengl.GLES20;

/**
 * 
 * <b>Kameleon's menu help. It shows several options.</b>
 * 
 */
public class MenuHelp extends MenuScene {

	/**
	 * The state is null until a setter runs; activateAnimations then takes the dark-mesh branch
	 * but none of the FIRST_TIME_HELP steps.
	 */
	private enum InstructionState {
		FIRST_TIME_HELP, ASKING_HELP
	}

	private InstructionState instructionState;

	/**
	 * Button id for going to next frame instruction.
	 */
	public static final int FORWARD_BUTTON_ID = 0x0ca;

	/**
	 * Button id for going to previous frame instruction.
	 */
	public static final int BACK_BUTTON_ID = 0x0cc;

	/**
	 * Button id for accepting the return to game from the instructions.
	 */
	public static final int ACCEPT_BUTTON_ID = 0x0cb;

	/**
	 * Kameleon button that appears.
	 */
	public static final int KAMALEON_BUTTON_ID = 0x0c9;

	/**
	 * Looping modifier that appears when the help is appearing.
	 */
	private final LoopEntityModifier MODIFIER_PRESS_ME;

	/**
	 * Animated kameleon button.
	 */
	private final AnimatedMenuButton KAMALEON_BUTTON;

	/**
	 * Accepts call to instructions.
	 */
	private final HelpButton ACCEPT_BUTTON;

	/**
	 * Back button for going to the previous instruction frame.
	 */
	private final HelpButton BACK_BUTTON;

	/**
	 * Forward button for going to the next instruction frame.
	 */
	private final HelpButton FORWARD_BUTTON;

	/**
	 * Talk box sprite.
	 */
	private final Sprite TALK_BOX_SPRITE;

	/**
	 * Mesh that appears in the scene.
	 */
	private final Rectangle MESH;

	/**
	 * Represents the instruction or information text that is shown in the
	 * first-time help menu.
	 */
	private final Text INSTRUCTIONS_TEXT;

	/**
	 * Array of all frame sets in the one time help.
	 */
	private final ArrayList<HelpFrameSet> GROUP_INSTR_FRAME;

	/**
	 * Current frame set instruction
	 */
	private HelpFrameSet currentInstSet;

	public MenuHelp(Camera camera, IOnMenuItemClickListener pMenuItemListener) {
		super(camera, pMenuItemListener);

		Entity entity = new Entity();
		attachChild(entity);

		Font smallFont = AutomaticFontManager.getInstace().getFont(55, false);

		TexturePackManager texPack = TexturePackManager.getInstance();

		// Strings
		String instructionsString = "Instructions";

		// Initialize instructions modifier.
		MODIFIER_PRESS_ME = new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2f), new SequenceEntityModifier(
						new ScaleModifier(0.25f, 1f, 1.25f), new ScaleModifier(
								0.25f, 1.25f, 1f), new ScaleModifier(0.25f,
								1f, 1.25f), new ScaleModifier(0.25f, 1.25f, 1f))));

		// Initialize all option elements.
		KAMALEON_BUTTON = new AnimatedMenuButton(KAMALEON_BUTTON_ID,
				texPack.getTiledTextureRegion(GameTextureSet2.class, GameTextureSet2.INSTRUCTIONSCAMALEON_ID, 3, 1));

		// All three buttons share one texture. A disabled HelpButton reports -1, so clicks carry
		// these ids only while the button is enabled.
		ACCEPT_BUTTON = new HelpButton(ACCEPT_BUTTON_ID,
				texPack.getTextureRegion(GameTextureSet1.class, GameTextureSet1.PLAYBUTTON_ID));

		BACK_BUTTON = new HelpButton(BACK_BUTTON_ID,
				texPack.getTextureRegion(GameTextureSet1.class, GameTextureSet1.PLAYBUTTON_ID));

		FORWARD_BUTTON = new HelpButton(FORWARD_BUTTON_ID,
				texPack.getTextureRegion(GameTextureSet1.class, GameTextureSet1.PLAYBUTTON_ID));

		TALK_BOX_SPRITE = new HKSprite(40f, 100f,
				texPack.getTextureRegion(GameTextureSet1.class, GameTextureSet1.BUBBLETALKINSTRUCTION_ID));

		MESH = new HKRectangle(0f, 0f, 480f, 800f);

		INSTRUCTIONS_TEXT = new ShadowedText(0f, 0f, smallFont,
				instructionsString);

		// Set position for items in this scene.
		final float pXinstTxt = (480f - INSTRUCTIONS_TEXT.getWidth()) / 2f;
		// The text is centred on the 480-wide layout that the mesh also covers, e.g. a 200-wide
		// text starts at x = 140.
		final float pYinstTxt = smallFont.getLineHeight() - 10f;

		// Starts just off-screen to the left; activateAnimations slides it in to x = -30.
		KAMALEON_BUTTON.setPosition(-KAMALEON_BUTTON.getWidth(), 510f);
		ACCEPT_BUTTON.setPosition(345f, 625f);
		BACK_BUTTON.setPosition(260f, 510f);
		FORWARD_BUTTON.setPosition(350f, 510f);
		INSTRUCTIONS_TEXT.setPosition(pXinstTxt, pYinstTxt);

		// Inicializing animations and properties in initial state.
		KAMALEON_BUTTON.animate(1000l);
		MESH.setColor(0.5f, 0.5f, 0.5f, 0.5f);
		BACK_BUTTON.setEnable(false);
		INSTRUCTIONS_TEXT.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		INSTRUCTIONS_TEXT.setVisible(false);
		TALK_BOX_SPRITE.setAlpha(0f);
		TALK_BOX_SPRITE.setScale(0.5f, 1f);
		ACCEPT_BUTTON.setAlpha(0f);
		BACK_BUTTON.setAlpha(0f);
		FORWARD_BUTTON.setAlpha(0f);

		// Attach all sprites before paging image set's.
		attachChild(MESH);
		addMenuItem(FORWARD_BUTTON);
		attachChild(TALK_BOX_SPRITE);
		attachChild(INSTRUCTIONS_TEXT);
		addMenuItem(KAMALEON_BUTTON);
		addMenuItem(ACCEPT_BUTTON);
		addMenuItem(BACK_BUTTON);

		// Initialize paginated instruction frame.
		GROUP_INSTR_FRAME = new ArrayList<HelpFrameSet>();

		// Frame sets are attached after the menu items, so the instruction images draw on top of
		// them.
		HelpFrameSet instFramSet1 = new HelpFrameSet();
		final ITiledTextureRegion tiledTextureRegion = texPack
				.getTiledTextureRegion(GameTextureSet2.class, GameTextureSet2.INSTRUCTIONS_ID, 3, 1);
		instFramSet1.addFrameSet(tiledTextureRegion, this);
		instFramSet1.activateAnimation(0f, 0f);
		GROUP_INSTR_FRAME.add(instFramSet1);
		currentInstSet = instFramSet1;

		// No scene background, so whatever lies behind shows through the translucent mesh.
		setBackgroundEnabled(false);
	}

	/**
	 * If the help menu is for asking the user if he wants instructions on how
	 * to play.
	 * 
	 * @return If the help menu is for asking the user if he wants instructions
	 *         on how to play.
	 */
	public boolean isStateAskingHelp() {
		return instructionState == InstructionState.ASKING_HELP;
	}

	/**
	 * State menu is asking the user if he wants instructions.
	 */
	public void setStateAskingHelp() {
		instructionState = InstructionState.ASKING_HELP;
	}

	/**
	 * State is first time help being shown.
	 */
	public void setStateFirstTimeHelp() {
		instructionState = InstructionState.FIRST_TIME_HELP;
	}

	/**
	 * Applies animation modifiers to all items in this help menu.
	 */
	public void activateAnimations() {

		// Back to the first frame, which is why back starts disabled and forward enabled.
		currentInstSet.resetAnimation();

		// Initialize not enable buttons
		BACK_BUTTON.setEnable(false);
		FORWARD_BUTTON.setEnable(true);

		float timeDelay = 0f;
		if (instructionState == InstructionState.ASKING_HELP) {

			MESH.setColor(0.5f, 0.5f, 0.5f, 0.5f);
		} else {

			MESH.setColor(0f, 0f, 0f, 0.75f);
			// First-time help holds every entrance back by 1 s.
			timeDelay = 1f;
		}

		final float initialPoint = 0f;
		final float middlePoint = 1.75f;
		final float finalPoint = 1f;

		final float duration = 0.25f;

		// Animate mesh blackout background.
		if (instructionState == InstructionState.ASKING_HELP) {
			// Asking help darkens the grey mesh to black and raises alpha from 0.5 to 0.9 over
			// 0.25 s.
			MESH.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(timeDelay), new ParallelEntityModifier(
							new ColorModifier(duration, 0.5f, 0f, 0.5f, 0f,
									0.5f, 0f), new AlphaModifier(duration,
									0.5f, 0.9f))));
		}

		// Slides in over 0.375 s (0.25 x 1.5); EaseBackOut overshoots slightly before settling at
		// x = -30.
		KAMALEON_BUTTON.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(timeDelay), new MoveModifier(duration * 1.5f,
						-KAMALEON_BUTTON.getWidth(), -30f, KAMALEON_BUTTON
								.getY(), KAMALEON_BUTTON.getY(),
						EaseBackOut.getInstance())));

		// Animate talk box.
		TALK_BOX_SPRITE.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(timeDelay), new AlphaModifier(0.1f, 0f, 1f),
				new ScaleModifier(duration, 0.5f, 1f, 1.5f, 1f)));

		// Animate back Button
		BACK_BUTTON.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(timeDelay), new AlphaModifier(0.1f, 0f, 1f),
				new SequenceEntityModifier(new ScaleModifier(duration,
						initialPoint, middlePoint), new ScaleModifier(duration,
						middlePoint, finalPoint))));

		// Animate forward button
		FORWARD_BUTTON.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(timeDelay), new AlphaModifier(0.1f, 0f, 1f),
				new SequenceEntityModifier(new ScaleModifier(duration,
						initialPoint, middlePoint), new ScaleModifier(duration,
						middlePoint, finalPoint))));
		// A second modifier runs alongside the first. After the delay, the 0.1 s fade and 1.5 s
		// more, the press-me loop starts: it waits 2 s, then pulses 1 to 1.25 to 1 twice, and
		// repeats every 3 s. Each user gets its own deepCopy because a modifier keeps its own
		// progress.
		if (instructionState == InstructionState.FIRST_TIME_HELP) {
			FORWARD_BUTTON
					.registerEntityModifier(new SequenceEntityModifier(
							new DelayModifier(timeDelay), new AlphaModifier(
									0.1f, 0f, 1f),
							new SequenceEntityModifier(new DelayModifier(1.5f),
									MODIFIER_PRESS_ME.deepCopy())));
		}

		if (instructionState == InstructionState.ASKING_HELP) {
			ACCEPT_BUTTON.setEnable(true);
			ACCEPT_BUTTON.setVisible(true);
			ACCEPT_BUTTON.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(duration, initialPoint, middlePoint),
					new ScaleModifier(duration, middlePoint, finalPoint)));
		} else {
			// Hidden at scale 0 and disabled, so clicks on it report -1 until it is enabled again.
			ACCEPT_BUTTON.setScale(0f);
			ACCEPT_BUTTON.setVisible(false);
			ACCEPT_BUTTON.setEnable(false);
		}

		// A set with one frame leaves nothing to page through. Accept becomes the only exit, moved
		// up by its own height, and back and forward are hidden. The only set built in the
		// constructor has one frame.
		if (currentInstSet.isFirstFrameSet() && currentInstSet.isLastFrameSet()) {
			ACCEPT_BUTTON.setPosition(345f, 625f - ACCEPT_BUTTON.getHeight());
			ACCEPT_BUTTON.setEnable(true);
			ACCEPT_BUTTON.setVisible(true);
			ACCEPT_BUTTON.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(timeDelay), new AlphaModifier(0.1f, 0f,
							1f), new SequenceEntityModifier(new DelayModifier(
							1f), MODIFIER_PRESS_ME.deepCopy())));
			BACK_BUTTON.setEnable(false);
			BACK_BUTTON.setVisible(false);
			FORWARD_BUTTON.setEnable(false);
			FORWARD_BUTTON.setVisible(false);
		}

		// Animate all helpset images
		currentInstSet.activateAnimation(duration * 2f, timeDelay);

		// Show welcome and information of the first time ever playing
		// instruction.
		if (instructionState == InstructionState.FIRST_TIME_HELP) {
			// Fades in over 0.5 s, stays 8 s, then fades out over 1 s, all after the same delay.
			INSTRUCTIONS_TEXT.setVisible(true);
			INSTRUCTIONS_TEXT.setAlpha(0f);
			INSTRUCTIONS_TEXT.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(timeDelay),
					new AlphaModifier(0.5f, 0f, 1f),
					new DelayModifier(8f),
					new AlphaModifier(1f, 1f, 0f)));
		}
	}

	/**
	 * Desanimates all animations.
	 */
	public void desactivateAnimations() {

		INSTRUCTIONS_TEXT.setVisible(false);

		ACCEPT_BUTTON.clearEntityModifiers();
		FORWARD_BUTTON.clearEntityModifiers();

		TALK_BOX_SPRITE.setScale(0.5f, 1f);
		TALK_BOX_SPRITE.setAlpha(0f);

		MESH.clearEntityModifiers();
		MESH.setColor(0.5f, 0.5f, 0.5f, 0.5f);

		// The frame is hidden by alpha only; resetAnimation in the next activateAnimations
		// restores it.
		currentInstSet.desactivateAnimation();
	}

	/**
	 * Horizontal flip for kameleon.
	 */
	public void setFlippedHorizontal() {
		KAMALEON_BUTTON.setFlippedHorizontal(true);
	}

	/**
	 * Decision menu's back button.
	 */
	public void backFrame() {
		// Checked before stepping back, because leaving the last frame re-enables forward.
		// Reaching the first frame disables back.
		if (currentInstSet.isLastFrameSet()) {
			FORWARD_BUTTON.setEnable(true);
		}
		currentInstSet.backSet();

		if (currentInstSet.isFirstFrameSet()) {
			BACK_BUTTON.setEnable(false);
		}
	}

	/**
	 * Decision menu's forward button.
	 */
	public void forwardFrame() {

		// Checked before stepping, since the move leaves the first frame.
		if (currentInstSet.isFirstFrameSet()) {
			BACK_BUTTON.setEnable(true);
		}
		// Add modifier to forward button.
		if (instructionState == InstructionState.FIRST_TIME_HELP) {
			// Reset the scale before replacing the modifier, so a pulse cut midway doesn't leave
			// the button enlarged.
			FORWARD_BUTTON.setScale(1f);
			FORWARD_BUTTON.clearEntityModifiers();
			FORWARD_BUTTON.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(2f), MODIFIER_PRESS_ME.deepCopy()));
		}

		currentInstSet.forwardSet();

		// On the last frame the pulse stops and forward is disabled. The isVisible check keeps
		// accept from getting its pop-in modifiers twice.
		if (currentInstSet.isLastFrameSet()) {
			FORWARD_BUTTON.setScale(1f);
			FORWARD_BUTTON.clearEntityModifiers();
			FORWARD_BUTTON.setEnable(false);

			if (instructionState == InstructionState.FIRST_TIME_HELP
					&& !ACCEPT_BUTTON.isVisible()) {
				ACCEPT_BUTTON.setEnable(true);
				ACCEPT_BUTTON.setVisible(true);

				final float initialPoint = 0f;
				final float middlePoint = 1.75f;
				final float finalPoint = 1f;

				final float duration = 0.25f;
				ACCEPT_BUTTON
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleModifier(duration, initialPoint,
										middlePoint), new ScaleModifier(
										duration, middlePoint, finalPoint),
								new SequenceEntityModifier(new DelayModifier(
										2f), MODIFIER_PRESS_ME.deepCopy())));
			}
		}
	}

	/**
	 * Change current instruction frame set to the next one or the first one if
	 * it's the last.
	 */
	public void changeInstructionFrame() {

		// First-time help keeps its set, and with a single set there is nothing to switch to.
		if (instructionState == InstructionState.FIRST_TIME_HELP
				|| GROUP_INSTR_FRAME.size() == 1) {
			return;
		}

		int newIndex = 0;

		for (int i = 0; i < GROUP_INSTR_FRAME.size(); i++) {
			HelpFrameSet instFrameSet = GROUP_INSTR_FRAME.get(i);

			if (instFrameSet == currentInstSet) {
				int maxArrayIndex = GROUP_INSTR_FRAME.size() - 1;
				// Wraps around: with three sets, index 2 goes back to 0.
				newIndex = i < maxArrayIndex ? i + 1 : 0;
			}
		}

		// Hide the old set before resetting the new one to its first frame; the buttons below then
		// match that first frame.
		currentInstSet.desactivateAnimation();
		currentInstSet = GROUP_INSTR_FRAME.get(newIndex);
		currentInstSet.resetAnimation();
		currentInstSet.activateAnimation(0f, 0f);

		BACK_BUTTON.setEnable(false);
		FORWARD_BUTTON.setEnable(true);
	}
}
