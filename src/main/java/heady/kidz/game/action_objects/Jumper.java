/*
 * A bouncing pad that animates its own scale and tint and owns a blocked sign drawn above it. Both
 * sprites are attached to the given layer in the constructor and detached together by
 * dettachFromLayer. Each update picks one scale animation: the bounce pulse started by bouncing(),
 * then the squeeze started by contracting(), and otherwise an easing back to scale 1. The tint
 * fade of the waiting sign and the alpha fade of the blocked sign run as entity modifiers,
 * separate from this per-update scaling.
 */
package heady.kidz.game.action_objects;

import heady.kidz.game.action_objects.mb.MidgetBoyInitPosOnJumper;
import heady.kidz.game.action_objects.utils.ActionObject;
import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.audio.AudioBoxManager;
import heady.kidz.util.audio.Track;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

import android.opengl.GLES20;

public class Jumper extends ActionObject {
	
	private MidgetBoyInitPosOnJumper INIT_POS_ON_JUMPER;
	
	private HKSprite blockedSign;
	/**
	 * True while the squeeze is still shrinking; animationContracting stays true until the scale
	 * has fully recovered.
	 */
	private boolean contractingForCollision;
	private boolean scaleJumper = false; 
	private boolean expandig = false;
	private boolean animationContracting = false;
	private ColorModifier activateSignMod, desactivateSignMod;
	/**
	 * The scale applied at the end of every update, shared by the squeeze, the recovery and the
	 * bounce pulse.
	 */
	private float scaleMeasure = 1f;
	private int timesExpanded = 0;
	
	private IEntity layer;
	
	
	public Jumper(float pX, float pY, IEntity layer, ITiledTextureRegion pTiledTextureRegion, ITextureRegion blockedSignITR) {
		super(pX, pY, pTiledTextureRegion, 0);
		// Centers the sign horizontally over the jumper and raises it by a quarter of the sign's
		// width; the gray tint of 0.5 is the starting point for the waiting-sign fades.
		float pXwJ = pX + (this.getWidth() - blockedSignITR.getWidth()) / 2;
		float pYwJ = pY - blockedSignITR.getWidth() / 4;
		
		blockedSign = new HKSprite(pXwJ, pYwJ, blockedSignITR);
		blockedSign.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		blockedSign.setAlpha(0);
		setColor(0.5f, 0.5f, 0.5f, 1f);
		
		this.layer = layer;
		layer.attachChild(this);
		layer.attachChild(blockedSign);
	}
	
	public void contracting(){
		if(!animationContracting){		
			animationContracting = true;
			contractingForCollision = true;
		}
	}
	
	public void bouncing(){
		scaleJumper = true;
		expandig = true;
		AudioBoxManager.playSound(Track.BOUNCING,0.25f);
	}
	
	public void dettachFromLayer(){
		layer.detachChild(this);
		layer.detachChild(blockedSign);
	}
	
	@Override
	public void update(){
		// The bounce has priority and cancels any squeeze in progress; a squeeze shrinks 0.05 per
		// update to 0.8, so it takes 4 updates from 1.0.
		if(scaleJumper){
			scalingJumper();
			contractingForCollision = false;
		}else if(contractingForCollision){
			scaleMeasure -= 0.05f;
			float minContracting = 0.8f;
			if(scaleMeasure < minContracting){
				scaleMeasure = minContracting;
				contractingForCollision = false;
			}
		}else{
			scaleMeasure += 0.05f;
			float normalScale = 1f;
			if(scaleMeasure > normalScale){
				scaleMeasure = normalScale;
				// contracting() is ignored until this point, so a new squeeze cannot begin before
				// the previous one has fully recovered.
				animationContracting = false;
			}
		}
		setScale(scaleMeasure);
	}
	
	public float getMiddlePoint() {
		float middlePoint = getX() + getWidth() / 2;
		
		// Centers within 1.25 widths of either edge snap to that edge. For example, with a width
		// of 64 the tolerance is 80: a center of 70 returns 0 and a center of 410 (greater than
		// 480 - 80) returns 480.
		float DISTANCE_TOL = getWidth() * 1.25f;
		float CAMERA_WIDTH = 480f;
		
		if(middlePoint < DISTANCE_TOL){
			middlePoint = 0;
		}else if(middlePoint > CAMERA_WIDTH - DISTANCE_TOL){
			middlePoint = CAMERA_WIDTH;
		}
		
		return middlePoint;
	}
	
	public MidgetBoyInitPosOnJumper getInitPosOnJumper() {
		return INIT_POS_ON_JUMPER;
	}
	
	/**
	 * Once a non-null value is stored, later calls are ignored; passing null leaves the slot open
	 * for a later call.
	 */
	public void setInitPosOnJumper(MidgetBoyInitPosOnJumper initPosOnJumper){
		if(INIT_POS_ON_JUMPER == null)
			this.INIT_POS_ON_JUMPER = initPosOnJumper;
	}
	
	public void activeWaitingSign() {
		// A new fade starts only when neither fade is running, so a fade in progress is never
		// interrupted. The blue channel stands for all three channels because each fade sets red,
		// green and blue to the same values.
		if((desactivateSignMod==null || desactivateSignMod.isFinished()) && (activateSignMod==null || activateSignMod.isFinished())){
			float initColor = getBlue();
			float goalColor = 0.5f;
			
			if(initColor!=goalColor){
				// This removes every modifier on the jumper, not only the earlier fade.
				clearEntityModifiers();
				activateSignMod = new ColorModifier(0.75f, initColor, goalColor, initColor, goalColor, initColor, goalColor);
				registerEntityModifier(activateSignMod);
			}
		}
	}
	
	public void desactiveWaitingSign() {
		if((activateSignMod==null || activateSignMod.isFinished()) && (desactivateSignMod==null ||desactivateSignMod.isFinished())){
			float initColor = getBlue();
			float goalColor = 1.0f;
			
			if(initColor!=goalColor){
				clearEntityModifiers();
				desactivateSignMod = new ColorModifier(0.25f, initColor, goalColor, initColor, goalColor, initColor, goalColor);
				registerEntityModifier(desactivateSignMod);
			}
		}
	}
	
	public void dissapearWaitingSign(){
		blockedSign.setVisible(false);
	}
	
	/**
	 * The sign fades to 0.625 alpha over 0.25 s, holds for 0.5 s, then fades out over 0.5 s;
	 * clearing first restarts the sequence instead of stacking a second one.
	 */
	public void activateBlockSign(){
		blockedSign.clearEntityModifiers();
		blockedSign.registerEntityModifier(
				new SequenceEntityModifier(
						new AlphaModifier(0.25f, blockedSign.getAlpha(), 0.625f), 
						new DelayModifier(0.5f),
						new AlphaModifier(0.5f, 0.625f, 0)));
	}
	
	/**
	 * Restores only the blocked sign, which dissapearWaitingSign may have hidden.
	 */
	@Override
	public void resetData(){
		blockedSign.setAlpha(0);
		blockedSign.setVisible(true);
	}
	
	/**
	 * Each pulse rises 0.075 per update to a peak of 1 + 1/2^(n+1), so the peaks are 1.5, 1.25,
	 * 1.125 and so on. The first peak is reached after 7 steps, at 1.525. When the scale falls
	 * below 1, it is reset to 1 and rises again.
	 */
	private void scalingJumper() {
		if(expandig){
			scaleMeasure += 0.075f;
		}else{
			scaleMeasure -= 0.075f;
		}
		
		float scaleMin = 1f;
		float scaleMax = (float) (scaleMin + 1.0 /(Math.pow(2, timesExpanded + 1)));
		
		if(scaleMeasure >= scaleMax && expandig){
			expandig = false;
			timesExpanded++;
		}
		
		if(scaleMeasure < scaleMin && !expandig){
			expandig = true;
			scaleMeasure = 1f;
		}
		
		// The bounce ends as soon as the sixth peak is reached; the scale snaps back to 1 and the
		// counter resets for the next bounce.
		if(timesExpanded >= 6){
			scaleJumper = false;
			timesExpanded = 0;
			scaleMeasure = 1;
		}
	}
}
