/*
 * Shows one shop message as a half-transparent black box, centered horizontally on the shop
 * background, with shadowed text centered inside it. appear fades both in, holds them and fades
 * them out, appearPermanently shows them with no timer, and disappear fades out whatever is
 * showing. The isDisappearing flag, shared by these methods and the box's fade-out listener, keeps
 * a repeated call from restarting a fade-out or flashing the box from zero.
 */
package heady.kidz.util.shop;

import heady.kidz.util.GLES2.HKRectangle;
import heady.kidz.util.font.AutomaticFontManager;
import heady.kidz.util.font.ShadowedText;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

public class MessageToast {

	/**
	 * Box alpha when fully shown; the text goes to 1.
	 */
	private final float ALPHA_BOX = 0.5f;

	// Elements
	private final HKRectangle BOX;
	private final ShadowedText TEXT;

	private boolean isDisappearing;

	public MessageToast(Sprite shopBg, float pY, float width, float height,
			String msg) {
		BOX = new HKRectangle(0, 0, width, height);
		BOX.setColor(0, 0, 0);
		// Centers the box horizontally: a width of 300 on a background 480 wide gives x = 90.
		BOX.setPosition((shopBg.getWidthScaled() - width) / 2, pY);
		BOX.setAlpha(0);

		Font font = AutomaticFontManager.getInstace().getFont(AutomaticFontManager.MEDIUM_FONT_SIZE, false);
		TEXT = new ShadowedText(0, 0, font, new TextOptions(
				HorizontalAlign.CENTER), msg);
		// Coordinates are local to the box, since the text is attached to it below.
		float pXtext = (BOX.getWidthScaled() - TEXT.getWidthScaled()) / 2;
		float pYtext = (BOX.getHeightScaled() - TEXT.getHeightScaled()) / 2;
		TEXT.setPosition(pXtext, pYtext);
		TEXT.setAlpha(0);
		BOX.attachChild(TEXT);
		shopBg.attachChild(BOX);

		// General states that must be true before any action
		isDisappearing = true;
	}// end MessageToast() constructor

	public void appear(float delay) {

		AlphaModifier alphaModBox = new AlphaModifier(0.25f, 0, ALPHA_BOX);
		AlphaModifier alphaModText = new AlphaModifier(0.5f, 0, 1);

		BOX.clearEntityModifiers();
		TEXT.clearEntityModifiers();
		TEXT.setVisible(true);

		// While the toast is still showing, fade only briefly from its current alpha instead of
		// restarting from zero.
		if (!isDisappearing) {
			BOX.setAlpha(ALPHA_BOX);
			alphaModBox = new AlphaModifier(0.1f, BOX.getAlpha(), ALPHA_BOX);
			alphaModText = new AlphaModifier(0.1f, TEXT.getAlpha(), 1);
		}

		isDisappearing = false;

		IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Marks the toast as leaving once the box starts fading out, so disappear won't
				// start a second fade.
				isDisappearing = true;
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

		};

		SequenceEntityModifier modSequence = new SequenceEntityModifier(
				alphaModBox, new DelayModifier(delay), new AlphaModifier(0.25f,
						ALPHA_BOX, 0, listener));

		BOX.registerEntityModifier(modSequence);

		IEntityModifier.IEntityModifierListener listenerText = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				TEXT.setVisible(false);
			}

		};

		// The text holds twice as long: for appear(2) the box starts fading at 2.25 s and is gone
		// at 2.5 s, while the text holds until 4.5 s and hides at 5 s.
		SequenceEntityModifier modSequenceText = new SequenceEntityModifier(
				alphaModText, new DelayModifier(2 * delay),
				new AlphaModifier(0.5f, 1, 0, listenerText));

		TEXT.registerEntityModifier(modSequenceText);
	}// end appear()

	public void appearPermanently() {
		TEXT.setVisible(true);
		BOX.setAlpha(ALPHA_BOX);
		TEXT.setAlpha(1);
		isDisappearing = false;
	}// end appearPermanently()

	public void disappear() {
		// Acts only on a toast that is shown or fading in, and fades from the current alpha so a
		// half-shown toast doesn't jump.
		if ((!isDisappearing) && (BOX.getAlpha() != 0)) {

			BOX.clearEntityModifiers();
			BOX.registerEntityModifier(new AlphaModifier(0.25f,
					BOX.getAlpha(), 0));

			TEXT.clearEntityModifiers();

			IEntityModifier.IEntityModifierListener listenerText = new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(
						IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(
						IModifier<IEntity> pModifier,
						IEntity pItem) {
					TEXT.setVisible(false);
				}

			};

			TEXT.registerEntityModifier(new AlphaModifier(0.5f, TEXT
					.getAlpha(), 0, listenerText));

			isDisappearing = true;
		}// en if
	}// end disappear()

	public void changeText(String msg) {
		TEXT.setText(msg);
	}// end changeText()

}// end MessageToast
