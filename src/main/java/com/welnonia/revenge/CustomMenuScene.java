/*
 * Gathers menu items into rows for a row layout. add registers an item with MenuScene, indexes it
 * by name and appends it to the open row. buildAnimations hands all rows to the scene's animator.
 */
package com.welnonia.revenge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/**
 * A menu built in rows: add puts an item, by name, in the current row, and br ends the row.
 */
public class CustomMenuScene extends MenuScene {
	public final HashMap<String, IMenuItem> mItems = new HashMap<String, IMenuItem>();
	private final ArrayList<List<IMenuItem>> mRows = new ArrayList<List<IMenuItem>>();
	private List<IMenuItem> mRow;

	public CustomMenuScene(Camera pCamera) {
		super(pCamera);
	}

	public CustomMenuScene add(String pName, IMenuItem pItem) {
		mItems.put(pName, pItem);
		addMenuItem(pItem);
		// Null after construction and after br, so the first add after either opens a new row;
		// calling br twice leaves no empty row.
		if (mRow == null) {
			mRow = new ArrayList<IMenuItem>();
			mRows.add(mRow);
		}
		mRow.add(pItem);
		return this;
	}

	public CustomMenuScene br() {
		mRow = null;
		return this;
	}

	@Override
	public void buildAnimations() {
		mMenuAnimator.buildAnimations(mRows, mCamera.getWidth(), mCamera.getHeight());
	}
}
