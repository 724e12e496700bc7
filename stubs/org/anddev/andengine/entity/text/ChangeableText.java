// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

/** Text of at most its maximum length, as wide and high as the font sets it. */
public class ChangeableText extends Shape {
	private final Font mFont;
	private final int mMaximumLength;
	private String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText,
			final int pMaximumLength) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mMaximumLength = pMaximumLength;
		this.setText(pText);
	}

	public String getText() {
		return this.mText;
	}

	public void setText(final String pText) {
		this.mText = pText.length() > this.mMaximumLength ? pText.substring(0, this.mMaximumLength) : pText;
		this.mWidth = this.mFont.getStringWidth(this.mText);
		this.mHeight = this.mFont.getLineHeight();
	}
}
