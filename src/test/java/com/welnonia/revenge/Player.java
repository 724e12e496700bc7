package com.welnonia.revenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays the app as a person would: starts it from its launcher, touches its view, lets time pass. */
final class Player {
	private Player() {
	}

	/** The launcher activity, started as Android starts it. */
	static ActivityController<LoadingScreen> launch() {
		final Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welnonia.revenge");
		if (!LoadingScreen.class.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("launcher is " + intent.getComponent());
		}
		return Robolectric.buildActivity(LoadingScreen.class, intent).setup();
	}

	/** The game as the title screen's Play starts it, the title screen closed; READY has just begun. */
	static ActivityController<ParticlyActivity> startGame() {
		final ActivityController<LoadingScreen> title = launch();
		tap(title.get(), 240, 475);
		final Intent intent = shadowOf(title.get()).getNextStartedActivity();
		title.pause().stop().destroy();
		return Robolectric.buildActivity(ParticlyActivity.class, intent).setup();
	}

	/** The bird: the animated sprite among the player, ground, strip and score. */
	static AnimatedSprite bird(final ParticlyActivity pGame) {
		return all(pGame.mScene.getLastChild(), AnimatedSprite.class).get(0);
	}

	/** Taps whenever the bird sinks below the given height, until the condition holds; false when time ran out. */
	static boolean fly(final ParticlyActivity pGame, final float pY, final double pSeconds, final BooleanSupplier pUntil) {
		for (double time = 0; time < pSeconds; time += 0.02) {
			if (pUntil.getAsBoolean()) {
				return true;
			}
			if (bird(pGame).getY() > pY) {
				touch(pGame, MotionEvent.ACTION_DOWN, 240, 300);
			} else {
				play(0.02);
			}
		}
		return false;
	}

	/** Makes each set of pipes and lightning come at the same height: nextInt gives the value. */
	static void rig(final ParticlyActivity pGame, final int pValue) throws ReflectiveOperationException {
		final Field random = ParticlyActivity.class.getDeclaredField("random");
		random.setAccessible(true);
		random.set(pGame, new Random() {
			@Override
			public int nextInt(final int pBound) {
				return pValue;
			}
		});
	}

	/** Lets the given seconds pass on the main thread's clock, frame by frame. */
	static void play(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** A touch at camera coordinates (480x800), handled on the next frame. */
	static void touch(final Activity pActivity, final int pAction, final float pX, final float pY) {
		final View view = find(pActivity.getWindow().getDecorView());
		final float scaleX = view.getWidth() > 0 ? view.getWidth() / 480f : 1;
		final float scaleY = view.getHeight() > 0 ? view.getHeight() / 800f : 1;
		final MotionEvent event = MotionEvent.obtain(0, 0, pAction, pX * scaleX, pY * scaleY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		play(0.02);
	}

	/** A press and release at camera coordinates. */
	static void tap(final Activity pActivity, final float pX, final float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	private static View find(final View pView) {
		if (pView instanceof RenderSurfaceView) {
			return pView;
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				final View found = find(((ViewGroup) pView).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The entities of the given type in the activity's scene, in order. */
	static <T> ArrayList<T> all(final BaseGameActivity pActivity, final Class<T> pType) {
		return all(pActivity.getEngine().getScene(), pType);
	}

	static <T> ArrayList<T> all(final Entity pRoot, final Class<T> pType) {
		final ArrayList<T> found = new ArrayList<T>();
		collect(pRoot, pType, found);
		return found;
	}

	private static <T> void collect(final Entity pEntity, final Class<T> pType, final ArrayList<T> pFound) {
		if (pType.isInstance(pEntity)) {
			pFound.add(pType.cast(pEntity));
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			collect(pEntity.getChild(i), pType, pFound);
		}
	}

	/** The topmost shape of the scene at the point. */
	static Shape at(final BaseGameActivity pActivity, final float pX, final float pY) {
		return at(pActivity.getEngine().getScene(), pX, pY);
	}

	static Shape at(final Entity pScene, final float pX, final float pY) {
		Shape top = null;
		for (final Shape shape : all(pScene, Shape.class)) {
			if (shape.contains(pX, pY)) {
				top = shape;
			}
		}
		return top;
	}
}
