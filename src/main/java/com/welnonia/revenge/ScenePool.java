package com.welnonia.revenge;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * A pool of the game's sprites. A new item goes into layer 0 of the activity's scene when it is
 * made, since some pools are built before the scene; an obtained item is placed, shown and
 * updated, a recycled one hidden and left alone.
 */
abstract class ScenePool<T extends Shape> extends GenericPool<T> {
	private final ParticlyActivity mActivity;

	ScenePool(ParticlyActivity pActivity) {
		mActivity = pActivity;
	}

	protected abstract T onCreateItem();

	@Override
	protected T onAllocatePoolItem() {
		T item = onCreateItem();
		mActivity.mScene.getChild(0).attachChild(item);
		return item;
	}

	protected T obtain(float pX, float pY) {
		T item = obtainPoolItem();
		item.setPosition(pX, pY);
		return item;
	}

	@Override
	protected void onHandleObtainItem(T pItem) {
		pItem.setVisible(true);
		pItem.setIgnoreUpdate(false);
	}

	@Override
	protected void onHandleRecycleItem(T pItem) {
		pItem.setVisible(false);
		pItem.setIgnoreUpdate(true);
	}
}
