/*
 * Builds an exit-confirmation overlay: a translucent black rectangle over the whole camera, a
 * chameleon sprite, a speech bubble, and accept and cancel buttons. activateAnimations plays an
 * entrance effect. Cancel clears those effects and sends the menu manager back to the main menu,
 * and accept hands the decision to the menu manager's finish call.
 */
package heady.kidz.menu;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.menu.util.MenuButton;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.menu.MenuTextureSet1;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBackOut;

/**
 * Menu pel que poder tenir la opcio de sortir del projecte
 * 
 *
 */
public class ExitGame extends GameMenuScene{

	//declaracio d'identificadors
	private final int CANCEL_BUTTON_ID = 101, ACCEPT_BUTTON_ID = 102;
	//sprites i botons
	private final Sprite BUBBLE_TALK, KAMALEON;
	/**
	 * Covers the full camera area and dims whatever is drawn behind this scene.
	 */
	private final Rectangle MESH;
	private final MenuButton ACCEPT_BUTTON, CANCEL_BUTTON;
	//manager, pel que finalitar el projecte
	private final MenuManager MENU_MANAGER;
	
	public ExitGame(final MenuManager MENU_MANAGER) {
		//Textures y buffer manager
		final TexturePackManager tP = TexturePackManager.getInstance();
		final VertexBufferObjectManager vBoM = HeadyKidzActivity.VERTEX_BUFFER_OM;
		//crear figures
		BUBBLE_TALK = new Sprite(30, 160, tP.getTextureRegion(MenuTextureSet1.class, MenuTextureSet1.BUBBLETALK_ID), vBoM);
		KAMALEON = new Sprite(0, 520, tP.getTextureRegion(MenuTextureSet1.class, MenuTextureSet1.PETCHAMALEON_ID), vBoM);
		MESH = new Rectangle(0, 0, HeadyKidzActivity.CAMERA_WIDTH, HeadyKidzActivity.CAMERA_HEIGHT, vBoM);
		//botons
		ACCEPT_BUTTON = new MenuButton(ACCEPT_BUTTON_ID, tP.getTextureRegion(MenuTextureSet1.class, MenuTextureSet1.ACCEPTBUTTON_ID)); 
		CANCEL_BUTTON = new MenuButton(CANCEL_BUTTON_ID, tP.getTextureRegion(MenuTextureSet1.class, MenuTextureSet1.CANCELBUTTON_ID)); 
		//posicio dels botons
		CANCEL_BUTTON.setPosition(340, 475);
		ACCEPT_BUTTON.setPosition(220, 475);
		//afegir a l'escena
		this.addEntity(MESH);
		// The rectangle was attached first, so it is drawn beneath the bubble and the chameleon;
		// entities are drawn in attach order.
		this.addEntity(BUBBLE_TALK);
		this.addEntity(KAMALEON);
		this.addMenuItem(ACCEPT_BUTTON);
		this.addMenuItem(CANCEL_BUTTON);
		//parametres
		MESH.setColor(0, 0, 0);
		// The 0.9 alpha matches the end value of the fade in activateAnimations.
		MESH.setAlpha(.9f);
		//deshabilitar background
		
		this.MENU_MANAGER = MENU_MANAGER;
		// With the scene background off, the scene behind stays visible through the translucent
		// rectangle.
		this.setBackgroundEnabled(false);
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
		//si Cancelar, tornar al menu principal
		case CANCEL_BUTTON_ID:
			MENU_MANAGER.setStateToMainMenu();
			// Clearing modifiers after the state change stops any entrance effect still running
			// when the player cancels.
			this.desactivateAnimations();
			return true;
		//per aceptar tancar el projecte
		case ACCEPT_BUTTON_ID:
			// Animations are not cleared on this path; only the menu manager is told.
			MENU_MANAGER.setFinishGame();
			return true;
		default:
			return false;
		}
	}

	/**
	 * S'executan les animacions de tots els sprites i botons
	 */
	public void activateAnimations() {
		KAMALEON.setFlippedHorizontal(true);
		// Each button grows from 0 to 1.25 and then settles at 1, with each step lasting 0.25 s,
		// so the pop-in takes 0.5 s in total.
		float initialPoint = 0f, middlePoint = 1.25f, finalPoint = 1f, duration = .25f; 
		// Fades the rectangle from transparent to 0.9 alpha over 0.25 s.
		MESH.registerEntityModifier(new AlphaModifier(duration, 0, .9f));
		// The mirrored chameleon slides in from just off the left edge (x = -width) to x = -30
		// over 0.375 s, and EaseBackOut overshoots slightly before it settles.
		KAMALEON.registerEntityModifier(new MoveModifier(1.5f*duration, -KAMALEON.getWidth(), -30, KAMALEON.getY(), KAMALEON.getY(), EaseBackOut.getInstance()));
		// The bubble starts at half its width and 1.5 times its height, then settles to normal
		// size in 0.25 s.
		BUBBLE_TALK.registerEntityModifier(new ScaleModifier(duration, .5f, 1f, 1.5f, 1f));
		ACCEPT_BUTTON.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(duration, initialPoint, middlePoint),new ScaleModifier(duration, middlePoint, finalPoint)));
		CANCEL_BUTTON.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(duration, initialPoint, middlePoint),new ScaleModifier(duration, middlePoint, finalPoint)));
	}	
	
	/**
	 * Termina la animacion de todos los sprites y botones
	 */
	private void desactivateAnimations() {
		// Removing modifiers leaves each entity at whatever alpha, position and scale it had
		// reached.
		MESH.clearEntityModifiers();
		KAMALEON.clearEntityModifiers();
		BUBBLE_TALK.clearEntityModifiers();
		ACCEPT_BUTTON.clearEntityModifiers();
		CANCEL_BUTTON.clearEntityModifiers();
		// Both buttons get a full white tint back.
		ACCEPT_BUTTON.setColor(1, 1, 1);
		CANCEL_BUTTON.setColor(1, 1, 1);
	}

}
