// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

public class TMXObject {
	private final int mGID;
	private final ArrayList<TMXProperty> mTMXObjectProperties;

	public TMXObject(final int pGID, final ArrayList<TMXProperty> pTMXObjectProperties) {
		this.mGID = pGID;
		this.mTMXObjectProperties = pTMXObjectProperties;
	}

	/** The global tile ID of the object's tile, or 0 when it has none. */
	public int getGID() {
		return this.mGID;
	}

	public ArrayList<TMXProperty> getTMXObjectProperties() {
		return this.mTMXObjectProperties;
	}
}
