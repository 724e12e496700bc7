// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.List;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/** Places a menu's items, given as rows, on a camera of the given size. */
public interface IMenuAnimator {
	void buildAnimations(List<? extends List<IMenuItem>> pRows, float pCameraWidth, float pCameraHeight);
}
