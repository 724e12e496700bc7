// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Changes an entity over time; its entity drops it once it is finished. */
public interface IEntityModifier {
	interface IEntityModifierListener {
		void onModifierFinished(IEntityModifier pEntityModifier, Entity pEntity);
	}

	/** Advances by up to the given seconds and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();
}
