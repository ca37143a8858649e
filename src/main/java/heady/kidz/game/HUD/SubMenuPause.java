/*
 * Builds the pause overlay. It has a half-transparent gray rectangle over a 480 x 800 area, a row
 * of buttons along the top and a stacked column at the right. It also holds a helmet button with a
 * count text, a large helmet sprite that reports the shop id, and the health indicators. All items
 * are registered with the MenuScene, whose listener gets taps through onAreaTouched as soon as a
 * finger goes down. activateAnimations() fades the mesh in and pops the buttons,
 * desactivateAnimations() stops those effects, and resetData() reattaches the health indicators at
 * the same spot.
 */
package heady.kidz.game.HUD;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.Publicity;
import heady.kidz.game.bar_indicators.ManagerHealthIndicators;
import heady.kidz.menu.util.MenuFontManager;
import heady.kidz.util.GLES2.HKRectangle;
import heady.kidz.util.GLES2.HKText;
import heady.kidz.util.font.AutomaticFontManager;
import heady.kidz.util.font.ShadowedText;
import heady.kidz.util.helmet.HelmetCounter;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.helmets.Helmets1;
import heady.kidz.util.textures.ids.game.GameTextureSet1;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Description: Pause Menu.
 */
public class SubMenuPause extends MenuScene {
    
    /**
     * Ids handed to each ButtonMenuItem and passed back to the click listener to tell which button
     * was pressed.
     */
    public final int RESUME = 1, LEVEL_GAME = 2,
            RESET = 3, HELP = 4, SKIP_LEVEL = 5,
            SHOP = 6, HELMET = 7;
    
    private final Rectangle mesh;
    private final ButtonMenuItem resumeMenuItem, resetMenuItem, levelGameMenuItem,
                    helpMenuItem, shopMenuItem, skipLevelGameMenuItem,
                    helmetMenuItem;
    private final AnimatedSpriteMenuItem bigHelmet;
    
    /**
     * Health indicators handed in by the caller. This menu only attaches them and drives their
     * appear, grow and clean animations.
     */
    private final ManagerHealthIndicators MANAGER_HEALTH_IND;
    private final float POS_X_MHB, POS_Y_MHB;
    
    public SubMenuPause(Camera pCamera, IOnMenuItemClickListener pOnMenuItemClickListener,
            TexturePackManager texturesManagerHUD, ManagerHealthIndicators managerHealthBarInd,
            boolean isFinalLevel)
    {
        super(pCamera, pOnMenuItemClickListener);
        
        // Container entity that the mesh and the health indicators are attached under.
        Entity scene = new Entity();
        attachChild(scene);        
        
        final int CAMERA_HEIGHT = 800, CAMERA_WIDTH = 480;
        
        //Create back mesh of press item
        mesh = new HKRectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // Gray at half alpha dims the game behind the menu, and activateAnimations fades this same
        // alpha from 0 back to .5.
        mesh.setColor(.5f, .5f, .5f, .5f);
        getFirstChild().attachChild(mesh);
                
        // builds the menu with the buttons that are going to be in the scene
        ITextureRegion resumeTR = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.PLAYBUTTON_ID);
        ITextureRegion resetTR = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.RESETBUTTON_ID);
        ITextureRegion levelTR = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.LEVELMENUBUTTON_ID);
        ITextureRegion helpTR = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.HELPBUTTON_ID);
        ITextureRegion skipTR = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.SKIPLEVELBUTTON_ID);
        ITextureRegion shopTR = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.SHOPBUTTON_ID);
        ITextureRegion helmetTR = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.HELMETBUTTON_ID);
        ITiledTextureRegion bigHelmetTTR = texturesManagerHUD.getTiledTextureRegion(Helmets1.class, Helmets1.CASCOS_ID, 4, 1);

        resumeMenuItem = new ButtonMenuItem(RESUME, resumeTR);
        // The top row is laid out right to left, with each next button placed its own width plus a
        // 15 gap left of the previous one; for example, with an 80-wide reset button posX goes
        // from 390 to 295.
        int posY = 10, posX = 390;
        resumeMenuItem.setPosition(posX, posY);
        addMenuItem(resumeMenuItem);
        
        resetMenuItem = new ButtonMenuItem(RESET, resetTR);
        posX = (int)(posX - (resetMenuItem.getWidth() + 15));
        resetMenuItem.setPosition(posX, posY);
        addMenuItem(resetMenuItem);
        
        levelGameMenuItem = new ButtonMenuItem(LEVEL_GAME, levelTR);
        posX = (int)(posX - (levelGameMenuItem.getWidth() + 15));
        levelGameMenuItem.setPosition(posX, posY);
        addMenuItem(levelGameMenuItem);
        
        helpMenuItem = new ButtonMenuItem(HELP, helpTR);
        float pXhelp = 390,
              pYhelp = 620;
        helpMenuItem.setPosition(pXhelp, pYhelp);
        addMenuItem(helpMenuItem);
        
        shopMenuItem = new ButtonMenuItem(SHOP, shopTR);
        // Forced to the help button's size so the right column lines up.
        shopMenuItem.setWidth(helpMenuItem.getWidth());
        shopMenuItem.setHeight(helpMenuItem.getHeight());
        float pXshop = 390,
                pYshop = pYhelp - (helpMenuItem.getHeight() + posY);
        shopMenuItem.setPosition(pXshop, pYshop);
        addMenuItem(shopMenuItem);
        
        skipLevelGameMenuItem = new ButtonMenuItem(SKIP_LEVEL, skipTR);
        skipLevelGameMenuItem.setPosition(pXshop, 
                pYshop - skipLevelGameMenuItem.getHeightScaled() - posY);
        // On the final level the skip item is positioned but never added to the menu.
        if(!isFinalLevel)
            addMenuItem(skipLevelGameMenuItem);
        
        helmetMenuItem = new ButtonMenuItem(HELMET, helmetTR);
        float pXhelmet = levelGameMenuItem.getX(), 
                pYhelmet = pYshop - 3;
        helmetMenuItem.setPosition(pXhelmet, pYhelmet);
        addMenuItem(helmetMenuItem);
        
        //Number of helmets
        Font smallFont = MenuFontManager.getInstance().getFont(55, true);
        HKText number = new HKText(smallFont, helmetMenuItem);
        number.setOffsetPy(-25);
        HelmetCounter.addSubscriber(number);
        
        //Get A Big Helmet
        bigHelmet = new AnimatedSpriteMenuItem(SHOP, bigHelmetTTR, HeadyKidzActivity.VERTEX_BUFFER_OM);
        // Centers the sprite between the level button's x and the right edge, then moves it 20
        // left; for example, a level x of 200 and a sprite width of 100 give -20 + 200 + 90 = 270.
        float pXbig = -20 + levelGameMenuItem.getX() + 
                (CAMERA_WIDTH - levelGameMenuItem.getX() - 
                    bigHelmet.getWidthScaled()) / 2.0f,
            pYbig = 170;
        bigHelmet.setPosition(pXbig, pYbig);
        
        Font font = AutomaticFontManager.getInstace().getFont(50, false);
        ShadowedText text = new ShadowedText(0, 0, font, "Get Helmets!");
        // Centered over the sprite and raised by half its own height, so the label straddles the
        // sprite's top edge.
        text.setPosition((bigHelmet.getWidthScaled() - text.getWidthScaled()) / 2.0f, 
                -text.getHeightScaled() * (.5f));
        bigHelmet.attachChild(text);
        
        addMenuItem(bigHelmet);
        // Only the mesh dims the scene, because the menu's own background is turned off.
        setBackgroundEnabled(false);

        this.MANAGER_HEALTH_IND = managerHealthBarInd;
        this.POS_X_MHB = 10;
        this.POS_Y_MHB = 260;
        // The fixed spot (10, 260) is stored so resetData can reattach the indicators at the same
        // place.
        MANAGER_HEALTH_IND.attachToScene(scene, POS_X_MHB, POS_Y_MHB);
    }    
    
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        
        // Without a listener, taps are not consumed. Only ACTION_DOWN is forwarded, so a press
        // fires at once, while moves and releases return false.
        if(this.getOnMenuItemClickListener()!=null){
            IMenuItem menuItem = (IMenuItem) pTouchArea;
            if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {                
                return this.getOnMenuItemClickListener().onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        }
        return false;
    }
    
    /**
     * Activa las animaciones de los sprites del menú
     */
    public void activateAnimations() 
    {        
        //Animation bigHelmet
        bigHelmet.setCurrentTileIndex((int)(Math.random() * bigHelmet.getTileCount()));
        float initialPoint = 0,
                middlePoint = 1.25f,
                finalPoint =  1,
                duration = .25f;
        
        // Fades the dimming from 0 to its resting .5 alpha over .25 s.
        mesh.registerEntityModifier(new AlphaModifier(duration, initialPoint, .5f));
        
        // Buttons grow from 0 to 1.25 and then settle at 1, taking .5 s in total.
        SequenceEntityModifier modifier =
            new SequenceEntityModifier(new ScaleModifier(duration, initialPoint, middlePoint),
                                    new ScaleModifier(duration, middlePoint, finalPoint));
        
        // Each button gets its own deep copy because a modifier tracks its own elapsed time and
        // cannot be shared between entities.
        levelGameMenuItem.registerEntityModifier(modifier.deepCopy());
        resetMenuItem.registerEntityModifier(modifier.deepCopy());
        resumeMenuItem.registerEntityModifier(modifier.deepCopy());
        skipLevelGameMenuItem.registerEntityModifier(modifier.deepCopy());
        shopMenuItem.registerEntityModifier(modifier.deepCopy());
        helpMenuItem.registerEntityModifier(modifier.deepCopy());
        
        MANAGER_HEALTH_IND.appear();
        MANAGER_HEALTH_IND.addGrowingBarAnimation();
        Publicity.animationAppearing();
    }
    
    /**
     * Desactiva las animaciones de los sprites del menú
     */
    public void desactivateAnimations()
    {
        // Stops any half-finished fade or pop so the next activateAnimations starts fresh.
        mesh.clearEntityModifiers();
        resumeMenuItem.clearEntityModifiers();
        resetMenuItem.clearEntityModifiers();
        levelGameMenuItem.clearEntityModifiers();
        helpMenuItem.clearEntityModifiers();        
        skipLevelGameMenuItem.clearEntityModifiers();
        shopMenuItem.clearEntityModifiers();
        MANAGER_HEALTH_IND.cleanAnimations();
        Publicity.animationDisappearing();
    }
    
    public void resetData(){
        // Reattaches the indicators under the first child, the same container the mesh was
        // attached to, at the stored position.
        MANAGER_HEALTH_IND.attachToScene(getFirstChild(), POS_X_MHB, POS_Y_MHB);
    }
}
