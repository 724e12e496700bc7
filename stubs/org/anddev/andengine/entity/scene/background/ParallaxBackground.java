// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.Shape;

/**
 * A colour behind shapes that each scroll by the parallax value times their factor. There is no
 * renderer: the value and the entities are kept.
 */
public class ParallaxBackground implements IUpdateHandler {
	public static class ParallaxEntity {
		final float mParallaxFactor;
		final Shape mShape;

		public ParallaxEntity(final float pParallaxFactor, final Shape pShape) {
			this.mParallaxFactor = pParallaxFactor;
			this.mShape = pShape;
		}
	}

	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	protected float mParallaxValue;

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
