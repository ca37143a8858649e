package heady.kidz.menu;

import heady.kidz.game.interfaces.Enableable;
import heady.kidz.game.interfaces.Undarkable;
import heady.kidz.menu.util.MenuButton;
import heady.kidz.util.GLES2.AnimatedMenuButton;
import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.textures.TexturePackManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Base for menu scenes: call setTextureSet before adding a background, sprite or button, since all
 * of them look their images up in the current set.
 */
public abstract class GameMenuScene extends MenuScene implements MenuScene.IOnMenuItemClickListener{

	// ===========================================================  
    // Fields
    // ===========================================================
	
	private volatile ArrayList<IMenuItem> menuButtons;
	private Class<?> textureSet;
	protected MenuManager menuManager;

    // ===========================================================
    // Constructors
    // ===========================================================
    
    public GameMenuScene() {
	    super();
	    
	    attachChild(new Entity());
	    
	    menuButtons = new ArrayList<IMenuItem>();
	    
	    // The background stays off until addBackground turns it on.
	    setBackgroundEnabled(false);
    }
    
    // ===========================================================
    // Getter & Setter
    // ===========================================================
    
    public void setMenuManager(MenuManager menuManager) {
	    this.menuManager = menuManager;
    }
    
    /**
     * Activa o desactiva los botones del menu dependiendo
     * de selected
     * @param selected
     */
    public synchronized void setButtonsEnable(boolean selected) {
    	// Every button added through addMenuButton must implement Enableable, or this cast throws
    	// ClassCastException.
    	for (IMenuItem mi : menuButtons) 
    		((Enableable)mi).setEnable(selected);
    }
    
    /**
     * quita el oscurecimiento de los botones del menu
     */
    public void undarkingButtons() {
    	// Likewise, each button must implement Undarkable.
    	for (IMenuItem mi : menuButtons) 
    		((Undarkable)mi).undarking();
    }
    
    // ===========================================================
    // Methods
    // ===========================================================
    
    /**
     * Establece la textura que se utilizara para crear
     * los sprites de la escena
     * @param textureSet la textura a cargar
     */
    protected void setTextureSet(Class<?> textureSet) {
    	// Only affects images created afterwards; sprites and buttons already made keep their
    	// regions.
    	this.textureSet = textureSet;
    }
    
    /**
     * Creates a sprite in this scene.
     * @param pX the x position of the new sprite
     * @param pY the y position of the new sprite
     * @param textureID the id of the sprite in the current texture set
     */
    protected Sprite addSprite(float pX, float pY, int textureID) {
    	Sprite sp = createSprite(pX, pY, textureID);
    	sp.setFlippedHorizontal(false);
    	
    	this.attachChild(sp);
    	return sp;
    }
    
    /**
     * Unlike addMenuButton, the entity is not a menu item and is not in the list that the enable
     * and undark loops walk.
     */
    public void addEntity(IEntity entity){
    	attachChild(entity);
    }
    
    /**
     * Adds a background sprite in this scene.
     * @param pX x position of the sprite
     * @param pY y position of the sprite
     * @param textureID id of the image to load
     */
	protected SpriteBackground addBackground(float pX, float pY, int textureID) {
		final Sprite sprite = createSprite(pX, pY, textureID);
		final SpriteBackground bg = new SpriteBackground(sprite);
		
		// Replaces any earlier background and turns on its drawing, which the constructor switched
		// off.
		this.setBackground(bg);
		this.setBackgroundEnabled(true);
		
		return bg;
	}
    
	/**
     * Adds a MenuButton to the scene.
     * @param pX x position of the button
     * @param pY y position of the button
     * @param ID ID of the MenuButton, listed globally in the implementation of MenuScene
     * @param textureID id of the image to load
     */
    protected MenuButton addMenuButton(float pX, float pY, int ID, int textureID) {
		ITextureRegion textureRegion = TexturePackManager.getInstance().getTextureRegion(textureSet, textureID);
		MenuButton menuButton = new MenuButton(ID, textureRegion);
		// Tracked in menuButtons so setButtonsEnable and undarkingButtons reach it; items added
		// straight through addMenuItem are not.
		menuButtons.add(menuButton);
		
		menuButton.setPosition(pX, pY);
		
		this.addMenuItem(menuButton);
		
		return menuButton;
    }
    
    /**
     * Adds a AnimatedMenuButton to the scene.
     * @param pX x position of the button
     * @param pY y position of the button
     * @param ID ID of the AnimatedMenuButton, listed globally in the implementation of MenuScene
     * @param textureID id of the image to load
     * @param numTiles number of tiles in total
     */
    protected AnimatedMenuButton addMenuButton(float pX, float pY, int ID, int textureID, int numTiles) {
    	ITiledTextureRegion textureRegion = TexturePackManager.getInstance().getTiledTextureRegion(textureSet, textureID, numTiles, 1);
		AnimatedMenuButton menuButton = new AnimatedMenuButton(ID, textureRegion);
		menuButtons.add(menuButton);
		
		menuButton.setPosition(pX, pY);
		
		this.addMenuItem(menuButton);
		
		return menuButton;
    }
   
    
    /**
     * Looks the region up in whichever set setTextureSet last chose.
     */
    private Sprite createSprite(float pX, float pY, int textureID) {
		final ITextureRegion textureRegion = TexturePackManager.getInstance().getTextureRegion(textureSet, textureID);

		return new HKSprite(pX, pY, textureRegion);
    }
 
}
