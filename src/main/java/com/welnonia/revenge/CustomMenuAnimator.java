package com.welnonia.revenge;

import java.util.List;

import org.anddev.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Lays a menu out in rows: each row's items side by side and centred across the camera, the rows
 * stacked and centred on it, all spacing pixels apart.
 */
public class CustomMenuAnimator implements IMenuAnimator {
	private final float mSpacing;

	public CustomMenuAnimator(float pSpacing) {
		mSpacing = pSpacing;
	}

	@Override
	public void buildAnimations(List<? extends List<IMenuItem>> pRows, float pCameraWidth, float pCameraHeight) {
		float totalHeight = mSpacing * (pRows.size() - 1);
		for (List<IMenuItem> row : pRows) {
			totalHeight += getRowHeight(row);
		}
		float y = (pCameraHeight - totalHeight) / 2;
		for (List<IMenuItem> row : pRows) {
			float rowWidth = mSpacing * (row.size() - 1);
			for (IMenuItem item : row) {
				rowWidth += item.getWidth();
			}
			float rowHeight = getRowHeight(row);
			float x = (pCameraWidth - rowWidth) / 2;
			for (IMenuItem item : row) {
				item.setPosition(x, y + (rowHeight - item.getHeight()) / 2);
				x += item.getWidth() + mSpacing;
			}
			y += rowHeight + mSpacing;
		}
	}

	private float getRowHeight(List<IMenuItem> pRow) {
		float height = 0;
		for (IMenuItem item : pRow) {
			height = Math.max(height, item.getHeight());
		}
		return height;
	}
}
