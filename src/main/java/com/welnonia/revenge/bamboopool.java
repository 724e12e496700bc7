/*
 * Makes bamboo sprites that share one texture region; ScenePool attaches each to scene layer 0
 * when it is made, shows it on obtain and hides it on recycle.
 */
package com.welnonia.revenge;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Pipes of one texture.
 */
public class bamboopool extends ScenePool<bamboo> {
	private final TextureRegion mTextureRegion;

	public bamboopool(TextureRegion pTextureRegion, ParticlyActivity pActivity) {
		super(pActivity);
		mTextureRegion = pTextureRegion;
	}

	@Override
	protected bamboo onCreateItem() {
		return new bamboo(0, 0, mTextureRegion);
	}

	public bamboo ObtainSprite(float pX, float pY) {
		return obtain(pX, pY);
	}
}
