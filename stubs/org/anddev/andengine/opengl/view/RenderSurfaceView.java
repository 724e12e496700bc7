// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.anddev.andengine.engine.Engine;

/** The game's view. Nothing is drawn; it hands its touches to the engine. */
public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine) {
		this.setOnTouchListener(pEngine);
	}
}
