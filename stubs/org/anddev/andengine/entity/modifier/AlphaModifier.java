// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, IEaseFunction.DEFAULT);
	}

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha,
			final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setAlpha(between(this.mFromAlpha, this.mToAlpha, pPercentage));
	}
}
