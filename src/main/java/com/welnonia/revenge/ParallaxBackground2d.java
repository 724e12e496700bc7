/*
 * Draws a solid-colour background through ParallaxBackground and, on each update, moves every
 * registered shape. Its x is the entity's offset plus the X parallax value times its X factor; its
 * y is the Y value times its Y factor.
 */
package com.welnonia.revenge;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.Shape;

/**
 * A background whose entities move by a parallax value on each axis times their factors. The
 * values start at 0, so entities stay where their offsets put them.
 */
public class ParallaxBackground2d extends ParallaxBackground {
	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();
	protected float mParallaxValueX = 0;
	protected float mParallaxValueY = 0;

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void addParallaxEntity(ParallaxBackground2dEntity pEntity) {
		mParallaxEntities.add(pEntity);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		for (ParallaxBackground2dEntity entity : mParallaxEntities) {
			// Y has no offset term, so while mParallaxValueY is 0 every shape sits at y 0; for
			// example, offset 480, X value -100 and factor 0.5 give x 430.
			entity.mShape.setPosition(entity.mOffsetX + mParallaxValueX * entity.mParallaxFactorX,
					mParallaxValueY * entity.mParallaxFactorY);
		}
	}

	public static class ParallaxBackground2dEntity {
		final float mParallaxFactorX;
		final float mParallaxFactorY;
		final Shape mShape;
		final float mOffsetX;

		public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY, Shape pShape,
				float pOffsetX) {
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mShape = pShape;
			mOffsetX = pOffsetX;
		}
	}
}
