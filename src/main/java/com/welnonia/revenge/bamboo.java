/*
 * A plain Sprite with one texture region; bamboopool creates each at 0, 0 and places it on obtain.
 */
package com.welnonia.revenge;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A pipe, handed out by bamboopool.
 */
public class bamboo extends Sprite {
	public bamboo(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
