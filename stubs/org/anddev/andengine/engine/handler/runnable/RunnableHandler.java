// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.engine.handler.runnable;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/** Runs the posted runnables on its next update; those posted meanwhile wait for the one after. */
public class RunnableHandler implements IUpdateHandler {
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();

	public synchronized void postRunnable(final Runnable pRunnable) {
		this.mRunnables.add(pRunnable);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables;
		synchronized (this) {
			runnables = this.mRunnables.toArray(new Runnable[0]);
			this.mRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
	}

	@Override
	public synchronized void reset() {
		this.mRunnables.clear();
	}
}
