/*
 * Makes AnimatedSprites that share one tiled texture region; ScenePool attaches each new one to
 * scene layer 0 and shows or hides it on obtain and recycle.
 */
package com.welnonia.revenge;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Animated sprites of one tiled texture, such as the lightning.
 */
public class AnimatedSpritePool extends ScenePool<AnimatedSprite> {
	private final TiledTextureRegion mTextureRegion;

	public AnimatedSpritePool(TiledTextureRegion pTextureRegion, ParticlyActivity pActivity) {
		super(pActivity);
		mTextureRegion = pTextureRegion;
	}

	@Override
	protected AnimatedSprite onCreateItem() {
		return new AnimatedSprite(0, 0, mTextureRegion);
	}

	/**
	 * A sprite from the pool, placed at pX, pY and made visible.
	 */
	public AnimatedSprite obtainNinjaSprite(float pX, float pY) {
		return obtain(pX, pY);
	}
}
