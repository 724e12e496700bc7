package com.welnonia.revenge;

import java.util.Random;

import org.anddev.andengine.engine.camera.Camera;

/**
 * A camera that can shake: for the given seconds its centre jumps each frame by a random offset of
 * up to the given pixels, then it returns where it was.
 */
public class ShakeCamera extends Camera {
	private final Random mRandom = new Random();
	private boolean mShaking = false;
	private float mDuration;
	private float mIntensity;
	private float mTimeElapsed;
	private float mCenterX;
	private float mCenterY;

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(float pDuration, float pIntensity) {
		if (!mShaking) {
			mCenterX = getCenterX();
			mCenterY = getCenterY();
		}
		mShaking = true;
		mDuration = pDuration;
		mIntensity = pIntensity;
		mTimeElapsed = 0;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mShaking) {
			mTimeElapsed += pSecondsElapsed;
			if (mTimeElapsed < mDuration) {
				setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
						mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
			} else {
				setCenter(mCenterX, mCenterY);
				mShaking = false;
			}
		}
	}
}
