// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/** The textures to keep loaded. */
public class TextureManager {
	private final HashSet<Texture> mTexturesManaged = new HashSet<Texture>();

	public boolean loadTexture(final Texture pTexture) {
		return this.mTexturesManaged.add(pTexture);
	}
}
