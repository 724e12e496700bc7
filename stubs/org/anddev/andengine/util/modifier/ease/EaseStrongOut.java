// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.util.modifier.ease;

/** Very fast at first, slowing as the fifth power of the time left. */
public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float left = 1 - pSecondsElapsed / pDuration;
		return 1 - left * left * left * left * left;
	}
}
