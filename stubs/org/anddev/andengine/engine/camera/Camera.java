// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;

/** The visible area: its size, a centre that can move, and the HUD that the engine updates with it. */
public class Camera {
	private final float mWidth;
	private final float mHeight;
	private float mCenterX;
	private float mCenterY;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setCenter(pX + pWidth * 0.5f, pY + pHeight * 0.5f);
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	/** Called by the engine once a frame. */
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
