/*
 * Builds and runs the overlay shown when a level ends: a translucent full-screen rectangle, words
 * spelled as individually scaled letters, a big trophy or a sad face, fireworks, and the next,
 * reset and level-menu buttons. The constructor creates these pieces on two child layers, mostly
 * hidden at scale 0. activateAnimations lays out the win or loss variant and schedules its effects
 * with delay modifiers on one timeline kept in timeToWait, while the shared score and health
 * indicators are moved onto the first layer and animated. The level-menu button's modifier is
 * stored in modifierLevelButton and marks the end of that timeline: while it runs, a touch skips
 * to the end state instead of reaching the listener, and isEndingAnimationFinished reports when it
 * is done. resetData hides everything again, stops the cheer track, removes the fireworks timer
 * and clears that marker so the scene can be activated once more.
 */
package heady.kidz.game.HUD;

import android.opengl.GLES20;

import heady.kidz.Publicity;
import heady.kidz.game.bar_indicators.ManagerHealthIndicators;
import heady.kidz.game.bar_indicators.ScoreBarIndicator;
import heady.kidz.game.particles.FireWorksFactory;
import heady.kidz.util.GLES2.HKRectangle;
import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.GLES2.HKText;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;
import heady.kidz.util.font.AutomaticFontManager;
import heady.kidz.util.font.ShadowedText;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseBackIn;

/**
 * Clase que contiene los elementos que se mostrarán cuando el nivel haya terminado
 */
public class SubMenuEndingGame extends MenuScene
{
    /**
     * Volatile modifier of the level-menu button, assigned last in activateAnimations; it ends
     * together with the other buttons' pop-in, so it marks the end of the whole ending animation.
     * It is null before any activation, after resetData and after a touch skips the animation. The
     * touch handler, isEndingAnimationFinished and the fireworks timer all read it.
     */
    private volatile IEntityModifier modifierLevelButton;
    

    //region big trophy
    private final Sprite BIG_TROPHY;
    //endregion
    //region sad face
    private final Sprite FAIL_FACE;
    //endregion
    //region ending messages
    private final ArrayList<Text> MSG_COOL;
    /**
     * Each word is kept as one Text per character (cool! 5, fail 4, you 3, win 3, try 3, again!
     * 6), so every letter can be placed and scaled on its own; activateAnimations picks one main
     * word and a two-word line from these lists, depending on the result.
     */
    private final ArrayList<Text> MSG_FAIL;
    private final ArrayList<Text> MSG_YOU;
    private final ArrayList<Text> MSG_WIN;
    private final ArrayList<Text> MSG_TRY;
    private final ArrayList<Text> MSG_AGAIN;
    //endregion
    //region other values
    private final boolean IS_FINAL_LEVEL;
    //endregion
    //region mesh
    private final Rectangle MESH;
    //endregion
    //region buttons
    public final int NEXT = 1;
    /**
     * Ids handed to the three ButtonMenuItem instances; the click listener receives the touched
     * item.
     */
    public final int RESET = 2;
    public final int LEVEL_GAME = 3;
    /**
     * NEXT_LEVEL_BUTTON is not added to the menu here; it is added only when a level is won and
     * detached again by resetData, while the other two buttons stay in the menu and are only
     * hidden at scale 0 between uses.
     */
    private final ButtonMenuItem NEXT_LEVEL_BUTTON;
    private final ButtonMenuItem RESET_BUTTON;
    private final ButtonMenuItem LEVEL_MENU_BUTTON;
    //endregion
    //region fonts
    private final Font FONT;
    /**
     * Sizes 70 and 100 are requested from AutomaticFontManager; the big font is used only for the
     * main word.
     */
    private final Font BIG_FONT;
    //endregion
    //region player indicators
    private final ScoreBarIndicator SCORE_BAR;
    /**
     * Indicators passed in from outside: activateAnimations re-attaches them to the first layer
     * and queues their animations, and a skip calls cleanAnimations on them.
     */
    private final ManagerHealthIndicators MANAGER_HEALTH_BARS;
    //endregion
    //region fireworks
    private final FireWorksFactory fireWorksFactory;
    //endregion   
    
    /**
     * Método constructor de esta clase
     * @param pCamera Cámara existente en toda la aplicación
     * @param pOnMenuItemClickListener listener de los botones del menú
     * @param texturesManagerHUD Gestor de carga de texturas
     * @param totalGifts la cantidad total de regalos del nivel
     * @param totalStars la cantidad total de estrellas del nivel
     * @param scoreBar barra de puntajes
     * @param managerHealthBars indicador de vidas del player
     * @param isFinalLevel indica si el nivel que se está terminando es el último
     */
    public SubMenuEndingGame(  final Camera pCamera,
                                    final IOnMenuItemClickListener pOnMenuItemClickListener,
                                    final TexturePackManager texturesManagerHUD,
                                    final int totalGifts,
                                    final int totalStars,
                                    final ScoreBarIndicator scoreBar,
                                    final ManagerHealthIndicators managerHealthBars,
                                    final boolean isFinalLevel)
    {
        super(pCamera, pOnMenuItemClickListener);
        
        // Two layers fix the draw order: firstLayer, reached later through getFirstChild, holds
        // the mesh, the letters and the re-attached indicators, and lastLayer, attached after it,
        // draws the trophy, the sad face and the fireworks on top.
        final IEntity firstLayer = new Entity();
        final IEntity lastLayer = new Entity();
        this.attachChild(firstLayer);
        this.attachChild(lastLayer);
        
        this.IS_FINAL_LEVEL = isFinalLevel;
        
        //region mesh initialization
        final int CAMERA_HEIGHT = 800;
        final int CAMERA_WIDTH = 480;
        // The mesh covers the whole 480 by 800 layout in half-transparent grey; activateAnimations
        // fades its alpha from 0 to 0.5, and resetData restores the colour.
        this.MESH = new HKRectangle(0,0,CAMERA_WIDTH,CAMERA_HEIGHT);
        this.MESH.setColor(0.5f,0.5f,0.5f,0.5f);
        // getFirstChild() is firstLayer because it was attached first, so the mesh lies below the
        // letters added to the same layer later.
        this.getFirstChild().attachChild(this.MESH);
        //endregion
        
        //region buttons initialization
        final ITextureRegion nextButtonTR = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.NEXTLEVELBUTTON_ID);
        final ITextureRegion resetButtonTR = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.RESETBUTTON_ID);
        final ITextureRegion levelButtonTR = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.LEVELMENUBUTTON_ID);
        // Buttons start invisible at scale 0, so their pop-in animation grows them from nothing.
        this.NEXT_LEVEL_BUTTON = new ButtonMenuItem(this.NEXT,nextButtonTR);
        this.NEXT_LEVEL_BUTTON.setScale(0);
        this.NEXT_LEVEL_BUTTON.setVisible(false);
        
        this.RESET_BUTTON = new ButtonMenuItem( this.RESET,resetButtonTR);
        this.addMenuItem(this.RESET_BUTTON);
        this.RESET_BUTTON.setScale(0);
        this.RESET_BUTTON.setVisible(false);
        
        this.LEVEL_MENU_BUTTON = new ButtonMenuItem(this.LEVEL_GAME,levelButtonTR);
        this.addMenuItem(this.LEVEL_MENU_BUTTON);
        this.LEVEL_MENU_BUTTON.setScale(0);
        this.LEVEL_MENU_BUTTON.setVisible(false);
        //endregion
        
        //region trophy initialization
        ITextureRegion tRbigTrophy = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.BIGTROPHY_ID);
        // The trophy is made visible only at the end of a won level whose score bar reached its
        // maximum.
        this.BIG_TROPHY = new HKSprite(0, 0, tRbigTrophy);
        this.BIG_TROPHY.setVisible(false);
        lastLayer.attachChild(this.BIG_TROPHY);
        //endregion

        //region sad face initialization
        final ITextureRegion failFace = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.FAILFACE_ID);
        this.FAIL_FACE = new HKSprite(0, 0, failFace);
        this.FAIL_FACE.setVisible(false);
        this.FAIL_FACE.setScale(0);
        lastLayer.attachChild(this.FAIL_FACE);
        //endregion
        
        //region data initialization
        this.FONT = AutomaticFontManager.getInstace().getFont(70, true);
        this.BIG_FONT = AutomaticFontManager.getInstace().getFont(100, true);
        // The scene draws no background of its own, so only the translucent mesh dims what lies
        // behind it.
        this.setBackgroundEnabled(false);
        //endregion
        
        //region players indicators initialization
        this.SCORE_BAR = scoreBar;
        this.MANAGER_HEALTH_BARS = managerHealthBars;
        //endregion
        
        //region msgs initialization
        final String stringMsgCOOL = "cool!";
        final String stringMsgFAIL = "fail";
        final String stringMsgYOU  = "you";
        final String stringMsgWIN  = "win";
        final String stringMsgTRY  = "try";
        final String stringMsgAGAIN= "again!";

        this.MSG_COOL = new ArrayList<Text>();
        this.MSG_FAIL = new ArrayList<Text>();
        this.MSG_YOU  = new ArrayList<Text>();
        this.MSG_WIN  = new ArrayList<Text>();
        this.MSG_TRY  = new ArrayList<Text>();
        this.MSG_AGAIN= new ArrayList<Text>();
        int i;
        // The six loops differ only in word, list and font; each glyph starts hidden at scale 0 on
        // firstLayer and is positioned only when activateAnimations runs.
        for(i=0; i<stringMsgCOOL.length(); i++)
        {
            final Text character = new ShadowedText(0,0, this.BIG_FONT,String.valueOf(stringMsgCOOL.charAt(i)));
            character.setVisible(false);
            character.setScale(0);
            firstLayer.attachChild(character);
            this.MSG_COOL.add(character);
        }
        for(i=0; i<stringMsgFAIL.length(); i++)
        {
            final Text character = new ShadowedText(0,0, this.BIG_FONT,String.valueOf(stringMsgFAIL.charAt(i)));
            character.setVisible(false);
            character.setScale(0);
            firstLayer.attachChild(character);
            this.MSG_FAIL.add(character);
        }
        for(i=0; i<stringMsgYOU.length(); i++)
        {
            final Text character = new ShadowedText(0,0, this.FONT,String.valueOf(stringMsgYOU.charAt(i)));
            character.setVisible(false);
            character.setScale(0);
            firstLayer.attachChild(character);
            this.MSG_YOU.add(character);
        }
        for(i=0; i<stringMsgWIN.length(); i++)
        {
            final Text character = new ShadowedText(0,0, this.FONT,String.valueOf(stringMsgWIN.charAt(i)));
            character.setVisible(false);
            character.setScale(0);
            firstLayer.attachChild(character);
            this.MSG_WIN.add(character);
        }
        for(i=0; i<stringMsgTRY.length(); i++)
        {
            final Text character = new ShadowedText(0,0, this.FONT,String.valueOf(stringMsgTRY.charAt(i)));
            character.setVisible(false);
            character.setScale(0);
            firstLayer.attachChild(character);
            this.MSG_TRY.add(character);
        }
        for(i=0; i<stringMsgAGAIN.length(); i++)
        {
            final Text character = new ShadowedText(0,0, this.FONT,String.valueOf(stringMsgAGAIN.charAt(i)));
            character.setVisible(false);
            character.setScale(0);
            firstLayer.attachChild(character);
            this.MSG_AGAIN.add(character);
        }
        //endregion

        //region particle initialization
        final ITextureRegion tRConfettiParticle = texturesManagerHUD.getTextureRegion(GameTextureSet1.class, GameTextureSet1.PARTICLE_POINT_ID);
        // Emission rates and particle cap go unchanged to FireWorksFactory, which also receives
        // lastLayer, so fireworks are drawn above the messages.
        final float pRateMinimum = 100;
        final float pRateMaximum = 100;
        final int pParticlesMaximum = 100;
        this.fireWorksFactory = new FireWorksFactory(pRateMinimum, pRateMaximum, pParticlesMaximum, tRConfettiParticle, lastLayer);
        //endregion
    }

    /**
     * Returns the scene to its hidden starting state so activateAnimations can run again: it stops
     * the cheer track started by the trophy, hides every piece, removes the next-level button from
     * the scene and drops all update handlers.
     */
    public void resetData()
    {
        AudioBoxManager.pauseMusic(Track.KID_CHEER_WIN);
        Publicity.animationDisappearing();
        // Clearing the marker makes isEndingAnimationFinished false and sends touches straight to
        // the listener branch of onAreaTouched.
        this.modifierLevelButton = null;
        this.NEXT_LEVEL_BUTTON.clearEntityModifiers();
        this.NEXT_LEVEL_BUTTON.setScale(0);
        this.NEXT_LEVEL_BUTTON.setVisible(false);
        // Detached because activateAnimations adds it to the menu again on each win.
        this.NEXT_LEVEL_BUTTON.detachSelf();

        this.RESET_BUTTON.clearEntityModifiers();
        this.RESET_BUTTON.setScale(0);
        this.RESET_BUTTON.setVisible(false);

        this.LEVEL_MENU_BUTTON.clearEntityModifiers();
        this.LEVEL_MENU_BUTTON.setScale(0);
        this.LEVEL_MENU_BUTTON.setVisible(false);
        
        this.BIG_TROPHY.clearEntityModifiers();
        this.BIG_TROPHY.setVisible(false);
        // Alpha 0 matches the start value of the trophy fade-in on the next win.
        this.BIG_TROPHY.setAlpha(0);
        
        this.FAIL_FACE.clearEntityModifiers();
        this.FAIL_FACE.setVisible(false);
        this.FAIL_FACE.setScale(0);
        
        this.fireWorksFactory.resetData();
        this.MESH.setColor(0.5f,0.5f,0.5f,0.5f);
        this.MESH.clearEntityModifiers();

        this.cleanCharacters();
        // This also removes the TimerHandler that spawns fireworks every 3.5 s, which would
        // otherwise keep firing after the reset.
        this.clearUpdateHandlers();
    }
    /**
     * Hides every glyph of all six words and sets it back to scale 0, whichever variant was shown
     * last.
     */
    public void cleanCharacters()
    {
        for(final Text character:this.MSG_COOL)
        {
            character.setVisible(false);
            character.setScale(0);
        }
        for(final Text character:this.MSG_FAIL)
        {
            character.setVisible(false);
            character.setScale(0);
        }
        for(final Text character:this.MSG_YOU)
        {
            character.setVisible(false);
            character.setScale(0);
        }
        for(final Text character:this.MSG_WIN)
        {
            character.setVisible(false);
            character.setScale(0);
        }
        for(final Text character:this.MSG_TRY)
        {
            character.setVisible(false);
            character.setScale(0);
        }
        for(final Text character:this.MSG_AGAIN)
        {
            character.setVisible(false);
            character.setScale(0);
        }
    }

    //--------------------------------------------------------------------------//
    
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final ITouchArea pTouchArea,
                                 final float pTouchAreaLocalX,final float pTouchAreaLocalY)
    {
        //region previous action
        if(this.modifierLevelButton!=null&&!this.modifierLevelButton.isFinished())
        {
            // A touch while the ending animation still runs only skips it. Modifiers are cleared,
            // the buttons and the sad face jump to their end state, and false is returned so the
            // listener never sees this touch. Setting the field to null also lets the fireworks
            // timer fire on its next tick without waiting for its start time.
            this.modifierLevelButton  = null;
            this.NEXT_LEVEL_BUTTON.clearEntityModifiers();
            this.RESET_BUTTON.clearEntityModifiers();
            this.LEVEL_MENU_BUTTON.clearEntityModifiers();
            this.BIG_TROPHY.clearEntityModifiers();
            this.FAIL_FACE.clearEntityModifiers();
            
            this.NEXT_LEVEL_BUTTON.setScale(1);
            this.RESET_BUTTON.setScale(1);
            this.LEVEL_MENU_BUTTON.setScale(1);
            this.FAIL_FACE.setScale(1);
            this.FAIL_FACE.setRotation(0);
            
            // The trophy gets its fade-and-settle plus breathing loop again, now without a delay;
            // it shows only if the win branch made it visible, which happens only when the score
            // bar reached its maximum.
            this.BIG_TROPHY.registerEntityModifier(new SequenceEntityModifier(
                new ParallelEntityModifier(
                    new AlphaModifier(
                        1.25f,
                        0,
                        1.0f),
                    new ScaleModifier(
                        1.25f,
                        1.25f,
                        1.00f,
                        EaseBackIn.getInstance())),
                new LoopEntityModifier(
                    new SequenceEntityModifier(
                        new ScaleModifier(1,1,1.025f),
                        new ScaleModifier(1,1.025f,1))
                )));
            
            // Asks the shared indicators to stop their queued animations as well.
            this.SCORE_BAR.cleanAnimations();
            this.MANAGER_HEALTH_BARS.cleanAnimations();
            return false;
        }
        //endregion
        else
        {
            if(this.getOnMenuItemClickListener()!=null)
            {
                // Reached only when no ending animation is running; the cast relies on every touch
                // area of this scene being an IMenuItem.
                final IMenuItem menuItem = (IMenuItem)pTouchArea;
                // Only ACTION_DOWN is forwarded, so each press reaches the listener once, and the
                // listener's result is returned.
                if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
                    if(this.modifierLevelButton==null||this.modifierLevelButton.isFinished())
                        return this.getOnMenuItemClickListener().onMenuItemClicked(this, menuItem,pTouchAreaLocalX,pTouchAreaLocalY);
            }
            return false;
        }
    }
    /**
     * True only once activateAnimations has stored the level button's modifier and that modifier
     * has run to its end. Before any activation, after resetData and right after a skip the field
     * is null, so this returns false in those cases.
     */
    public boolean isEndingAnimationFinished()
    {
        return (this.modifierLevelButton!=null&&this.modifierLevelButton.isFinished());
    }

    /**
     * Inicia todos los efectos de animación
     * si isGameWon==true la escena se verá como una de victoria, de lo contrario se verá como una escena de derrota
     * @param isGameWon del parámetro depende como se verá la escena
     * */
    public void activateAnimations(final boolean isGameWon)
    {
        // The letter lists are cleared first, so the variant not chosen this time stays hidden.
        Publicity.animationAppearing();
        this.cleanCharacters();
        // The defaults describe a lost level; a win swaps in cool!, you and win.
        String msgMain = "fail";
        String msgFirst = "try";
        String msgSecond= "again!";
        if(isGameWon)
        {
            msgMain = "cool!";
            msgFirst= "you";
            msgSecond="win";
        }
        //region general positions ang variables
        final float factor = 1.25f;
        // This Text is only measured, never attached: its full width in the big font, stretched by
        // the factor 1.25 that matches the letters' final horizontal scale, centres the word.
        // Example: a width of 200 gives pX = (480 - 250) / 2 = 115.
        HKText mainMsg = new ShadowedText(0, 0, this.BIG_FONT, msgMain);
        final float pXmainMsg = (480f-mainMsg.getWidth()*factor)/2;
        final float pYmainMsg = 50f;
        //endregion

        float pXmsg;
        float pYmsg;

        //region creating first message
        ArrayList<Text> textMainMsg;
        if(isGameWon) textMainMsg = this.MSG_COOL;
        else textMainMsg = this.MSG_FAIL;
        float pX = pXmainMsg;
        final float pY = pYmainMsg;
        for(final Text character:textMainMsg)
        {
            character.setPosition(pX,pY);
            character.setVisible(true);
            character.setScale(0);
            float factorWidth = character.getWidth();
            // Glyphs narrower than 10 px advance by 1.5 times their width; every advance is then
            // multiplied by 1.25 because the letters end at horizontal scale 1.25.
            if (factorWidth<10f) factorWidth = factorWidth * 1.5f;
            pX += factorWidth*factor;
        }
        //endregion
        //region creating the first word with -
        final String finalMsg = msgFirst.concat("-").concat(msgSecond);
        mainMsg = new ShadowedText(0, 0, this.FONT, finalMsg);
        final float longMsg = mainMsg.getWidth();
        pXmsg = (480f - longMsg*factor)/2;
        // The second line sits below the main word by the width of that word's first glyph plus 50
        // px, on top of the 50 px main-word offset.
        pYmsg = textMainMsg.get(0).getWidth() + pYmainMsg + 50;
        final ArrayList<Text> firstMsg;
        if(isGameWon) firstMsg = this.MSG_YOU;
        else firstMsg = this.MSG_TRY;
        // The lost-level line is moved 20 px right of its centred position.
        if(!isGameWon) pXmsg += 20;
        for(final Text character:firstMsg)
        {
            character.setPosition(pXmsg,pYmsg);
            character.setVisible(true);
            character.setScale(0);
            float factorWidth = character.getWidth();
            if (factorWidth<10f) factorWidth = factorWidth * 1.5f;
            pXmsg += factorWidth*factor;
        }
        // The dash is measured but never attached, so it only leaves a gap of its width times 1.25
        // between the two words.
        final Text withDash = new ShadowedText(0, 0, this.FONT,"-");
        pXmsg += withDash.getWidth()*factor;
        //endregion
        //region creating the last msg
        final ArrayList<Text> lastMsg;
        if(isGameWon) lastMsg = this.MSG_WIN;
        else lastMsg = this.MSG_AGAIN;
        for(final Text character:lastMsg)
        {
            character.setPosition(pXmsg,pYmsg);
            character.setVisible(true);
            character.setScale(0);
            float factorWidth = character.getWidth();
            if (factorWidth<10f) factorWidth = factorWidth * 1.5f;
            pXmsg += factorWidth*factor;
        }
        //endregion
        final int spaceBetweenButtons = 10;

        float posXbuttons;
        float posYbuttons = 580;
        // On a win the three buttons form a centred row placed from right to left. With button
        // width and height 100, the row is 3*100 + 2*10 = 320 wide with its left edge at (480 -
        // 320) / 2 = 80, so next sits at 480 - 100 - 80 = 300, reset at 190 and the level menu at
        // 80.
        if(isGameWon)
        {
            // three buttons with two gaps, centered horizontally
            posXbuttons = 480f - this.NEXT_LEVEL_BUTTON.getWidth()
                                                      -(480f
                                                        -(this.NEXT_LEVEL_BUTTON.getWidth()*3 + 2*spaceBetweenButtons))/2;
            this.NEXT_LEVEL_BUTTON.setPosition(posXbuttons,posYbuttons);
            this.addMenuItem(this.NEXT_LEVEL_BUTTON);
            posXbuttons = posXbuttons - (this.NEXT_LEVEL_BUTTON.getHeight() + spaceBetweenButtons);
            this.NEXT_LEVEL_BUTTON.setVisible(true);
            this.NEXT_LEVEL_BUTTON.setScale(0);
        }
        else
        {
            // On a loss there is no next button: the sad face is centred 170 px below the second
            // line, and the row starts at x 355, 40 px under the face.
            this.FAIL_FACE.setPosition((480f-this.FAIL_FACE.getWidth())/2, pYmsg + 170);
            this.FAIL_FACE.setVisible(true);
            posXbuttons = 355;
            posYbuttons = this.FAIL_FACE.getY()+this.FAIL_FACE.getHeight() + 40;
        }

        this.RESET_BUTTON.setPosition(posXbuttons,posYbuttons);
        this.RESET_BUTTON.setVisible(true);
        this.RESET_BUTTON.setScale(0);
        // Steps one button width plus the gap to the left for the level-menu button.
        posXbuttons = posXbuttons - (this.RESET_BUTTON.getWidth() + spaceBetweenButtons);

        // The level-menu button stays hidden only when the final level is won; its modifier is
        // still registered below and still marks the end of the animation.
        if(!isGameWon || !this.IS_FINAL_LEVEL)
        {
            this.LEVEL_MENU_BUTTON.setPosition(posXbuttons,posYbuttons);
            this.LEVEL_MENU_BUTTON.setVisible(true);
            this.LEVEL_MENU_BUTTON.setScale(0);
        }
        //region mesh
        final float initialPoint = 0;
        final float middlePoint = 1.5f;
        final float finalPoint = 1f;

        float duration = 0.25f;
        float timeToWait = 0;
        // Every later effect is timed from this moment with DelayModifiers; duration, 0.25 s, is
        // the base unit.
        this.MESH.registerEntityModifier(new AlphaModifier(duration,0.0f,0.5f));
        //endregion
        //region animations for the first message
        for(int i=0; i<textMainMsg.size(); i++)
        {
            final Text character = textMainMsg.get(i);
            character.setVisible(true);
            timeToWait = i * 0.1f;
            // Letter i waits 0.2*i s, stretches to 1.75 by 1.5 over 1 s, then settles to 1.25 by
            // 1.0 over another second, the final width the layout factor assumes. For the five
            // letters of cool! the last one starts after 0.8 s and settles at 2.8 s.
            character.registerEntityModifier(new SequenceEntityModifier(
                    new DelayModifier(2*timeToWait),
                    new ScaleModifier(4*duration,initialPoint,middlePoint+0.25f, initialPoint,middlePoint),
                    new ScaleModifier(4*duration,middlePoint+0.25f,finalPoint+0.25f, middlePoint,finalPoint)
            ));
        }
        //endregion
        //region animations for the Second msg
        final ArrayList<Text> completeMsg = new ArrayList<Text>(firstMsg);
        // Both words of the second line animate as one sequence, so the second word's letters
        // continue the first word's stagger.
        completeMsg.addAll(lastMsg);
        for(int i=0; i<completeMsg.size(); i++)
        {
            final Text character = completeMsg.get(i);
            timeToWait = i * 0.1f;
            character.registerEntityModifier(new SequenceEntityModifier(
                    new DelayModifier(2*timeToWait),
                    new ScaleModifier(4*duration,initialPoint,middlePoint+0.25f, initialPoint,middlePoint),
                    new ScaleModifier(4*duration,middlePoint+0.25f,finalPoint+0.25f, middlePoint,finalPoint)
            ));
        }
        //endregion
        //region animations for the bar indicators
        timeToWait += 4*duration;

        //region muestra las estrellas logradas
        IEntity firstLayer = this.getFirstChild();
        // timeToWait now holds 0.1 s times the last index of the second line plus 1 s, e.g. 5*0.1
        // + 1 = 1.5 s for you-win and 8*0.1 + 1 = 1.8 s for try-again!. The score bar goes below
        // the second line, measured with the height of the first glyph of you whichever message is
        // shown, plus half its mask height.
        final float pYscoreBar = this.MSG_YOU.get(0).getHeight()+pYmsg + this.SCORE_BAR.getMaskHeight()/2;
        // The bar is made to disappear, moved onto firstLayer at its current x, then made to
        // appear.
        this.SCORE_BAR.dissappear();
        this.SCORE_BAR.attachToScene(firstLayer, this.SCORE_BAR.getX(),pYscoreBar);
        this.SCORE_BAR.appear();

        if(isGameWon)//La cantidad de vidas del player está sujeta a que haya ganado el nivel
        {
            final float vSpaceBetweenIcons = 40;
            // Health bars sit 40 px below the bottom of the score bar.
            final float pYmanHealthInd = this.SCORE_BAR.getY() + this.SCORE_BAR.getMaskHeight() + vSpaceBetweenIcons;
            this.MANAGER_HEALTH_BARS.addGrowingBar();
            this.MANAGER_HEALTH_BARS.dissappear();
            this.MANAGER_HEALTH_BARS.attachToScene(firstLayer, 0, 0);
            this.MANAGER_HEALTH_BARS.setHorizontalPosition(pYmanHealthInd);
            this.MANAGER_HEALTH_BARS.appear();

            // The health bars drain starting at timeToWait and return how long that takes; the
            // same span is used to add the accumulated health as points and to shine the small
            // trophy. With a zero span no score animation is queued and timeToWait is unchanged.
            float totalDurationHBars = this.MANAGER_HEALTH_BARS.addDecreasingBarAnimation(timeToWait);
            if(totalDurationHBars!=0)
            {
                this.SCORE_BAR.addPoints(this.MANAGER_HEALTH_BARS.getHealthAccumulated(), totalDurationHBars, timeToWait);
                this.SCORE_BAR.addAnimationShineTrophy(totalDurationHBars, timeToWait);
            }
            timeToWait += totalDurationHBars;

            // The big trophy and the fireworks follow only when the score bar reports that its
            // maximum was reached.
            if(this.SCORE_BAR.isMaxPointsReached())
            {
                final float durationSmallTrophy = 0.25f;
                this.SCORE_BAR.addAnimationGoalReached(durationSmallTrophy, timeToWait);
                // The goal animation is given three times its 0.25 s unit, 0.75 s, before the
                // trophy starts.
                timeToWait += durationSmallTrophy * 3.0f;
                final float pYtrophy = (this.MSG_YOU.get(0).getHeight()+pYmsg) - 8;
                final float pXtrophy = (480f-this.BIG_TROPHY.getWidth())/2;
                this.BIG_TROPHY.setPosition(pXtrophy,pYtrophy);
                this.BIG_TROPHY.setVisible(true);
                // Standard alpha blending, so the trophy's fade from alpha 0 shows.
                this.BIG_TROPHY.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                this.BIG_TROPHY.setAlpha(0);

                // Fades from alpha 0 to 1 while shrinking from 1.25 to 1 over 1.25 s with a
                // back-in ease; the cheer track starts at half volume when this step begins, not
                // when the delay begins.
                final ParallelEntityModifier parallelModifier = new ParallelEntityModifier( new AlphaModifier(
                            1.25f,
                            0,
                            1.0f),
                    new ScaleModifier(
                            1.25f,
                            1.25f,
                            1.00f,
                            EaseBackIn.getInstance())){

                    @Override
                    protected void onModifierStarted(IEntity pItem)
                    {
                        AudioBoxManager.playMusic(Track.KID_CHEER_WIN, 0.5f, false);
                        super.onModifierStarted(pItem);
                    }
                };
                // After the delay the trophy fades in, then breathes without end between scale 1
                // and 1.025, one second each way, until resetData or a skip clears it.
                this.BIG_TROPHY.registerEntityModifier(new SequenceEntityModifier(
                        new DelayModifier(timeToWait),
                        parallelModifier,
                        new LoopEntityModifier( new SequenceEntityModifier(
                                new ScaleModifier(1,1,1.025f),
                                new ScaleModifier(1,1.025f,1)
                        ))));
                // Fires every 3.5 s and resets itself, until resetData clears the scene's update
                // handlers.
                final float timeToRespawn = 3.5f;
                final boolean autoReset = true;
                final float timeToWaitFireWorks = timeToWait;
                this.registerUpdateHandler(new TimerHandler(timeToRespawn,autoReset,
                new ITimerCallback(){
                    // -1 means the start time is not set yet; the two counters balance fireworks
                    // between the left and right halves.
                    float timeToBeginFireworks = -1;
                    int timesFireLeft = 0;
                    int timesFireRight= 0;

                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler)
                    {
                        if(this.timeToBeginFireworks<0)
                        {
                            // The first tick, 3.5 s after registration, only fixes the start at
                            // scene time + timeToWait - 2.5 s, that is timeToWait + 1 s after
                            // registration. Example: with timeToWait 4 s the start falls at 5 s,
                            // so the first firework comes with the tick at 7 s.
                            this.timeToBeginFireworks = getSecondsElapsedTotal()+timeToWaitFireWorks-2.5f;
                        }
                        else if(getSecondsElapsedTotal()>=this.timeToBeginFireworks
                                || modifierLevelButton == null)
                        {
                            // From then on a firework is launched on every tick, or on the next
                            // tick after a skip has set modifierLevelButton to null.
                            final int NUMBER_OF_COLORS = 3;
                            final float marginToPosX = 96;
                            final float marginToPosY = 400f/3f;
                            // color is 0, 1 or 2 and is passed to createFireWork.
                            final int color = (int)(Math.random()* NUMBER_OF_COLORS);
                            final float MIDLE_POINT = 480f/2;
                            final float RIGHT_POINT = 480f - marginToPosX/2;
                            final float LEFT_POINT = marginToPosX/2;
                            // MIDLE_SPACE is (480 - 192) / 2 = 144, so x falls in [96, 240) or,
                            // after the shift, in [240, 384); both ranges lie inside the zones
                            // bounded by 48, 240 and 432, so the loop ends on its first pass.
                            final float MIDLE_SPACE = (480f-marginToPosX*2)*0.5f;
                            float pX;
                            float pY;
                            boolean isInZone = false;
                            // alternate fireworks between the left and the right half
                            do
                            {
                                pX = (float)(Math.random()*MIDLE_SPACE)+marginToPosX;
                                // The right half is chosen only while it has fired fewer times
                                // than the left, so launches alternate left, right, left, starting
                                // on the left.
                                if(this.timesFireRight<this.timesFireLeft)
                                    pX += MIDLE_SPACE;
                                if(pX>=LEFT_POINT&&pX<MIDLE_POINT)
                                {
                                    this.timesFireLeft++;
                                    isInZone = true;
                                }
                                if(pX>=MIDLE_POINT&&pX<RIGHT_POINT)
                                {
                                    this.timesFireRight++;
                                    isInZone = true;
                                }
                            }
                            while(!isInZone);

                            do
                            {
                                // marginToPosY is 400/3, about 133.3: y is drawn from [0, 533.3)
                                // and redrawn until it lies in [133.3, 400], then raised by 66.7,
                                // so bursts land between about 66.7 and 333.3 px from the top.
                                pY = (float)(Math.random()*(800f - 2f*marginToPosY));
                            }  while(pY<marginToPosY||pY>3*marginToPosY);
                            pY -= marginToPosY*0.5f;
                            fireWorksFactory.createFireWork(color, pX, pY);
                        }
                    }
                }));
                // The buttons wait for the 1.25 s trophy fade-in before popping in.
                timeToWait += 1.25f;
            }
        }
        else
        {
            // On a loss the sad face spins from 180 to 0 degrees while growing from 0 to 1 in
            // 0.375 s, starting when the letters have settled; timeToWait is not advanced, so the
            // buttons pop in at the same moment.
            this.FAIL_FACE.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(timeToWait),
                new ParallelEntityModifier(
                        new RotationModifier( 1.5f*duration,  180,  0),
                        new ScaleModifier(1.5f*duration, initialPoint, finalPoint)
            )));
        }
        //endregion
        //endregion
        //region buttons animations
        final float middlePointMesh = 1.25f;

        // Each button waits for timeToWait, grows to 1.25 in 0.25 s and settles to 1 in another
        // 0.25 s.
        if(isGameWon)
            this.NEXT_LEVEL_BUTTON.registerEntityModifier(new SequenceEntityModifier(
                new DelayModifier(timeToWait),
                new ScaleModifier(duration,initialPoint,middlePointMesh),
                new ScaleModifier(duration,middlePointMesh,finalPoint)
        ));

        this.RESET_BUTTON.registerEntityModifier(new SequenceEntityModifier(
            new DelayModifier(timeToWait),
            new ScaleModifier(duration,initialPoint,middlePointMesh),
            new ScaleModifier(duration,middlePointMesh,finalPoint)
        ));

        // The same pop-in as the other buttons, kept in the field so the scene knows when the
        // buttons, and with them the whole sequence, have finished; it is registered even when the
        // button stays hidden.
        this.modifierLevelButton = new SequenceEntityModifier(
                new DelayModifier(timeToWait),
                new ScaleModifier(duration,initialPoint,middlePointMesh),
                new ScaleModifier(duration,middlePointMesh,finalPoint)
        );
        this.LEVEL_MENU_BUTTON.registerEntityModifier(this.modifierLevelButton);
        //endregion
    }
    
}
