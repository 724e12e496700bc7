// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.layer.tiled.tmx;

/** A name and value from a map's properties. */
public class TMXProperty {
	private final String mName;
	private final String mValue;

	public TMXProperty(final String pName, final String pValue) {
		this.mName = pName;
		this.mValue = pValue;
	}

	public String getName() {
		return this.mName;
	}

	public String getValue() {
		return this.mValue;
	}
}
