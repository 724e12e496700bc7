/*
 * Robolectric tests of the title screen and of Stats. Each title test launches LoadingScreen
 * through the package's launch intent and taps it at camera coordinates. It then checks the
 * textures loaded into ParticlyActivity's statics, the intents started, the preferences written
 * and the boards moved. The button points used are Play 240, 475, quit 446, 712, sound 448, 768,
 * best 60, 766 and share 170, 766.
 */
package com.welnonia.revenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {
	@Test
	public void titleScreenOpensFromLauncher() {
		final LoadingScreen title = Player.launch().get();
		// After one second the shared assets are loaded: the bird's tiles are 64 wide, the bamboou
		// texture is 400 high and the scene has ten children.
		Player.play(1);
		assertEquals(64, ParticlyActivity.sTiledTextures.get("bird").getTileWidth());
		assertEquals(400, ParticlyActivity.sTextures.get("bamboou").getHeight());
		assertNotNull(ParticlyActivity.sCutSound);
		assertEquals(10, title.getEngine().getScene().getChildCount());
		// The sprite under 240, 330 starts at x 40, and the Play sprite under 240, 475 starts at x
		// 160.
		assertEquals(40, ((Sprite) Player.at(title, 240, 330)).getX(), 0);
		assertEquals(160, ((Sprite) Player.at(title, 240, 475)).getX(), 0);
		assertTrue(Player.at(title, 260, 420) instanceof AnimatedSprite);
		// Each of the four button points has a sprite under it.
		for (final float[] button : new float[][] { { 446, 712 }, { 448, 768 }, { 60, 766 }, { 170, 766 } }) {
			assertTrue(Player.at(title, button[0], button[1]) instanceof Sprite);
		}
	}

	@Test
	public void playStartsTheGameAtChapterOneLevelOne() {
		final LoadingScreen title = Player.launch().get();
		// With sStats cleared, Play must create it with max level 1 and store current level 1 for
		// chapter 1 in BoxPref.
		ParticlyActivity.sStats = null;
		Player.tap(title, 240, 475);
		final Intent game = shadowOf(title).getNextStartedActivity();
		assertEquals(ParticlyActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(1, game.getIntExtra("chapter", 0));
		assertEquals(1, game.getIntExtra("level", 0));
		assertEquals(1, game.getIntExtra("levels", 0));
		assertTrue(title.isFinishing());
		assertEquals(1, ParticlyActivity.sStats.getMaxLevel());
		assertEquals(1, title.getSharedPreferences("BoxPref", 0).getInt("currentLevel_chapter1", 0));
	}

	@Test
	public void soundTogglesAndIsKeptAcrossPause() {
		final ActivityController<LoadingScreen> controller = Player.launch();
		final LoadingScreen title = controller.get();
		final AnimatedSprite sound = (AnimatedSprite) Player.at(title, 448, 768);
		Player.tap(title, 448, 768);
		// The first tap switches the sound sprite to tile 1 and stores sound as false in BoxPref;
		// pause copies that into the revenge preferences.
		assertEquals(1, sound.getCurrentTileIndex());
		assertFalse(title.getSharedPreferences("BoxPref", 0).getBoolean("sound", true));
		controller.pause();
		final SharedPreferences revenge = title.getSharedPreferences("revenge", 0);
		assertFalse(revenge.getBoolean("sound", true));
		// Sound set back to true in revenge while paused must reach the title on resume, because
		// the next tap then turns it off again and shows tile 1.
		revenge.edit().putBoolean("sound", true).commit();
		controller.resume();
		Player.tap(title, 448, 768);
		assertEquals(1, sound.getCurrentTileIndex());
	}

	@Test
	public void bestGrowsTheBoardWithTheStoredScore() {
		RuntimeEnvironment.getApplication().getSharedPreferences("revenge", 0).edit().putInt("score", 7).commit();
		final LoadingScreen title = Player.launch().get();
		final ChangeableText best = Player.all(title, ChangeableText.class).get(0);
		// The best text hangs on a board that starts at scale 0, is part way 0.1 s after the tap
		// and full size by 0.4 s.
		final Entity board = best.getParent();
		assertEquals(0, board.getScaleX(), 0);
		Player.tap(title, 60, 766);
		Player.play(0.1);
		assertTrue(board.getScaleX() > 0 && board.getScaleX() < 1);
		Player.play(0.3);
		assertEquals(1, board.getScaleX(), 0);
		assertEquals("    7", best.getText());
	}

	@Test
	public void shareSendsTheBestScore() {
		RuntimeEnvironment.getApplication().getSharedPreferences("revenge", 0).edit().putInt("score", 7).commit();
		final LoadingScreen title = Player.launch().get();
		Player.tap(title, 170, 766);
		final Intent chooser = shadowOf(title).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text carries the stored best of 7.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I smashed 7 pipes"));
	}

	@Test
	public void quitAndBackShowTheBoardThenQuit() {
		final LoadingScreen title = Player.launch().get();
		// The quit board lives in the camera's HUD, not in the scene.
		final ADBoard10 board = Player.all(title.getEngine().getEngineOptions().getCamera().getHUD(), ADBoard10.class).get(0);
		Player.tap(title, 446, 712);
		Player.play(0.3);
		// Quit slides the board up from 800 to 672, its 128-pixel height, within the 0.3 s move,
		// and the title stays open.
		assertEquals(672, board.getY(), 0);
		assertFalse(title.isFinishing());
		// A release at 240, 740 falls inside the shown board and sends it back down to 800.
		Player.tap(title, 240, 740);
		Player.play(0.3);
		assertEquals(800, board.getY(), 0);
		// Back acts like quit: the first press shows the board, and a second press while it is
		// shown finishes the title.
		title.onBackPressed();
		Player.play(0.3);
		assertEquals(672, board.getY(), 0);
		assertFalse(title.isFinishing());
		title.onBackPressed();
		assertTrue(title.isFinishing());
	}

	@Test
	public void statsKeepTheHighestLevelAndTheMarkedWaypoints() throws Exception {
		final android.content.Context context = RuntimeEnvironment.getApplication();
		final Stats stats = new Stats(context, "stats_data", "_chapter1");
		// No file exists yet, so readObject returns null.
		assertNull(stats.readObject(context));
		// 3 is a new maximum; 2 is lower, returns false and leaves 3.
		assertTrue(stats.setMaxLevel(3));
		assertFalse(stats.setMaxLevel(2));
		final HashMap<Integer, Boolean> waypoints = new HashMap<Integer, Boolean>();
		waypoints.put(9, false);
		// No states were saved, so getLevel clears the passed map, dropping 9, and keeps that map
		// as level 1's states.
		stats.getLevel(1, waypoints);
		assertTrue(waypoints.isEmpty());
		// This entry goes into the map the Stats holds, so it is saved with the stats.
		waypoints.put(4, true);
		// get waits for the write to finish before the file is read back.
		new StatsTask().execute(stats, context).get();
		final Stats read = stats.readObject(context);
		assertEquals(3, read.getMaxLevel());
		final HashMap<Integer, Boolean> again = new HashMap<Integer, Boolean>();
		// The copy read back fills the new map with level 1's states, with 4 marked true.
		read.getLevel(1, again);
		assertEquals(true, again.get(4));
	}
}
