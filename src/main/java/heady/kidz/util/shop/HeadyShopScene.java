package heady.kidz.util.shop;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import heady.kidz.game.GameManager;
import heady.kidz.menu.GameMenuScene;
import heady.kidz.menu.MenuManager;
import heady.kidz.util.GLES2.HKSpriteMenuItem;
import heady.kidz.util.billing.BackScene;
import heady.kidz.util.billing.Billing;
import heady.kidz.util.billing.SKUList;
import heady.kidz.util.helmet.HelmetCounter;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.helmets.Helmets2;
import heady.kidz.util.textures.ids.menu.MenuTextureSet1;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Shop scene opened from either the menu or a game. The manager given to the constructor decides
 * where the back button returns and how the visit is labelled for analytics.
 */
public class HeadyShopScene extends GameMenuScene implements BackScene {

	// Heady Shop Elements

	private Sprite bgSprite;
	/**
	 * Stays null until activateAnimation runs, and null counts as finished, so clicks work before
	 * any animation.
	 */
	private ScaleModifier bgModifier;
	private MessageToastGroup messages;
	/**
	 * False while billing is busy: taps are ignored and the wait message stays up.
	 */
	private boolean enable;

	// Menu Button's IIDs

	private final int BACK_BUTTON_ID = 601;
	/**
	 * Case labels in onMenuItemClicked, so each ID must differ from the others and from
	 * BACK_BUTTON_ID.
	 */
	private final int BUY_10_HELMETS = 602;
	private final int BUY_20_HELMETS = 603;
	private final int BUY_30_HELMETS = 604;
	private final int BUY_40_HELMETS = 605;
	private final int BUY_50_HELMETS = 606;
	private final int BUY_60_HELMETS = 607;

	// Game or Menu Manager to return to previous scene

	private MenuManager MENU_MANAGER;
	private GameManager GAME_MANAGER;

	// CONSTRUCTORS ////////////////////////////////////////////////////////////

	public HeadyShopScene(MenuManager menuManager) {

		MENU_MANAGER = menuManager;
		createShop();

	}

	public HeadyShopScene(Camera camera, GameManager gameManager) {

		// Only the in-game shop sets a camera here.
		setCamera(camera);
		GAME_MANAGER = gameManager;
		createShop();

	}

	// ACTIONS //////////////////////////////////////////////////////////////

	// Define the behaviour for each button in Heady Shop
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {

		// Clicks while the entry animation runs or while the shop is disabled return false and do
		// nothing.
		if (((bgModifier == null) || (bgModifier.isFinished())) && (enable)) {

			// The amount of helmets the player will buy when pressing that
			// button
			int helmetsBought = 0;

			// SKU = Stock Keeping Unit (that's how google references an item)
			String SKU = "";

			// Each buy ID pairs a helmet count with an SKU. An unknown ID leaves both at their
			// defaults and ends at return false.
			switch (pMenuItem.getID()) {

			case BACK_BUTTON_ID:
				actionBack();
				return true;

			case BUY_10_HELMETS:
				helmetsBought = 10;
				SKU = "10helmets";
				break;
			case BUY_20_HELMETS:
				helmetsBought = 20;
				SKU = "20helmets";
				break;
			case BUY_30_HELMETS:
				helmetsBought = 30;
				SKU = "30helmets";
				break;
			case BUY_40_HELMETS:
				helmetsBought = 40;
				SKU = "40helmets";
				break;
			case BUY_50_HELMETS:
				helmetsBought = 50;
				SKU = "50helmets";
				break;
			case BUY_60_HELMETS:
				helmetsBought = 60;
				SKU = "60helmets";
				break;

			}// end switch

			// Avoid errors on variables
			if ((helmetsBought != 0) && (SKU != "")) {

				// Send button clicked action to GA service
				Tracker myTracker = EasyTracker.getTracker();
				// Sent before the SKU check, so a tap is counted even if no purchase starts.
				myTracker.sendEvent("heady_shop", "button_pressed", SKU, 1l);

				// Verify that the SKU maps to the expected amount of helmets
				if (SKUList.getValue(SKU) == helmetsBought) {
					// If everything is OK, buy the package
					Billing.onBuyButtonClicked(SKU);
				}
				// The click counts as handled even when the SKU and count disagree and billing is
				// not called.
				return true;

			}// end if

		}// end if

		return false;

	}// end onMenuItemClicked()

	@Override
	public void activateBackButton() {
		messages.disappear();
		actionBack();
	}// end activateBackButton()

	// Set a message on screen
	@Override
	public void appearMessage(TypeShopMsg type) {
		messages.appearMessage(type);
	}// end appearMessage()

	// Set the shop enable/disable (for blocking always the buttons in case of
	// problems)
	@Override
	public void setEnable(boolean enable) {
		this.enable = enable;
		// Disabling shows the wait message with no timeout, so it stays until the shop is enabled
		// again.
		if (enable) {
			messages.disappear();
		} else {
			messages.appearMessage(TypeShopMsg.PLEASE_WAIT);
		}// end if-else

		HelmetCounter.updateSubscribers();
	}// end setEnable()

	// Play the background entry animation and report the shop visit
	public void activateAnimation() {
		// Scales from 0.75 to 1 over one second; buy taps are blocked until it finishes.
		bgModifier = new ScaleModifier(1f, 0.75f, 1f,
				EaseElasticOut.getInstance());
		// Clearing first makes a repeat call restart the animation instead of stacking a second
		// one.
		bgSprite.clearEntityModifiers();
		bgSprite.registerEntityModifier(bgModifier);

		// Send to GA service that the user has arrived to Heady Shop
		Tracker myTracker = EasyTracker.getTracker();
		myTracker.sendEvent("heady_shop", "shop_activated",
				(GAME_MANAGER != null) ? "in_game" : "in_menu", 1l);
	}// end activateAnimation()

	// Button to perform return to previous scene (menu or game)
	private void actionBack() {
		// Only one manager is set by either constructor. If neither is set, this only hides the
		// messages.
		if (MENU_MANAGER != null) {

			MENU_MANAGER.setStateToWorldMenu();

		} else if (GAME_MANAGER != null) {

			GAME_MANAGER.returnFromHeadyShop();

		}// end if-else
		messages.disappear();
	}// end actionBack()

	private void createShop() {

		Billing.setShop(this);

		// This scene menu actions go there
		this.setOnMenuItemClickListener(this);

		// BACKGROUND

		this.setTextureSet(Helmets2.class);

		bgSprite = this.addSprite(-1, 0, Helmets2.SHOPMENU_ID);
		bgSprite.setWidth(bgSprite.getWidth() + 1);

		// BUTTONS

		this.setTextureSet(MenuTextureSet1.class);

		// back button
		this.addMenuButton(0, 730, BACK_BUTTON_ID, MenuTextureSet1.BACKBUTTON_ID);

		// Buy buttons invisible
		TextureRegion textureRegion = new TextureRegion(
				TexturePackManager.createEmptyTexture(), 1, 1, 1, 1);

		// Invisible hit areas over the background artwork: two columns at x 40 and 255, three
		// rows. All share one 1x1 empty region.
		addBuyButton(40, 370, BUY_10_HELMETS, textureRegion);
		addBuyButton(255, 370, BUY_20_HELMETS, textureRegion);
		addBuyButton(40, 480, BUY_30_HELMETS, textureRegion);
		addBuyButton(255, 480, BUY_40_HELMETS, textureRegion);
		addBuyButton(40, 595, BUY_50_HELMETS, textureRegion);
		addBuyButton(255, 595, BUY_60_HELMETS, textureRegion);

		// OTHERS

		messages = new MessageToastGroup(bgSprite);

		// Set last because setEnable and onMenuItemClicked depend on messages existing.
		enable = true;

	}// end createShop()
	
	private void addBuyButton(float pX, float pY, int ID, TextureRegion textureRegion) {
		HKSpriteMenuItem button = new HKSpriteMenuItem(ID, textureRegion);
		button.setPosition(pX, pY);
		button.setWidth(185);
		button.setHeight(85);
		// Alpha 0 hides the button but it still receives clicks.
		button.setAlpha(0);
		addMenuItem(button);
	}// end addBuyButton()

}// end HeadyShopScene
