/*
 * Makes Shell debris pieces that share one texture region; ScenePool attaches each to scene layer
 * 0 when it is made and hides it again on recycle.
 */
package com.welnonia.revenge;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Debris pieces of one texture.
 */
public class BodyPool extends ScenePool<Shell> {
	private final TextureRegion mTextureRegion;

	public BodyPool(TextureRegion pTextureRegion, ParticlyActivity pActivity) {
		super(pActivity);
		mTextureRegion = pTextureRegion;
	}

	@Override
	protected Shell onCreateItem() {
		return new Shell(0, 0, mTextureRegion);
	}

	public Shell obtainNinjaSprite(float pX, float pY) {
		return obtain(pX, pY);
	}
}
