// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
