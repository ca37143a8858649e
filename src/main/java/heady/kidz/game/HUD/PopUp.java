/*
 * Builds a HUD counter panel made of a board, a gift icon and a "current / limit" text pair. The
 * panel starts just off the left edge, and show() slides all five pieces right by the board's
 * width while hide() slides them back. The constructor records a hidden x and a shown x for each
 * piece, and both methods start 0.33 s moves from each piece's current position toward one of
 * those sets. Elapsed seconds come in from outside through setSecondsElapsed, and update()
 * compares them with the deadline set by show() so the panel hides by itself.
 */
package heady.kidz.game.HUD;

import heady.kidz.game.MainGameScene;
import heady.kidz.game.action_objects.utils.ActionObject;
import heady.kidz.game.interfaces.Updatable;
import heady.kidz.util.GLES2.HKText;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Description: Toma las posiciones iniciales del objeto, mediante estas posiciones y
 * los tiempos en segundos, controla que el objeto se muestre y se oculte por
 * si solo.
 */
public class PopUp implements Updatable {
    
    /**
     * Game clock value pushed in by the caller. Nothing here advances it, so timed hiding works
     * only if it is updated before update() runs.
     */
    private float secondsElapsed;
    
    /**
     * Absolute clock value at which update() hides the panel. It only means something after show()
     * is called with a non-zero time.
     */
    private float timeToHide;
    private float pBoardXi;//posicion x inicial
    
    private ActionObject board;
    
    //Control de Elementos
    private ActionObject icon;
    private float pIconXi;//posicion x inicial    
    private float pCCxi;
    private HKText currentCounting;
    private float pSlashXi;
    private Text slash;
    private float pLCxi;
    private HKText limitCounting;
    
    //Posiciones Finales
    private float pBoardXf;
    private float pIconXf;
    private float pCCxf;
    private float pSlashXf;
    private float pLCxf;
    
    /**
     * True while the panel is out. It stops update() from calling hide() again on every frame
     * after the deadline has passed.
     */
    private boolean show;
    private boolean showIlimitedTime;
    
    public PopUp(int posY, ITiledTextureRegion giftTTR, ITiledTextureRegion boardTTR,
            MainGameScene mainScene, Font font)
    {
        //Fondo blanco
        pBoardXi = -boardTTR.getWidth();
        // Starting at minus the board width puts the board's right edge exactly at x = 0, fully
        // off screen; for example, a 200-wide board starts at x = -200.
        board = new ActionObject(pBoardXi, posY, boardTTR, 0);
        mainScene.attachChildToHUD(board);
        
        //Icono de Gift
        float pY = posY + board.getHeight() / 2.0f - giftTTR.getHeight() / 2.0f;
        // pIconXi is still 0 when passed here. The real hidden x depends on the scaled width, so
        // it is computed after setScale and applied by setPosition.
        icon = new ActionObject(pIconXi, pY, giftTTR, 0);
        icon.setScale(.85f);
        pIconXi = pBoardXi + icon.getWidthScaled() / 4.0f;
        icon.setPosition(pIconXi, pY);
        mainScene.attachChildToHUD(icon);
        
        //Contador Actual
        pY = posY + (board.getHeight() - font.getLineHeight()) / 2.0f + 7.5f;
        // The counter sits one and a half scaled icon widths right of the board's left edge, which
        // clears the icon that starts a quarter width in.
        pCCxi = pBoardXi + icon.getWidthScaled() * 1.5f;
        currentCounting = new HKText(pCCxi, pY, font, "0");
        mainScene.attachChildToHUD(currentCounting);
        
        // /
        pSlashXi = pCCxi + currentCounting.getWidth() + 5.0f;
        slash = new HKText(pSlashXi, pY, font, "/");
        mainScene.attachChildToHUD(slash);
        
        //Contador Limite
        pLCxi = pSlashXi + slash.getWidth() + 4.0f;
        limitCounting = new HKText(pLCxi, pY, font, "0");
        mainScene.attachChildToHUD(limitCounting);
        
        //Cantidad a mover
        float distanceToMove = board.getWidth();
        // Each shown x is its hidden x plus the board width, so the board ends at x = 0 and every
        // piece keeps its offset; with a 200-wide board the counter moves from -200 + 1.5w to
        // 1.5w.
        pBoardXf = pBoardXi + distanceToMove;        
        pIconXf = pIconXi + distanceToMove;
        pCCxf = pCCxi + distanceToMove;
        pSlashXf = pSlashXi + distanceToMove;
        pLCxf = pLCxi + distanceToMove;
        
        show = false;
        showIlimitedTime = false;
    }
    
    public void setSecondsElapsed(float secondsElapsed){
        this.secondsElapsed = secondsElapsed;
    }
    
    public void setCurrentCounting(int currentCounting){
        this.currentCounting.setText(String.valueOf(currentCounting));
    }
    
    public void setLimitCounting(int limitCounting){
        this.limitCounting.setText(String.valueOf(limitCounting));
    }
    
    @Override
    public void update() {
        // Example: show(3) at clock 10 sets timeToHide to 13, and the first update with the clock
        // at 13 or more hides the panel once, after which show is false.
        if(secondsElapsed >= timeToHide && !showIlimitedTime && show){
            hide();
        }
    }
    
    /**
     * A timeToShow of 0 keeps the panel out until hide() is called; any other value is counted in
     * seconds from the current clock.
     */
    public void show(float timeToShow){
        show = true;
        if(timeToShow == 0)
            showIlimitedTime = true;
        else {
            showIlimitedTime = false;
            timeToHide = this.secondsElapsed + timeToShow;
        }
        // Each move starts from the piece's current x, so calling show during a hide slide
        // continues from wherever the piece is.
        float timeModifier = .33f;
        this.board.registerEntityModifier(new MoveModifier(timeModifier,
            this.board.getX(), this.pBoardXf,
            this.board.getY(), this.board.getY()));
        this.icon.registerEntityModifier(new MoveModifier(timeModifier,
            this.icon.getX(), this.pIconXf,
            this.icon.getY(), this.icon.getY()));
        this.currentCounting.registerEntityModifier(new MoveModifier(timeModifier,
            this.currentCounting.getX(), this.pCCxf,
            this.currentCounting.getY(), this.currentCounting.getY()));
        this.slash.registerEntityModifier(new MoveModifier(timeModifier,
            this.slash.getX(), this.pSlashXf,
            this.slash.getY(), this.slash.getY()));
        this.limitCounting.registerEntityModifier(new MoveModifier(timeModifier,
            this.limitCounting.getX(), this.pLCxf,
            this.limitCounting.getY(), this.limitCounting.getY()));
    }
    
    public void hide(){
        float timeModifier = .33f;
        this.board.registerEntityModifier(new MoveModifier(timeModifier,
            this.board.getX(), this.pBoardXi,
            this.board.getY(), this.board.getY()));
        this.icon.registerEntityModifier(new MoveModifier(timeModifier,
            this.icon.getX(), this.pIconXi,
            this.icon.getY(), this.icon.getY()));
        this.currentCounting.registerEntityModifier(new MoveModifier(timeModifier,
            this.currentCounting.getX(), this.pCCxi,
            this.currentCounting.getY(), this.currentCounting.getY()));
        this.slash.registerEntityModifier(new MoveModifier(timeModifier,
            this.slash.getX(), this.pSlashXi,
            this.slash.getY(), this.slash.getY()));
        this.limitCounting.registerEntityModifier(new MoveModifier(timeModifier,
            this.limitCounting.getX(), this.pLCxi,
            this.limitCounting.getY(), this.limitCounting.getY()));
        // The unlimited flag is cleared as well; only a show(0) sets it again.
        show = false;
        showIlimitedTime = false;
    }
}
