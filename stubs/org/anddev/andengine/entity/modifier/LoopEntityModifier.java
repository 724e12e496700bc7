// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Runs its modifier the given number of times, or forever for -1. */
public class LoopEntityModifier implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	public interface ILoopEntityModifierListener {
		void onLoopFinished(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);
	}

	private final IEntityModifierListener mEntityModifierListener;
	private final int mLoopCount;
	private final ILoopEntityModifierListener mLoopModifierListener;
	private final IEntityModifier mEntityModifier;
	private int mLoop;

	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount,
			final ILoopEntityModifierListener pLoopModifierListener, final IEntityModifier pEntityModifier) {
		this.mEntityModifierListener = pEntityModifierListener;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float secondsLeft = pSecondsElapsed;
		while (secondsLeft > 0 && !this.isFinished()) {
			secondsLeft -= this.mEntityModifier.onUpdate(secondsLeft, pEntity);
			if (!this.mEntityModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if (this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
			}
			if (this.isFinished()) {
				if (this.mEntityModifierListener != null) {
					this.mEntityModifierListener.onModifierFinished(this, pEntity);
				}
			} else {
				this.mEntityModifier.reset();
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public boolean isFinished() {
		return this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mEntityModifier.reset();
	}
}
