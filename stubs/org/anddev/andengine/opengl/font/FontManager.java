// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.opengl.font;

import java.util.HashSet;

/** The fonts to keep loaded. */
public class FontManager {
	private final HashSet<Font> mFontsManaged = new HashSet<Font>();

	public boolean loadFont(final Font pFont) {
		return this.mFontsManaged.add(pFont);
	}
}
