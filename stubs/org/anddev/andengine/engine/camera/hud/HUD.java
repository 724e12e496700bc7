// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/** A scene fixed to the camera: it gets touches before the engine's scene. */
public class HUD extends Scene {
	public HUD() {
		super(0);
	}
}
