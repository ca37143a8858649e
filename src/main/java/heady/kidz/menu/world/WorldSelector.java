/*
 * Lays out a horizontal carousel of world buttons on a 480-wide screen, one per world plus a
 * hidden trailing slot, and tracks which button sits in front. Touch handlers record where a press
 * starts and drag every button together on move. On release they either open the tapped unlocked
 * world or snap the carousel so the front button is centred, with eased animations. The 1-based
 * front index, the press start and last x, and a flag marking that the front changed during a drag
 * are shared between the handlers, which expect a press, then moves, then a release. Each change
 * of front button also switches the title shown by the WorldTitles helper.
 */
package heady.kidz.menu.world;

import heady.kidz.menu.util.MenuFontManager;
import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.font.ShadowedText;
import heady.kidz.util.textures.TexturePackManager;
import heady.kidz.util.textures.ids.game.GameTextureSet1;
import heady.kidz.util.textures.ids.menu.MenuTextureSet1;
import heady.kidz.util.textures.ids.menu.MenuTextureSet2;

import java.util.Hashtable;
import java.util.LinkedList;

import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class WorldSelector {
	
	private final WorldTitles WORLD_TITLES;
	public static final int TOTAL_WORLDS = 4;
	private final WorldMenu WORLD_MENU;
	private final int WIDTH = 480;
	/**
	 * Left x at which a button is centred on screen; it is also where the last-selected world
	 * starts.
	 */
	private final float POINT_TO_ACTIVATE_BUTTON;
	/**
	 * Buttons in world order: entry i holds world ID i+1, followed by the hidden trailing button.
	 */
	private LinkedList<WorldButton> qWorldButtons;
	/**
	 * pXinit is reset to -1 after a release, and a negative value makes the move and release
	 * handlers ignore input until the next press.
	 */
	private float DISTANCE_TO_MOVE, pXlast, pXinit, pYinit;
	/**
	 * 1-based position in qWorldButtons; getWordButtonInFront clamps it into range.
	 */
	private int indexWButtonInFront;
	/**
	 * Set when a drag brings a different button to the centre, so the release skips its own swipe
	 * step.
	 */
	private boolean hasChangedBtwn;
	
	public WorldSelector(WorldMenu worldMenu) {
		final TexturePackManager textureManager = TexturePackManager.getInstance();
		WORLD_MENU = worldMenu;
		qWorldButtons = new LinkedList<WorldButton>();
		
		// Creo y centro.
		final ITextureRegion worldLockedTxtRgn = textureManager.getTextureRegion(MenuTextureSet1.class, MenuTextureSet1.WORLDLOCKED_ID);
		final float widthWorldButton = worldLockedTxtRgn.getWidth();
		// With a 200-wide locked texture, the side gap is (480-200)/2 = 140 and neighbouring
		// buttons sit 70+200 = 270 apart.
		final float spaceBtwnButtonScene = (WIDTH - widthWorldButton) / 2;
		POINT_TO_ACTIVATE_BUTTON = spaceBtwnButtonScene;
		DISTANCE_TO_MOVE = spaceBtwnButtonScene/2 + widthWorldButton;
		
		final Hashtable<Integer, ITextureRegion> hTextureRegions = new Hashtable<Integer, ITextureRegion>();
		
		// Mapas unlocked.
		hTextureRegions.put(1, textureManager.getTextureRegion(MenuTextureSet2.class, MenuTextureSet2.WORLD1_ID));
		hTextureRegions.put(2, textureManager.getTextureRegion(MenuTextureSet2.class, MenuTextureSet2.WORLD2_ID));
		hTextureRegions.put(3, textureManager.getTextureRegion(MenuTextureSet2.class, MenuTextureSet2.WORLD3_ID));
		hTextureRegions.put(4, textureManager.getTextureRegion(MenuTextureSet2.class, MenuTextureSet2.WORLD4_ID));
		
		// Creo.
		ITextureRegion worldTxtRgn;
		
		final int LAST_WORLD_SELECTED = WorldInfoPreferences.getLastWorldSelected();
		boolean isUnlocked;
		
		// Start far enough left that the last-selected world lands at the centred position; with
		// the numbers above and world 3 selected, world 1 starts at 140-2*270 = -400.
		float pX = spaceBtwnButtonScene - DISTANCE_TO_MOVE*(LAST_WORLD_SELECTED-1);
		float pY = 230;
		
		indexWButtonInFront = LAST_WORLD_SELECTED;
		final int TOTAL_WORLDS_UNLOCKED = WorldInfoPreferences.getTotalWorldsUnlocked();
		// This count from preferences shadows the static constant for the rest of the constructor.
		final int TOTAL_WORLDS = WorldInfoPreferences.getTotalWorlds();
		
		for(int i=1; i<=TOTAL_WORLDS; i++){
			if(i <= TOTAL_WORLDS_UNLOCKED){
				worldTxtRgn = hTextureRegions.get(i);
				isUnlocked = true;
			}else{
				worldTxtRgn = worldLockedTxtRgn;
				isUnlocked = false;
			}
			if(worldTxtRgn == null) worldTxtRgn = worldLockedTxtRgn;
			createWorld(pX, pY, i, worldTxtRgn, worldMenu, isUnlocked);
			pX+=DISTANCE_TO_MOVE;
		}
		// A disabled, invisible extra button one step past the last world, so the carousel can
		// scroll one position further; when it is in front, its index selects the title stored
		// under that key.
		final WorldButton worldButton = createWorld(pX, pY, TOTAL_WORLDS+1,worldLockedTxtRgn, worldMenu, true);
		worldButton.setEnable(false);
		worldButton.setVisible(false);
		
		WORLD_TITLES = new WorldTitles(worldMenu, TOTAL_WORLDS_UNLOCKED);
		WORLD_TITLES.setWorldTitle(LAST_WORLD_SELECTED);
	}
	
	public float getPointToActivateButton(){
		return POINT_TO_ACTIVATE_BUTTON;
	}
	
	/**
	 * Cancels running animations and eases every button back to scale 1, then records the press
	 * point for tap and drag detection.
	 */
	public void actionDown(float pTouchAreaLocalX, float pTouchAreaLocalY, WorldButton worldButton){
		for(WorldButton worldButtonTemp : qWorldButtons){
			worldButtonTemp.clearEntityModifiers();
			worldButtonTemp.registerEntityModifier(new ScaleModifier(0.25f*0.75f, worldButtonTemp.getScaleX(), 1, worldButtonTemp.getScaleY(), 1));
		}
		pXlast = pTouchAreaLocalX;
		pXinit = pTouchAreaLocalX;
		pYinit = pTouchAreaLocalY;
		hasChangedBtwn = false;
	}
	
	/**
	 * A release within 7.5 px of the press on both axes, on an unlocked button whose ID is 1 to 4,
	 * counts as a tap: it saves the choice and opens that world's levels. The hidden slot's ID is
	 * outside that range, so it falls through. Any other release is handled as the end of a drag.
	 */
	public void actionUp(float pTouchAreaLocalX, float pTouchAreaLocalY, WorldButton worldButton){
		final float tolerance = 7.5f;
		if( pTouchAreaLocalX <= pXinit+tolerance){
			if(pTouchAreaLocalX >= pXinit-tolerance){
				if(pTouchAreaLocalY <= pYinit+tolerance){
					if(pTouchAreaLocalY >= pYinit-tolerance){
						if(worldButton.isUnlocked()){
							final int WORLD_SELECTED = worldButton.getID();
							if(WORLD_SELECTED >= 1 && WORLD_SELECTED <= TOTAL_WORLDS){
								WorldInfoPreferences.setLastWorldSelected(WORLD_SELECTED);
								WORLD_MENU.setStateToLevelMenu(WORLD_SELECTED);
								return;
							}
						}
					}
				}
			}
		}
		actionUpFromScene(pTouchAreaLocalX, pTouchAreaLocalY, worldButton);
	}
	
	/**
	 * Returns early when no press is active. Unless the front button already changed mid-drag, a
	 * release more than 35 px from the press steps one world: a press at 300 and a release at 250
	 * give difPx 50 and move to the next button. Either way all buttons then snap so the front one
	 * is centred, over one second.
	 */
	public void actionUpFromScene(float pTouchAreaLocalX, float pTouchAreaLocalY, WorldButton worldButton){
		if(pXinit<0){
			return;
		}else{
			if(!hasChangedBtwn){
				final float distanceToReach = 35; 
				final float difPx = (pXinit-pTouchAreaLocalX);
				
				// Positive difPx means the finger moved left, which advances one world unless the
				// front button is the last one (or, below, the first).
				boolean hasMoved = (difPx>distanceToReach && indexWButtonInFront<qWorldButtons.size());
				if(hasMoved){
					indexWButtonInFront++;
				}else{
					hasMoved = (difPx<-distanceToReach && indexWButtonInFront>1);
					if(hasMoved){
						indexWButtonInFront--;
					}
				}
				
				if(hasMoved) WORLD_TITLES.setWorldTitle(indexWButtonInFront);
			}
			
			float duration = 1;
			moveWorlds(duration);
			
			// Marks the gesture finished so stray moves or releases are ignored.
			pXinit=-1;
			pXlast=-1;
		}
	}
	
	/**
	 * Shifts every button by the finger's movement since the last event, damped when the dragged
	 * button is the first or last one and is being pulled past the centre.
	 */
	public void actionMove(float pTouchAreaLocalX, float pTouchAreaLocalY, WorldButton worldButton){
		if(pXinit<0){
			return;
		}else{
			final float difPx = (pXlast-pTouchAreaLocalX);
			float factor = 1;
			
			// Si el último botón o el primero pasaron el punto de mostrarse, se acaba el distanciamiento de toque.
			final float CAMERA_WIDTH = 480;
			final float HALF_CAMERA_W = CAMERA_WIDTH/2;
    		final float MIDLE_POINT = (worldButton.getX()+(worldButton.getWidth()/2));
    		// Dragging the first button right past the centre scales the step by 240/(2*midpoint),
    		// so a midpoint of 360 gives 1/3. Dragging the last button left past the centre scales
    		// it by 2*midpoint/240, which is 0.5 at a midpoint of 60.
    		if( worldButton==qWorldButtons.getFirst() && difPx<0 && MIDLE_POINT>HALF_CAMERA_W){ 
    			factor *= HALF_CAMERA_W/( 2*MIDLE_POINT );
    		}else if(worldButton==qWorldButtons.getLast() && difPx>0 && MIDLE_POINT<HALF_CAMERA_W){
    			factor *= (2*MIDLE_POINT)/HALF_CAMERA_W;
    		}
			
			final float difPxTemp = difPx*factor;
			float pX, pY, midlePoint;
			WorldButton worldButtonTemp;
			// Centre band computed from the dragged button's width; any button whose midpoint
			// enters it becomes the front one.
			final float LEFT_LIMIT = (WIDTH-worldButton.getWidth())/2;
			final float RIGHT_LIMIT = WIDTH-LEFT_LIMIT;
			for(int i=0; i<qWorldButtons.size(); i++){
				worldButtonTemp = qWorldButtons.get(i);
				pX = worldButtonTemp.getX()-difPxTemp;
				pY = worldButtonTemp.getY();
				worldButtonTemp.setPosition(pX, pY);
				midlePoint = pX+(worldButtonTemp.getWidth()/2);
				if(midlePoint>=LEFT_LIMIT && midlePoint<=RIGHT_LIMIT){
					if(indexWButtonInFront != (i+1) ){
						// Restarting the press x here makes the release measure its distance from
						// the point of change; a locked world in front shows title 0.
						pXinit = pXlast;
						indexWButtonInFront = i+1;
						WORLD_TITLES.setWorldTitle(getWordButtonInFront().isUnlocked()?indexWButtonInFront:0);
						hasChangedBtwn = true;
					}
				}
			}
			pXlast = pTouchAreaLocalX;
		}
	}
	
	/**
	 * Clamps the stored index into 1..size before converting it to the list's 0-based index, so
	 * the call also corrects the field.
	 */
	public WorldButton getWordButtonInFront(){
		if(indexWButtonInFront>qWorldButtons.size()){
			indexWButtonInFront = qWorldButtons.size();
		}else if(indexWButtonInFront<1){
			indexWButtonInFront = 1;
		}
		return qWorldButtons.get(indexWButtonInFront-1);
	}
	
	/**
	 * Does nothing when the hidden last slot is already in front.
	 */
	public void moveToNextWorld(){
		if(indexWButtonInFront == qWorldButtons.size()){
			return;
		}
		indexWButtonInFront++;
		WORLD_TITLES.setWorldTitle(indexWButtonInFront);
		float duration = 0.75f;
		moveWorlds(duration);
	}
	
	/**
	 * Moves all buttons by the one offset that brings the front button's x to LEFT_LIMIT, which
	 * centres it, while scaling each back to 1 and tinting it to white. The front button then gets
	 * a short squash-and-stretch once its move ends.
	 */
	private void moveWorlds(float duration){
		final WorldButton worldButton = getWordButtonInFront();
		final float LEFT_LIMIT = (WIDTH-worldButton.getWidth())/2;
		final float DISTANCE = LEFT_LIMIT - worldButton.getX();
		
		float pX, pY;
		MoveModifier sequenceModifier;
		ParallelEntityModifier parallelModifier;
		for(WorldButton worldButtonTemp : qWorldButtons){
			worldButtonTemp.clearEntityModifiers();
			worldButtonTemp.registerEntityModifier(new ScaleModifier(0.2f*duration, worldButtonTemp.getScaleX(), 1, worldButtonTemp.getScaleY(), 1));
			pX = worldButtonTemp.getX();
			pY = worldButtonTemp.getY();
			sequenceModifier = new MoveModifier(duration, pX, pX+DISTANCE, pY, pY, EaseExponentialOut.getInstance());
			parallelModifier =	new ParallelEntityModifier(
									new ColorModifier(duration, worldButtonTemp.getColor(), new Color(1, 1, 1)),
									sequenceModifier
								);
			if(worldButtonTemp == getWordButtonInFront()){
				worldButtonTemp.registerEntityModifier(
						new SequenceEntityModifier(
								parallelModifier,
								new ScaleModifier(0.2f*duration, 1f, 0.9f, 1f, 1.1f),
								new ScaleModifier(0.2f*duration, 0.9f, 1f, 1.1f, 1f)
								)
						);
			}else{
				worldButtonTemp.registerEntityModifier(parallelModifier);
			}
			worldButtonTemp.undarkingButton();
		}
	}
	
	/**
	 * Locked buttons get the trophy requirement sign; list order follows creation order, which the
	 * index arithmetic elsewhere relies on.
	 */
	private WorldButton createWorld(float pX, float pY, int WORLD_ID, ITextureRegion worldTxtRgn, WorldMenu worldMenu, boolean unlocked){
		final WorldButton worldButton = new WorldButton(WORLD_ID, worldTxtRgn, unlocked);
		if(!unlocked){
			addLimitTrophiesSign(worldButton, WORLD_ID);
		}
		worldButton.setWorldSelector(this);
		worldButton.setPosition(pX, pY);
		qWorldButtons.add(worldButton);
		worldMenu.addMenuItem(worldButton);
		return worldButton;
	}
	
	private void addLimitTrophiesSign(WorldButton worldButton, int WORLD_ID){
		String numerText = "";
		// IDs other than 2 to 4 keep an empty label.
		switch(WORLD_ID){
			case 2:
				numerText =String.valueOf(TotalTrophiesToUnlock.WORLD_2);
				break;
			case 3:
				numerText =String.valueOf(TotalTrophiesToUnlock.WORLD_3);
				break;
			case 4:
				numerText =String.valueOf(TotalTrophiesToUnlock.WORLD_4);
				break;
		}
		final Font font = MenuFontManager.getInstance().getFont(70, true);
		ShadowedText number = new ShadowedText(0, 0, font,numerText);
		
		final TexturePackManager textureManager = TexturePackManager.getInstance();
		final ITextureRegion trophyTr = textureManager.getTextureRegion(GameTextureSet1.class, GameTextureSet1.BIGTROPHY_ID);
		final HKSprite trophy=new HKSprite(0,0,trophyTr);
		
		trophy.setScale(0.35f);
		// Centres the label as if it and the 0.35-scaled trophy sat side by side across the
		// button; the trophy itself is placed at a fixed offset.
		float pXnumber = (worldButton.getWidthScaled() - ( number.getWidthScaled() + trophy.getWidthScaled() ) )/2 ;
		float pYnumber = 40 + ( trophy.getHeightScaled() - number.getHeightScaled() )/2 ;
		float pXtrophy = 50;
		float pYtrophy = -70;
		number.setPosition(pXnumber, pYnumber);
		trophy.setPosition(pXtrophy, pYtrophy);
		worldButton.attachChild(number);
		worldButton.attachChild(trophy);
	}
	
}
