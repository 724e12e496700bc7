// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** A modifier that sets a value from its start to its end over a duration, along an ease function. */
abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	/** Sets the entity's value at the given share (0 to 1) of the way from start to end. */
	protected abstract void onSetValue(Entity pEntity, float pPercentage);

	static float between(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (this.isFinished()) {
			return 0;
		}
		final float before = this.mSecondsElapsed;
		this.mSecondsElapsed = Math.min(this.mDuration, before + pSecondsElapsed);
		this.onSetValue(pEntity, this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		return this.mSecondsElapsed - before;
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}
}
