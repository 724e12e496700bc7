package com.welnonia.revenge;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A debris piece of a smashed pipe, handed out by BodyPool.
 */
public class Shell extends NinjaSprite {
	public Shell(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
