// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite of one tile of its region at a time; animate steps through the tiles over time. */
public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	/**
	 * Only the index is stored, and no tile of the texture region is switched, because there is no
	 * renderer. In AndEngine, the shown tile changes with the index.
	 */
	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	public AnimatedSprite animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, true);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		final long[] frameDurations = new long[this.mTileCount];
		Arrays.fill(frameDurations, pFrameDurationEach);
		return this.animate(frameDurations, 0, this.mTileCount - 1, pLoop);
	}

	/** Milliseconds for each tile from the first to the last index. */
	public AnimatedSprite animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		// Durations are cut to the tile range, or padded with zero. AndEngine instead throws an
		// IllegalArgumentException when their count differs from the number of tiles.
		this.mFrameDurations = Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
		this.mCurrentTileIndex = pFirstTileIndex;
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		long total = 0;
		for (final long duration : this.mFrameDurations) {
			total += duration;
		}
		this.mAnimationProgress += pSecondsElapsed * 1000;
		if (!this.mLoop && this.mAnimationProgress >= total) {
			this.mAnimationRunning = false;
			this.mCurrentTileIndex = this.mFirstTileIndex + this.mFrameDurations.length - 1;
			return;
		}
		float progress = this.mAnimationProgress % total;
		int frame = 0;
		while (progress >= this.mFrameDurations[frame]) {
			progress -= this.mFrameDurations[frame];
			frame++;
		}
		this.mCurrentTileIndex = this.mFirstTileIndex + frame;
	}
}
