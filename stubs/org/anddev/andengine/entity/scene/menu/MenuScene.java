// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

/** A scene of menu items: a release on an item calls the click listener with it. */
public class MenuScene extends Scene implements Scene.IOnAreaTouchListener {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
				float pMenuItemLocalY);
	}

	protected final Camera mCamera;
	protected final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	protected IMenuAnimator mMenuAnimator;
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		super(0);
		this.mCamera = pCamera;
		this.setOnAreaTouchListener(this);
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild((Entity) pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void setMenuAnimator(final IMenuAnimator pMenuAnimator) {
		this.mMenuAnimator = pMenuAnimator;
	}

	/** Lays the items out through the animator, one to a row. */
	public void buildAnimations() {
		final ArrayList<List<IMenuItem>> rows = new ArrayList<List<IMenuItem>>();
		for (final IMenuItem menuItem : this.mMenuItems) {
			rows.add(Collections.singletonList(menuItem));
		}
		this.mMenuAnimator.buildAnimations(rows, this.mCamera.getWidth(), this.mCamera.getHeight());
	}

	/** There is no renderer: no background to draw or leave out. */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionUp() && this.mOnMenuItemClickListener != null) {
			return this.mOnMenuItemClickListener.onMenuItemClicked(this, (IMenuItem) pTouchArea, pTouchAreaLocalX,
					pTouchAreaLocalY);
		}
		return true;
	}
}
