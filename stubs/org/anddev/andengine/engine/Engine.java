// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * The frame loop, on the main thread's Looper about every 16 ms while started: each frame runs the
 * queued runnables (and queued touches), the engine's update handlers, the scene and the camera.
 */
public class Engine implements View.OnTouchListener {
	private static final long FRAME_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final RunnableHandler mUpdateThreadRunnableHandler = new RunnableHandler();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	/**
	 * Frames run on the main thread's Looper with a fixed 16 ms delay, while AndEngine's Engine
	 * runs its updates on an update thread of its own.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastTick) / 1000f);
			Engine.this.mLastTick = now;
			if (Engine.this.mRunning) {
				Engine.this.mHandler.removeCallbacks(this);
				Engine.this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnableHandler.postRunnable(pRunnable);
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mFrame, FRAME_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	private void onUpdate(final float pSecondsElapsed) {
		this.mUpdateThreadRunnableHandler.onUpdate(pSecondsElapsed);
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/** View coordinates are scaled to the camera's size (taken as they are while the view has none). */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		// Touches are scaled to the camera's size but not shifted by where its centre is, unlike
		// AndEngine, which adds the camera's left and top edges to the scaled point.
		final float scaleX = pView.getWidth() > 0 ? this.mCamera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? this.mCamera.getHeight() / pView.getHeight() : 1;
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(),
				pMotionEvent.getX() * scaleX, pMotionEvent.getY() * scaleY);
		if (this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			this.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					Engine.this.onTouchEvent(touchEvent);
				}
			});
		} else {
			this.onTouchEvent(touchEvent);
		}
		return true;
	}

	private void onTouchEvent(final TouchEvent pTouchEvent) {
		final HUD hud = this.mCamera.getHUD();
		if ((hud == null || !hud.onSceneTouchEvent(pTouchEvent)) && this.mScene != null) {
			this.mScene.onSceneTouchEvent(pTouchEvent);
		}
	}
}
