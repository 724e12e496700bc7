// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.scene.background;

/** A parallax background whose value moves by a fixed amount per second. */
public class AutoParallaxBackground extends ParallaxBackground {
	private final float mParallaxChangePerSecond;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue,
			final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mParallaxValue += this.mParallaxChangePerSecond * pSecondsElapsed;
	}
}
