// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
