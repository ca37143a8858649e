/*
 * Owns the three shop toasts, all drawn on the same shop background, and maps each TypeShopMsg to
 * one of them. Please-wait stays until disappear is called, the connection error holds for 2
 * seconds and the helmet total for 5; disappear fades out all three.
 */
package heady.kidz.util.shop;

import heady.kidz.util.helmet.HelmetCounter;

import org.andengine.entity.sprite.Sprite;

public class MessageToastGroup {

	private String MSG_PLS_WAIT = "Please wait";
	private String MSG_CANT_CONNECT = "Can't connect\nto Google Play";
	private String MSG_NOW_YOU_HAVE = "Now you have\nXXX helmets!";

	private MessageToast PLEASE_WAIT;
	private MessageToast CANT_CONNECT;
	private MessageToast NOW_YOU_HAVE;

	public MessageToastGroup(Sprite shopBg) {
		// Heights follow the background: on one 800 tall, 100 for this toast and 200 for the two
		// others.
		PLEASE_WAIT = new MessageToast(shopBg, 450, 275, shopBg
				.getHeightScaled() * 0.125f, MSG_PLS_WAIT);
		CANT_CONNECT = new MessageToast(shopBg, 400, 300, shopBg
				.getHeightScaled() * 0.25f, MSG_CANT_CONNECT);
		NOW_YOU_HAVE = new MessageToast(shopBg, 400, 300, shopBg
				.getHeightScaled() * 0.25f, MSG_NOW_YOU_HAVE);
	}// end MessageToastGroup() constructor

	public void appearMessage(TypeShopMsg type) {
		switch (type) {
		// Don't reset time on this one
		case PLEASE_WAIT:
			PLEASE_WAIT.appearPermanently();
			break;
		case CANT_CONNECT:
			CANT_CONNECT.appear(2);
			break;
		case NOW_YOU_HAVE:

			// Give the MessageToast the current "NOW_YOU_HAVE" avalibale string
			NOW_YOU_HAVE.changeText("Now you have \n"
					+ HelmetCounter.getTotalHelmets() + " helmets!");
			// Text is rebuilt on each showing so it gives the helmet total at that moment.
			NOW_YOU_HAVE.appear(5);

		}// end switch
	}// end appearMessage()

	public void disappear() {
		PLEASE_WAIT.disappear();
		CANT_CONNECT.disappear();
		NOW_YOU_HAVE.disappear();
	}// end disappear

}// end MessageToastGroup()
