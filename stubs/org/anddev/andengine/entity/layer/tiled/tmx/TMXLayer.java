// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.shape.Shape;

/** A tile layer, as wide and high as its map; without a renderer its tiles are not drawn. */
public class TMXLayer extends Shape {
	public TMXLayer(final float pWidth, final float pHeight) {
		super(0, 0, pWidth, pHeight);
	}
}
