// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.util.modifier.ease;

/** Fast at first, slowing along a quarter circle. */
public class EaseCircularOut implements IEaseFunction {
	private static final EaseCircularOut INSTANCE = new EaseCircularOut();

	public static EaseCircularOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float left = 1 - pSecondsElapsed / pDuration;
		return (float) Math.sqrt(1 - left * left);
	}
}
