// Stand-in for AndEngine's Font: measures with an android.graphics.Paint set to its typeface and size (no glyphs are drawn).
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	private final ITexture mTexture;
	private final Paint mPaint = new Paint();
	private final float mLineHeight;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
		final Paint.FontMetrics fontMetrics = this.mPaint.getFontMetrics();
		this.mLineHeight = fontMetrics.descent - fontMetrics.ascent;
	}

	public void load() {
		this.mTexture.load();
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	@Override
	public float getLineHeight() {
		return this.mLineHeight;
	}

	@Override
	public Letter getLetter(final char pChar) {
		// A new Letter is measured on each call; AndEngine caches each letter and packs its glyph
		// into the texture.
		return new Letter(pChar, this.mPaint.measureText(String.valueOf(pChar)));
	}
}
