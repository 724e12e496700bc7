// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.util.modifier.ease;

/** Maps the time elapsed of a duration to the share (0 to 1) of the way done. */
public interface IEaseFunction {
	IEaseFunction DEFAULT = new IEaseFunction() {
		@Override
		public float getPercentage(final float pSecondsElapsed, final float pDuration) {
			return pSecondsElapsed / pDuration;
		}
	};

	float getPercentage(float pSecondsElapsed, float pDuration);
}
