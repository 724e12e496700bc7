// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.util.pool;

import java.util.ArrayDeque;

/** Hands out recycled items before it allocates new ones, with hooks on obtain and recycle. */
public abstract class GenericPool<T> {
	private final ArrayDeque<T> mAvailableItems = new ArrayDeque<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(final T pItem) {
	}

	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item = this.mAvailableItems.isEmpty() ? this.onAllocatePoolItem() : this.mAvailableItems.pop();
		this.onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		this.onHandleRecycleItem(pItem);
		this.mAvailableItems.push(pItem);
	}
}
