package com.welnonia.revenge;

import android.app.Activity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The quit board of the title screen's HUD, waiting below the screen. show() slides it up into
 * view; a second show() while it is shown quits, and a release on it sends it away again.
 */
public class ADBoard10 extends Rectangle {
	private Activity mActivity;
	private float mHiddenY;
	private boolean mShown = false;

	public ADBoard10(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/**
	 * Call once the board is at its hidden position.
	 */
	public void init(HUD pHud, Engine pEngine, Activity pActivity) {
		mActivity = pActivity;
		mHiddenY = getY();
		pHud.registerTouchArea(this);
	}

	public void show() {
		if (mShown) {
			mActivity.finish();
			return;
		}
		mShown = true;
		slideTo(mHiddenY - getHeight());
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (mShown && pSceneTouchEvent.isActionUp()) {
			mShown = false;
			slideTo(mHiddenY);
		}
		return true;
	}

	private void slideTo(float pY) {
		clearEntityModifiers();
		registerEntityModifier(new MoveModifier(0.3f, getX(), getX(), getY(), pY));
	}
}
