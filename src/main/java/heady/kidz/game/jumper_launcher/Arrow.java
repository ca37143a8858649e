/*
 * A drag-direction arrow that is stretched and rotated to follow the pull and faded out when the
 * pull stops. setEndingGame blocks it from reappearing.
 */
package heady.kidz.game.jumper_launcher;

import heady.kidz.util.GLES2.HKAnimatedSprite;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;

import android.opengl.GLES20;

public class Arrow extends HKAnimatedSprite {

	private boolean isEndingGame;
	private boolean isAppearing;
	
	private final float DURATION;
	private final float ALPHA_LIMIT;
	private AlphaModifier alphaModifier;
	
	public Arrow(float pX, float pY, ITiledTextureRegion arrowTTR) {
		super(pX, pY, arrowTTR);
		
		setVisible(false);
		isAppearing = false;
		DURATION = .5f;
		ALPHA_LIMIT = .75f;
		alphaModifier = new AlphaModifier(DURATION, ALPHA_LIMIT, 0);
		
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void distortion(float pXiLauncher, float pYiLauncher, float pXfinalLauncher, float pYfinalLauncher){
		
		// A drag depth of 100 gives a vertical scale of 1, and 160 gives 1.6.
		setScaleY((pYfinalLauncher-pYiLauncher)/100);
		
        float  pRX = pXfinalLauncher-pXiLauncher;
        float  pRY = pYfinalLauncher-pYiLauncher;
        // Uses atan2(-dx, dy) in degrees, so a straight downward pull gives 0°, and dx = dy = 100
        // gives -45°.
        float rotation = MathUtils.radToDeg((float) Math.atan2(-pRX, pRY));
        setRotation(rotation);
	}
	
	public void disappear(){
		
		// The flag makes repeated calls start only one fade, since JumperLauncher calls this on
		// every update without movement.
		if(isAppearing){
			alphaModifier = new AlphaModifier(DURATION, ALPHA_LIMIT, 0);
			registerEntityModifier(alphaModifier);
			
			isAppearing = false;
		}
	}
	
	public void appear(){
		
		if(!isEndingGame){
			// Cancels a pending fade so it cannot dim the arrow that is being shown.
			unregisterEntityModifier(alphaModifier);
			setVisible(true);
			setAlpha(ALPHA_LIMIT);
				
			isAppearing = true;
		}
	}
	
	public void setEndingGame(boolean isEndingGame){
		this.isEndingGame = isEndingGame;
	}

}
