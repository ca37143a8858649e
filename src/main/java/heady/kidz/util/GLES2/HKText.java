/*
 * Text entity with alpha blending and the activity's VERTEX_BUFFER_OM. Its two-argument
 * constructor turns it into a black label centred on a given shape, with a copy behind it offset 2
 * units right and down. Each later setText reapplies the shape's alpha, re-centres the label and
 * updates the copy with a third of that alpha.
 */
package heady.kidz.util.GLES2;

import heady.kidz.HeadyKidzActivity;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.IFont;

public class HKText extends Text {

	/**
	 * Extra vertical shift added when centring on the shape; stays 0 until setOffsetPy is called.
	 */
	private float offsetPy;
	private HKText shadow;
	private IAreaShape entity;
	
	public HKText(float pX, float pY, IFont pFont, CharSequence pText) {
		super(pX, pY, pFont, pText, HeadyKidzActivity.VERTEX_BUFFER_OM);
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public HKText(float pX, float pY, int charMax, IFont pFont, CharSequence pText) {
		super(pX, pY, pFont, pText, charMax, HeadyKidzActivity.VERTEX_BUFFER_OM);
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public HKText(float pX, float pY, IFont pFont, TextOptions textOptions, CharSequence pText){
		super(pX, pY, pFont, pText, textOptions, HeadyKidzActivity.VERTEX_BUFFER_OM);
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Starts with "0" and room for 3 characters; longer text makes setText throw
	 * OutOfCharactersException, as it declares.
	 */
	public HKText(IFont pFont, IAreaShape entity) {
		this(0, 0, 3, pFont, "0");
		setColor(0, 0, 0);
		// Centring example: a shape 100 wide and text 20 wide give x = 40. offsetPy is still 0
		// here, so an offset takes effect only from the next setText.
		setPosition((entity.getWidthScaled()-getWidthScaled())/2, (entity.getHeightScaled()-getHeightScaled())/2+offsetPy);
		shadow = new HKText(getX()+2, getY()+2+offsetPy, 3, pFont, "0");
		// The shadow is attached before this label, so it is drawn first and sits underneath.
		entity.attachChild(shadow);
		entity.attachChild(this);
		this.entity = entity; 
	}

	@Override
	public void setText(CharSequence pText) throws OutOfCharactersException {
		super.setText(pText);
		if(entity != null) {
			setAlpha(entity.getAlpha());
			setPosition((entity.getWidthScaled()-getWidthScaled())/2, (entity.getHeightScaled()-getHeightScaled())/2+offsetPy);
		}
		if(shadow != null) {
			// One third of the shape's alpha: a shape at 0.9 gives the shadow 0.297.
			shadow.setAlpha(entity.getAlpha() * .33f);
			shadow.setText(pText);
			// Placed after the label is re-centred, so the 2-unit offset follows the new position.
			shadow.setPosition(getX()+2, getY()+2);
		}
	}

	public void setOffsetPy(float offsetPy) {
		this.offsetPy = offsetPy;
	}
	
}
