// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * The aspect ratio to keep. Without a renderer there is nothing to fit: the view fills its parent
 * and the engine scales touches to the camera.
 */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
