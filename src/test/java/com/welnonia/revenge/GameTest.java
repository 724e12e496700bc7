/*
 * Robolectric tests that drive the game activity through Player. Each test starts the game with
 * the title screen's Play tap, lets main-looper time pass frame by frame and touches the render
 * view. It then checks the scene, physics, score text, preferences, ads and started intents.
 * Several tests rig the activity's random source so pipes and lightning always come at one height,
 * which makes positions and timings predictable. The first test shows that scene updates stay off
 * for at least 3.4 seconds after start and run by 3.8.
 */
package com.welnonia.revenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.badlogic.gdx.physics.box2d.Body;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	@Test
	public void roundStartsWithReadyAndGoThenTheBirdFalls() {
		final ParticlyActivity game = Player.startGame().get();
		// Layer 1 holds the TMX map, and its pixel size matches the 480x800 camera that
		// Player.touch scales to.
		final TMXLayer map = Player.all(game.mScene.getChild(1), TMXLayer.class).get(0);
		assertEquals(480, map.getWidth(), 0);
		assertEquals(800, map.getHeight(), 0);
		final AnimatedSprite bird = Player.bird(game);
		// After 3.4 s the scene still ignores updates, so the bird stays at its start height of
		// 250; 0.4 s later updates run and it has fallen.
		Player.play(3.4);
		assertTrue(game.mScene.isIgnoreUpdate());
		assertEquals(250, bird.getY(), 0);
		Player.play(0.4);
		assertFalse(game.mScene.isIgnoreUpdate());
		assertTrue(bird.getY() > 250);
		// One physics step a frame: the fall speeds up by twice Earth's gravity each second.
		final Body body = game.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(bird).getBody();
		final float speed = body.getLinearVelocity().y;
		Player.play(0.25);
		// Over 0.25 s the speed grows by 9.81 × 2 × 0.25 ≈ 4.9, checked within 0.5 to allow for
		// frame timing.
		assertEquals(speed + SensorManager.GRAVITY_EARTH * 2 * 0.25f, body.getLinearVelocity().y, 0.5);
	}

	@Test
	public void aTouchLiftsTheBird() {
		final ParticlyActivity game = Player.startGame().get();
		Player.play(3.8);
		final AnimatedSprite bird = Player.bird(game);
		final float falling = bird.getY();
		// A tap in the middle of the screen, made while the bird falls, must move it up within the
		// next frames.
		Player.touch(game, MotionEvent.ACTION_DOWN, 240, 300);
		Player.play(0.05);
		assertTrue(bird.getY() < falling);
	}

	@Test
	public void pipesAndLightningComeEveryInterval() throws Exception {
		final ParticlyActivity game = Player.startGame().get();
		// With every nextInt giving 0, each pipe set comes at the same height, so the positions
		// checked below are fixed.
		Player.rig(game, 0);
		Player.play(3.6);
		// fly keeps the bird at or above y 200. No pipe exists 1.75 s after the 3.6 s start, but
		// one appears within the next 0.1 s.
		assertFalse(Player.fly(game, 200, 1.75, () -> !game.mBamboos.isEmpty()));
		assertTrue(Player.fly(game, 200, 0.1, () -> !game.mBamboos.isEmpty()));
		final bamboo upper = game.mBamboos.get(0);
		// The upper pipe starts near x 500, just right of the 480-wide camera, at y -10; the first
		// mShans entry is at 466 and the lower pipe at 600.
		assertEquals(500, upper.getX(), 3);
		assertEquals(-10, upper.getY(), 0.5);
		assertEquals(466, game.mShans.get(0).getY(), 0.5);
		assertEquals(600, game.mBamboosUnder.get(0).getY(), 0.5);
		// The next check takes the second set to come 1.8 s after the first, so the upper pipe has
		// moved for 1.8 s: 500 − 64 × 1.8 = 384.8, within 3 pixels.
		Player.fly(game, 200, 1.8, () -> game.mBamboos.size() == 2);
		// Pipes move left at 2 m/s, 64 pixels a second.
		assertEquals(500 - 64 * 1.8, upper.getX(), 3);
		// Within 8 more seconds the pipe leaves mBamboos after passing x -100, and it is no longer
		// visible.
		assertTrue(Player.fly(game, 200, 8, () -> !game.mBamboos.contains(upper)));
		assertTrue(upper.getX() < -100);
		assertFalse(upper.isVisible());
	}

	@Test
	public void hittingAPipeScoresAndBlastsDebrisForASecond() throws Exception {
		final ParticlyActivity game = Player.startGame().get();
		Player.rig(game, 0);
		Player.play(3.6);
		assertTrue(Player.fly(game, 200, 2, () -> !game.mBamboos.isEmpty()));
		final bamboo upper = game.mBamboos.get(0);
		// At y 200 with the rigged height, the bird meets the first upper pipe, which then stops
		// being visible.
		assertTrue(Player.fly(game, 200, 8, () -> !upper.isVisible()));
		// The score text sits in the scene's last layer, padded to five characters, so a score of
		// 1 reads "    1".
		final ChangeableText score = Player.all(game.mScene.getLastChild(), ChangeableText.class).get(0);
		assertEquals("    1", score.getText());
		final ArrayList<Shell> debris = new ArrayList<Shell>();
		// Every pooled sprite lives in layer 0, and recycled ones are hidden, so only the visible
		// Shells belong to this blast.
		for (final Shell shell : Player.all(game.mScene.getChild(0), Shell.class)) {
			if (shell.isVisible()) {
				debris.add(shell);
			}
		}
		assertEquals(6, debris.size());
		// The condition is never met, so fly just lets 1.1 s pass; every piece of the blast must
		// be hidden by then.
		Player.fly(game, 200, 1.1, () -> false);
		for (final Shell shell : debris) {
			assertFalse(shell.isVisible());
		}
	}

	@Test
	public void lightningSlowsTheGameAndGroundsTheBird() throws Exception {
		final ParticlyActivity game = Player.startGame().get();
		// With nextInt giving 266, the sets come at another height; flying at 230, the bird is
		// struck and mReborn turns true within 8 s.
		Player.rig(game, 266);
		Player.play(3.6);
		assertTrue(Player.fly(game, 230, 8, () -> game.mReborn));
		final AnimatedSprite bird = Player.bird(game);
		final HashSet<Float> alphas = new HashSet<Float>();
		final float y = bird.getY();
		// Each touch also plays one 0.02 s frame. Over 30 frames the taps lift the bird by no more
		// than 10 pixels, and its alpha takes at least the values 0.3, 0.6 and 1.
		for (int frame = 0; frame < 30; frame++) {
			Player.touch(game, MotionEvent.ACTION_DOWN, 240, 300);
			alphas.add(bird.getAlpha());
		}
		assertEquals(y, bird.getY(), 10);
		assertTrue(alphas.containsAll(Arrays.asList(0.3f, 0.6f, 1f)));
		assertEquals("    0", Player.all(game.mScene.getLastChild(), ChangeableText.class).get(0).getText());
		// With a target height of 0, fly taps on every frame, yet the round still ends: a child
		// scene opens within 3 s.
		assertTrue(Player.fly(game, 0, 3, () -> game.mScene.hasChildScene()));
	}

	@Test
	public void groundEndsTheRoundWithShakeMenuAndSometimesAnAd() throws Exception {
		final ParticlyActivity game = Player.startGame().get();
		// Every mRandom.nextInt gives 2; with this value the end of the round shows an
		// interstitial, as the close count below proves.
		game.mRandom = new Random() {
			@Override
			public int nextInt(final int pBound) {
				return 2;
			}
		};
		final int[] adsClosed = { 0 };
		// interstitialAd is private, so reflection reaches it to attach a listener that counts
		// closes.
		final Field interstitial = ParticlyActivity.class.getDeclaredField("interstitialAd");
		interstitial.setAccessible(true);
		((InterstitialAd) interstitial.get(game)).setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				adsClosed[0]++;
			}
		});
		Player.play(3.6);
		// At a target of 1000, fly never taps while the bird is above it, so the bird falls and
		// the end-of-round child scene opens within 2 s.
		assertTrue(Player.fly(game, 1000, 2, () -> game.mScene.hasChildScene()));
		Player.play(0.05);
		// One frame later the camera centre has moved off 240, 400, so the shake is running.
		assertTrue(game.mCamera.getCenterX() != 240 || game.mCamera.getCenterY() != 400);
		final float y = Player.bird(game).getY();
		// The ad is still open 0.75 s after the end and closed by 0.95 s, and by then the camera
		// is back at its centre.
		Player.play(0.7);
		assertEquals(0, adsClosed[0]);
		Player.play(0.2);
		assertEquals(1, adsClosed[0]);
		// The bird has not moved since the round ended.
		assertEquals(y, Player.bird(game).getY(), 0);
		assertEquals(240, game.mCamera.getCenterX(), 0);
		assertEquals(400, game.mCamera.getCenterY(), 0);
		// The end menu has a sprite under 240, 369 whose left edge is at x 120.
		assertEquals(120, ((Sprite) Player.at(game.mScene.getChildScene(), 240, 369)).getX(), 0);
	}

	@Test
	public void retryRebuildsTheRoundAndMenuReturnsToTheTitle() {
		final ActivityController<ParticlyActivity> controller = Player.startGame();
		final ParticlyActivity game = controller.get();
		Player.play(3.6);
		assertTrue(Player.fly(game, 1000, 2, () -> game.mScene.hasChildScene()));
		final Scene over = game.mScene;
		// 291, 431 is the retry item: it sets a new engine scene with no child scene, back in its
		// intro with the bird at 250.
		Player.tap(game, 291, 431);
		assertNotSame(over, game.getEngine().getScene());
		assertFalse(game.mScene.hasChildScene());
		assertTrue(game.mScene.isIgnoreUpdate());
		assertEquals(250, Player.bird(game).getY(), 0);
		// By now the revenge preferences hold a score key.
		assertTrue(game.getSharedPreferences("revenge", 0).contains("score"));
		Player.play(3.7);
		assertTrue(Player.fly(game, 1000, 2, () -> game.mScene.hasChildScene()));
		// 189, 431 is the item that goes to the title: it starts LoadingScreen with chapter 1 and
		// finishes the game.
		Player.tap(game, 189, 431);
		final Intent title = shadowOf(game).getNextStartedActivity();
		assertEquals(LoadingScreen.class.getName(), title.getComponent().getClassName());
		assertEquals(1, title.getIntExtra("chapter", 0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void startedColdTheGameOpensTheTitleScreen() {
		// With sTextures null, the game finishes at once and starts LoadingScreen instead of
		// playing.
		ParticlyActivity.sTextures = null;
		final ParticlyActivity game = Robolectric.buildActivity(ParticlyActivity.class).setup().get();
		assertTrue(game.isFinishing());
		assertEquals(LoadingScreen.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backSavesOnlyABestScoreAndOpensTheTitle() {
		// A stored best of 5 is above this round's score, so going back must leave it unchanged,
		// while still sending chapter 1 and levels 1 to the title.
		RuntimeEnvironment.getApplication().getSharedPreferences("revenge", 0).edit().putInt("score", 5).commit();
		final ParticlyActivity game = Player.startGame().get();
		game.onBackPressed();
		final Intent title = shadowOf(game).getNextStartedActivity();
		assertEquals(LoadingScreen.class.getName(), title.getComponent().getClassName());
		assertEquals(1, title.getIntExtra("chapter", 0));
		assertEquals(1, title.getIntExtra("levels", 0));
		assertTrue(game.isFinishing());
		assertEquals(5, game.getSharedPreferences("revenge", 0).getInt("score", 0));
	}

	@Test
	public void aBestScoreReachesTheTitleScreen() throws Exception {
		final ActivityController<ParticlyActivity> controller = Player.startGame();
		final ParticlyActivity game = controller.get();
		Player.rig(game, 0);
		Player.play(3.6);
		// Stops once the first upper pipe has been smashed and hidden, which gives a score of 1.
		assertTrue(Player.fly(game, 200, 8, () -> game.mBamboos.size() > 0 && !game.mBamboos.get(0).isVisible()));
		game.onBackPressed();
		// The stored best is checked only after destroy, so the save must have happened by then.
		controller.pause().stop().destroy();
		assertEquals(1, game.getSharedPreferences("revenge", 0).getInt("score", 0));
		final LoadingScreen title = Player.launch().get();
		// 60, 766 is the best button; after 0.4 s of board animation its text shows the saved 1.
		Player.tap(title, 60, 766);
		Player.play(0.4);
		assertEquals("    1", Player.all(title, ChangeableText.class).get(0).getText());
		// 170, 766 is share: the chooser wraps a send intent whose text starts with the best
		// score.
		Player.tap(title, 170, 766);
		final Intent chooser = shadowOf(title).getNextStartedActivity();
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I smashed 1 pipes"));
	}

	@Test
	public void pauseAndResumeKeepMusicAndPreferences() {
		final ActivityController<ParticlyActivity> controller = Player.startGame();
		final Music music = controller.get().getEngine().getMusicManager().get(0);
		assertTrue(music.isPlaying());
		// Pausing stops the music and writes a score key to the revenge preferences.
		controller.pause();
		assertFalse(music.isPlaying());
		assertTrue(controller.get().getSharedPreferences("revenge", 0).contains("score"));
		controller.resume();
		assertTrue(music.isPlaying());
		controller.pause();
		// Sound switched off in the revenge preferences while paused keeps the music stopped on
		// resume, so resume reads that setting.
		controller.get().getSharedPreferences("revenge", 0).edit().putBoolean("sound", false).commit();
		controller.resume();
		assertFalse(music.isPlaying());
	}

	@Test
	public void theBannerSitsAtTheBottomAndAClosedInterstitialIsLoadedAgain() throws Exception {
		final ParticlyActivity game = Player.startGame().get();
		final RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) game.adView
				.getLayoutParams();
		// The banner view is pinned to its parent's bottom edge.
		assertEquals(RelativeLayout.TRUE, banner.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		final Field interstitial = ParticlyActivity.class.getDeclaredField("interstitialAd");
		interstitial.setAccessible(true);
		game.showInterstitialAds();
		assertTrue(((InterstitialAd) interstitial.get(game)).isLoaded());
	}

	@Test
	public void aWonRoundSavesTheStatsAndUnlocksTheNextLevel() {
		// Runs AsyncTasks such as StatsTask at once on the calling thread, so the stats file
		// exists right after the frame below.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		final ParticlyActivity game = Player.startGame().get();
		game.roundWon();
		Player.play(0.1);
		// Winning level 1 stores current level 2 for chapter 1 in BoxPref and writes max level 2
		// to stats_data_chapter1.
		assertEquals(2, game.getSharedPreferences("BoxPref", 0).getInt("currentLevel_chapter1", 0));
		assertEquals(2, new Stats(game, "stats_data", "_chapter1").readObject(game).getMaxLevel());
		final LoadingScreen title = Player.launch().get();
		// With sStats cleared, the title's Play must build it again, and it comes out with the
		// saved max level of 2.
		ParticlyActivity.sStats = null;
		Player.tap(title, 240, 475);
		assertEquals(2, ParticlyActivity.sStats.getMaxLevel());
		assertEquals(2, title.getSharedPreferences("BoxPref", 0).getInt("currentLevel_chapter1", 0));
	}

	@Test
	public void aNewIntentRebuildsTheRoundWithItsExtras() {
		final ActivityController<ParticlyActivity> controller = Player.startGame();
		final ParticlyActivity game = controller.get();
		Player.play(4);
		final Scene before = game.mScene;
		// A new intent with levels 3, sent while paused, must rebuild the round on resume: a new
		// scene is back in its intro, and back then passes levels 3 to the title.
		controller.pause().newIntent(new Intent(game, ParticlyActivity.class).putExtra("chapter", 1)
				.putExtra("level", 1).putExtra("levels", 3)).resume();
		Player.play(0.02);
		assertNotSame(before, game.getEngine().getScene());
		assertTrue(game.mScene.isIgnoreUpdate());
		game.onBackPressed();
		assertEquals(3, shadowOf(game).getNextStartedActivity().getIntExtra("levels", 0));
	}
}
