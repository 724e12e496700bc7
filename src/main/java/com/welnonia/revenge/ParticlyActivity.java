/*
 * Runs one round of a portrait tap-to-fly game on AndEngine with Box2D physics, with an AdMob
 * banner under the game view and an occasional interstitial ad. The engine calls onLoadEngine,
 * onLoadResources and onLoadScene; onLoadScene builds the physics world, the ground line, the
 * player and one scene update handler that drives each frame. That handler spawns a column of
 * three obstacles every 1.8 seconds, checks the player's hitbox against them, scores hits with
 * debris bursts, and ends the round when the player reaches the ground. restartgame tears down the
 * scene and world and calls onLoadScene again. Textures, sounds and stats are static fields that
 * must be filled before this activity starts, and sanityCheck sends the player back to
 * LoadingScreen when they are not.
 */
package com.welnonia.revenge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class ParticlyActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	/**
	 * Invisible 30x20 hitbox attached as a child of the player sprite; every obstacle overlap test
	 * uses it instead of the whole sprite.
	 */
	private Rectangle rectangle;
	private Rectangle rectangle2;

	/**
	 * Pool of animated "shandian" obstacles, replaced each time onLoadScene runs; touching one
	 * puts the player into the mReborn state rather than scoring.
	 */
	private static AnimatedSpritePool SHANDIAN_POOL;

	public HashMap<String, Teleporter> mTeleports;
	/**
	 * Static resource tables looked up by key, such as "bg", "b1" or "bird"; sanityCheck redirects
	 * to LoadingScreen when sStats, sTextures, sTiledTextures, sTextureHolders or sReadySound is
	 * null.
	 */
	public static HashMap<String, TextureRegion> sTextures;
	public static HashMap<String, TiledTextureRegion> sTiledTextures;
	public static ArrayList<Texture> sTextureHolders;
	public static Stats sStats;
	public HashMap<String, Vector2> mPaths;
	public ArrayList<ParticleSystem> mParticleSystems;
	public static Sound sCutSound;
	public static Sound sReadySound;
	public static Sound sDeadSound;

	public static Sound sDeadGSound;
	public static Sound sGoSound;
	private Texture mTexture;
	public static final boolean DEBUG = false;
	private static final int MENU_WIN = 0;
	private static final int MENU_RESET = 1;
	private static final int MENU_SELECT = 2;
	private static final int MENU_SOUND = 3;
	private String mScoreString;
	private String mHighScoreString;
	/**
	 * The states are single bits so showMenu2 can OR STATE_MENU into mState and mask it out again;
	 * plain assignments elsewhere, such as in gameOver, replace every bit at once.
	 */
	public static final int STATE_STOPPED = 1;
	public static final int STATE_RUNNING = 2;
	public static final int STATE_OVER = 4;
	public static final int STATE_MENU = 8;
	private static final String MYPREFS = "revenge";
	public static boolean mSelectable = false;
	private static final float SCALE_FACTOR = 0.1f;

	/**
	 * Every pixel position in this class (spawn x of 500, ground at y 615, score text at y 650)
	 * assumes this 480x800 camera.
	 */
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	public static final long[] ANIMATION_DEFAULT = { 3000, 150, 1000, 1000 };
	public static final long[] ANIMATION_CONTACT = { 0, 1000, 1000, 1000 };
	/**
	 * Twelve debris pools, six for each kind of burst; BODY13 to BODY16 use the same textures as
	 * BODY3 to BODY6 but are separate pools, so the two bursts never share sprites.
	 */
	private static BodyPool BODY1_POOL;
	private static BodyPool BODY2_POOL;
	private static BodyPool BODY3_POOL;
	private static BodyPool BODY4_POOL;
	private static BodyPool BODY5_POOL;
	private static BodyPool BODY6_POOL;
	private static BodyPool BODY11_POOL;
	private static BodyPool BODY12_POOL;
	private static BodyPool BODY13_POOL;
	private static BodyPool BODY14_POOL;
	private static BodyPool BODY15_POOL;
	private static BodyPool BODY16_POOL;
	private static bamboopool Bam_Pool;
	private static bamboopool Bam_Pool_under;

	/**
	 * Box2D collision category bits, one per kind of body.
	 */
	private static final short PLAYER = 0x0001;
	private static final short GROUND = 0x0002;

	private static final short ENEMY = 0x0004;
	private static final short OBJECT = 0x0008;

	/**
	 * Arguments are density, elasticity, friction, sensor flag, category, mask and group. Each def
	 * here uses its own bit as both category and mask, so a fixture only collides with fixtures of
	 * the same kind: debris hits debris, but the player never physically hits the ground or the
	 * obstacles. Those contacts are found instead by sprite overlap tests in the scene update
	 * handler.
	 */
	public final static FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(3f, 0.4f, 0.5f, false, OBJECT, OBJECT, (short) 0);

	private static final FixtureDef PLAYER_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.5f, 0.1f, 1f, false, PLAYER, PLAYER,
					(short) 0);

	private static final FixtureDef ENEMY_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1f, 0.2f, 0f, false, ENEMY, ENEMY, (short) 0);

	private static final FixtureDef GROUND_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0, 0, false, GROUND, GROUND, (short) 0);

	private static final short MASKBITS_PLAYER = PLAYER;
	private static final short MASKBITS_GROUND = GROUND;

	private static final short MASKBITS_ENEMY = ENEMY;

	private static final short MASKBITS_OBJECT = OBJECT;

	public Scene mScene;
	/**
	 * mReborn turns on when a shandian is touched; from then on, obstacle tests and taps are
	 * skipped. mReborntime is an int, so "-= pSecondsElapsed" truncates: 200 minus 0.016 gives
	 * 199, so it drops by one per update while frame time stays under a second.
	 */
	public boolean mReborn;
	public int mReborntime;
	private float px;
	private float py;
	private ChangeableText scoretext;
	private ChangeableText bestscoretext;
	private int i = 0;
	/**
	 * Velocity in meters per second given to every spawned obstacle; -2 moves them left with no
	 * vertical drift.
	 */
	public float speedx = -2f;
	public float speedy = 0f;
	/**
	 * Bounds for the random vertical offset of each spawned column; see
	 * launchObjectFromFirstLauncher.
	 */
	int max = 450;
	int min = 10;
	private float mLastVelocity = 0f;
	private float speedup = 3f;
	private float mCurrentDurationplat = 0;
	/**
	 * Player's vertical velocity, copied from its body each frame so mPlayerUpdateHandler can tilt
	 * the sprite.
	 */
	private float mPlayerVelocityY;

	/**
	 * Obstacles that are still live. The update handler tests each one against the hitbox every
	 * frame, and the remove methods drop each one once its x falls below -100.
	 */
	public ArrayList<bamboo> mBamboos;
	public ArrayList<bamboo> mBamboosUnder;
	public ArrayList<AnimatedSprite> mShans;

	public AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private static final String FULLAD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	private InterstitialAd interstitialAd;

	/**
	 * Ads are touched only on the UI thread, so calls from engine timers are posted with
	 * runOnUiThread; nothing happens if no interstitial has finished loading yet.
	 */
	public void showInterstitialAds() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

		});
	}

	/**
	 * Called from onLoadScene, so every round start or restart requests an interstitial.
	 */
	public void loadInterstitialAds() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				interstitialAd.loadAd(new AdRequest.Builder().build());

			}

		});
	}

	/**
	 * Builds a RelativeLayout with the game surface centered and the banner aligned to the bottom
	 * edge, drawn over the surface.
	 */
	@Override
	protected void onSetContentView() {

		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		{
			/* Customize the InterstitialAd. */
			this.interstitialAd = new InterstitialAd(this);
			this.interstitialAd.setAdUnitId(ParticlyActivity.FULLAD_UNIT_ID);
			// After an interstitial is closed, the next one is requested at once, so a later
			// gameOver can show it.
			this.interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					ParticlyActivity.this.interstitialAd
							.loadAd(new AdRequest.Builder().build());
				}

			});
		}

		/* Customize the AdView. */
		this.adView = new AdView(this);
		this.adView.setAdSize(AdSize.SMART_BANNER);
		this.adView.setAdUnitId(ParticlyActivity.AD_UNIT_ID);
		this.adView.refreshDrawableState();
		this.adView.setVisibility(View.VISIBLE);
		// The banner starts loading at once, before the engine has loaded any scene.
		this.adView.loadAd(new AdRequest.Builder().build());
		this.adView.setBackgroundColor(Color.TRANSPARENT);

		/* Create the renderSurfaceView. */
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The engine renders through this surface view, which takes the place of the one
		// BaseGameActivity would create.
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The banner's params begin as a copy of the surface params, then get full width, wrapped
		// height and bottom alignment.
		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

		/* Wrap the adView and surfaceView. */
		relativeLayout.addView(this.mRenderSurfaceView,
				surfaceViewLayoutParams);
		// Added after the surface view, so the banner is drawn on top of the game.
		relativeLayout.addView(this.adView, adViewLayoutParams);
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	private void exit() {
		finish();
	}

	/**
	 * Level and chapter pick the map asset tmx/Chapter<chapter>/Level<level>.tmx; chapter and
	 * levels are handed back to LoadingScreen on exit.
	 */
	private int mLevel = 0;
	private int mLevels = 0;
	private int mChapter = 0;
	public boolean mSound = true;

	private final Handler exitHandler = new Handler();

	/**
	 * Called when activity is started.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		Bundle lExtras = getIntent().getExtras();

		// A missing key reads as 0, so a saved value of 0 falls through to the intent extras.
		// Level and chapter default to 1 and levels to 0; for example, a fresh start with extras
		// level=3, chapter=2 gives level 3, chapter 2.
		mLevel = (pSavedInstanceState != null) ? pSavedInstanceState
				.getInt("level") : 0;

		if (mLevel == 0) {
			mLevel = (lExtras != null) ? lExtras.getInt("level") : 1;
		}

		mChapter = (pSavedInstanceState != null) ? pSavedInstanceState
				.getInt("chapter") : 0;

		if (mChapter == 0) {
			mChapter = (lExtras != null) ? lExtras.getInt("chapter") : 1;
		}

		mLevels = (pSavedInstanceState != null) ? pSavedInstanceState
				.getInt("levels") : 0;

		if (mLevels == 0) {
			mLevels = (lExtras != null) ? lExtras.getInt("levels") : 0;
		}

		// While mPhysicsWorld is still null, restartgame only resets the round counters; the scene
		// is built later by onLoadScene.
		restartgame();
	}

	/**
	 * Called when activity is paused.
	 */
	@Override
	public void onPauseGame() {
		// The best score is saved before the engine pauses, so a round cut off by leaving the app
		// still counts.
		savePreferences();
		super.onPauseGame();
		mPaused = true;
		if (mSound)
			backgroundMusic.pause();
		mState = STATE_STOPPED;
	}

	/**
	 * Called when activity is destroyed; its banner goes with it.
	 */
	@Override
	protected void onDestroy() {
		this.adView.destroy();
		super.onDestroy();
	}

	/**
	 * Called when activity is being resumed.
	 */
	@Override
	public void onResumeGame() {
		// Reloads the best score and the sound flag, which may have changed while another activity
		// was in front.
		loadPreferences();
		mPaused = true;
		mState = STATE_RUNNING;
		if (mSound)
			backgroundMusic.play();
		super.onResumeGame();
	}

	/**
	 * Called when instance of activity is already running.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle lExtras = intent.getExtras();
		// Unlike onCreate, a new intent always replaces level, chapter and levels, using 1, 1 and
		// 0 when there are no extras, then rebuilds the scene on the update thread, between steps
		// of the physics world that it disposes.
		mLevel = (lExtras != null) ? lExtras.getInt("level") : 1;
		mChapter = (lExtras != null) ? lExtras.getInt("chapter") : 1;
		mLevels = (lExtras != null) ? lExtras.getInt("levels") : 0;
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				restartgame();
			}
		});

	}

	@Override
	public Engine onLoadEngine() {

		// ShakeCamera is kept in mCamera so the ground hit can shake the view and the HUD can be
		// attached to it.
		this.mCamera = new ShakeCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full screen, fixed portrait, with a ratio policy that keeps the 480:800 aspect on any
		// display; sound and music support must be asked for here or the factories cannot create
		// them.
		final EngineOptions lEngineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera)
				.setNeedsSound(true).setNeedsMusic(true);

		// Touch events are delivered on the update thread, so onSceneTouchEvent can set body
		// velocities without racing the physics step.
		lEngineOptions.getTouchOptions().setRunOnUpdateThread(true);
		lEngineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return new Engine(lEngineOptions);
	}

	private Font mFont;
	private Music backgroundMusic;
	public ShakeCamera mCamera;

	@Override
	public void onLoadResources() {
		TextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("sfx/");
		// If the music fails to load, the exception is only printed and backgroundMusic is not
		// assigned.
		try {
			backgroundMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "music.mp3");
			backgroundMusic.setLooping(true);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}

		// The shared textures from the static tables are loaded into this engine's texture manager
		// before any sprite that uses them is drawn.
		if (sanityCheck()) {
			for (final Texture t : sTextureHolders) {
				mEngine.getTextureManager().loadTexture(t);
			}
			// The stroked font (size 36, white with a 1-pixel black stroke) is drawn into its own
			// 512x512 texture, which must be loaded along with the font.
			mTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mFont = FontFactory.createStrokeFromAsset(mTexture,
					ParticlyActivity.this, "font/font.ttf", 36, true,
					Color.WHITE, 1, Color.BLACK);
			mEngine.getTextureManager().loadTexture(mTexture);
			mEngine.getFontManager().loadFont(mFont);
		}
		System.gc();
	}

	public MaxStepPhysicsWorld mPhysicsWorld;
	private Body mPlayerBody;
	private Sprite mReady;
	private Sprite mGo;
	private Sprite mMid;
	private ParallaxBackground2d mBackground;
	private HUD hud;
	/**
	 * Seconds since the last column spawned; it only grows while the scene updates, so nothing
	 * spawns during the ready/go countdown.
	 */
	private float mLaunchFirstNinjaTimeElapsed;
	private CustomMenuScene mMenuScene;
	private AnimatedSprite mPlayer;

	/**
	 * Runs once from the engine and again from each restartgame; it rebuilds every pool, list, the
	 * world and the scene, then returns the new scene. Returns null when sanityCheck fails, after
	 * redirecting to LoadingScreen.
	 */
	@Override
	public Scene onLoadScene() {
		if (sanityCheck()) {
			loadInterstitialAds();
			isgameover = false;
			mBamboos = new ArrayList<bamboo>();
			mShans = new ArrayList<AnimatedSprite>();
			mBamboosUnder = new ArrayList<bamboo>();
			Bam_Pool = new bamboopool(sTextures.get("bamboou"), this);
			Bam_Pool_under = new bamboopool(sTextures.get("bambood"), this);
			SHANDIAN_POOL = new AnimatedSpritePool(sTiledTextures.get("shandian"),
					this);
			mPaths = new HashMap<String, Vector2>();
			mParticleSystems = new ArrayList<ParticleSystem>();
			mTeleports = new HashMap<String, Teleporter>();
			mState = STATE_RUNNING;
			createMenuScene();

			// Gravity points down the screen (positive y) at twice SensorManager.GRAVITY_EARTH.
			mPhysicsWorld = new MaxStepPhysicsWorld(16, new Vector2(0,
					SensorManager.GRAVITY_EARTH * 2), true);

			userData = new HashMap<String, String>();

			// Three layers: TMX layers go on layer 1, and gameplay entities on the last layer,
			// drawn above them. During slow motion, every child update and the physics world,
			// which is registered on this scene, advance at 0.05 of real time; for example, a 16
			// ms frame is stepped as 0.8 ms.
			mScene = new Scene(3) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {

					if (isSlowMotionActive) {
						super.onManagedUpdate(pSecondsElapsed * 0.05f);
					} else {
						super.onManagedUpdate(pSecondsElapsed);
					}
				}
			};

			mBackground = new ParallaxBackground2d(0, 0, 0);
			mBackground
					.addParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0,
							new Sprite(0, 0, sTextures.get("bg")), 0));
			mScene.setBackground(mBackground);
			try {
				final TMXLoader tmxLoader = new TMXLoader(ParticlyActivity.this,
						mEngine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				// The path is built from chapter and level, e.g. chapter 1 level 3 loads
				// "tmx/Chapter1/Level3.tmx". A map that fails to load is logged and left out.
				this.mTMXTiledMap = tmxLoader.loadFromAsset(
						ParticlyActivity.this, "tmx/Chapter" + mChapter + "/Level"
								+ mLevel + ".tmx");
			} catch (final TMXLoadException e) {
				Log.i("TMX File Error", e.toString());
				this.mTMXTiledMap = null;
			}

			float lWidth = 0;
			float lHeight = 0;
			// If the map failed to load, no tile layers or map objects are added and the round
			// goes on without them.
			if (this.mTMXTiledMap != null) {
				for (final TMXLayer tmxLayer : this.mTMXTiledMap.getTMXLayers()) {
					if (lWidth == 0 && lHeight == 0) {
						lWidth = tmxLayer.getWidth();
						lHeight = tmxLayer.getHeight();
					}
					// Child layers are drawn in index order, so tiles sit below the gameplay
					// layer.
					mScene.getChild(1).attachChild(tmxLayer);
				}
			}

			sStats.getLevel(mLevel, mWayPoints);
			if (this.mTMXTiledMap != null) {
				for (final TMXObjectGroup group : this.mTMXTiledMap
						.getTMXObjectGroups()) {
					for (final TMXObject object : group.getTMXObjects()) {
						// An object's type comes from its own "type" property when it has one,
						// otherwise from the first property of its group, otherwise it stays
						// empty.
						String type = "";
						if (group.getTMXObjectGroupProperties().size() > 0) {
							type = group.getTMXObjectGroupProperties().get(0)
									.getValue();
						}

						final HashMap<String, String> properties = new HashMap<String, String>();
						final int s = object.getTMXObjectProperties().size();
						for (int i = 0; i < s; i++) {
							properties.put(object.getTMXObjectProperties().get(i)
									.getName(), object.getTMXObjectProperties()
									.get(i).getValue());
						}

						if (properties.containsKey("type")) {
							type = properties.get("type");
						}

						TextureRegion tiledTextureRegion = null;
						// In the TMX format, a GID of 0 means the object has no tile image.
						if (object.getGID() != 0) {
							tiledTextureRegion = this.mTMXTiledMap
									.getTextureRegionFromGlobalTileID(object
											.getGID());
						}
					}
				}
			}
			mScene.setOnSceneTouchListener(this);
			mScene.registerUpdateHandler(mPhysicsWorld);

			{
				// Loaded before the HUD and score so mBestScore and mSound are known for this
				// round.
				loadPreferences();

				createHUD();

				// Freezes scene updates until the countdown ends; the pools and player below are
				// built while the scene is frozen.
				playTextReady();

				BODY1_POOL = new BodyPool(sTextures.get("b1"), this);
				BODY2_POOL = new BodyPool(sTextures.get("b2"), this);
				BODY3_POOL = new BodyPool(sTextures.get("b3"), this);
				BODY4_POOL = new BodyPool(sTextures.get("b4"), this);
				BODY5_POOL = new BodyPool(sTextures.get("b5"), this);
				BODY6_POOL = new BodyPool(sTextures.get("b6"), this);

				BODY11_POOL = new BodyPool(sTextures.get("b11"), this);
				// BODY12 uses the "b22" texture; the others follow their own pool number or, for
				// 13 to 16, reuse b3 to b6.
				BODY12_POOL = new BodyPool(sTextures.get("b22"), this);
				BODY13_POOL = new BodyPool(sTextures.get("b3"), this);
				BODY14_POOL = new BodyPool(sTextures.get("b4"), this);
				BODY15_POOL = new BodyPool(sTextures.get("b5"), this);
				BODY16_POOL = new BodyPool(sTextures.get("b6"), this);

				// Start time of the round in milliseconds; roundWon turns it into the elapsed
				// time.
				mTime = System.currentTimeMillis();

				/* Static ground line; touching it ends the game. */

				Rectangle ground = new Rectangle(0, 615, CAMERA_WIDTH, 1);

				body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
						BodyType.StaticBody, GROUND_FIXTURE_DEF);

				userData.put("type", "ground");
				body.setUserData(userData);

				// Later children on a layer draw on top, so the bottom sprite added next covers
				// the ground line and part of the player, and the score text added after it covers
				// that sprite.
				mScene.getLastChild().attachChild(ground);

				createMplayer();

				mContactListener = new WorldContact(this);
				mPhysicsWorld.setContactListener(mContactListener);
				mMid = new Sprite(0, 560f, CAMERA_WIDTH, 255f, sTextures.get("bottom"));
				mScene.getLastChild().attachChild(mMid);

				// Capacity of 10 characters; intToString gives 5 characters for any score from 0
				// to 9999.
				scoretext = new ChangeableText(185, 650f, mFont, "    0", 10);
				mScene.getLastChild().attachChild(scoretext);

				// Main per-frame loop, in order: refresh cached values, queue pruning, flash a
				// reborn player, spawn on schedule, test the hitbox against both bamboo lists,
				// test the ground, test the shandians, and update the score text.
				mScene.registerUpdateHandler(new IUpdateHandler() {
					@Override
					public void reset() {
					}

					@Override
					public void onUpdate(float pSecondsElapsed) {
						mPlayerVelocityY = mPlayerBody.getLinearVelocity().y;
						mScoreString = intToString(mScore);
						mHighScoreString = intToString(mBestScore);

						// Pruning is queued with runOnUpdateThread, so removals happen outside the
						// for-each loops below that walk the same lists; a removal inside them
						// would break the iteration.
						removeBamboosUnder();

						removeBamboos();
						removeShandians();

						// Cycles the alpha through 0.3, 0.6 and 1 with a red tint; for example,
						// flashtime 7 gives 7 % 3 = 1, so alpha is 0.6. It stops once mReborntime
						// reaches 1, about 199 updates after a hit.
						if (mReborntime > 1 && mReborn == true) {
							mReborntime -= pSecondsElapsed;
							flashtime++;
							if (flashtime % 3 == 0) {
								mPlayer.setAlpha(0.3f);
								mPlayer.setColor(1, 0, 0);

							}

							if (flashtime % 3 == 1) {
								mPlayer.setAlpha(0.6f);
								mPlayer.setColor(1, 0, 0);

							}

							if (flashtime % 3 == 2) {
								mPlayer.setAlpha(1f);
								mPlayer.setColor(1, 0, 0);

							}

						}

						mLaunchFirstNinjaTimeElapsed += pSecondsElapsed;

						// With the 1.8 s interval, a column spawns about every 1.8 s of scene
						// time; the counter restarts at zero, so any overshoot beyond the interval
						// is dropped.
						if (mLaunchFirstNinjaTimeElapsed >= mFirstLauncherInterval) {

							launchObjectFromFirstLauncher();
							mLaunchFirstNinjaTimeElapsed = 0f;

						}

						// Hiding the sprite makes each obstacle score once; it keeps moving with
						// its body until pruning removes it. Top bamboos call fingercut1 (pools 11
						// to 16), and bottom ones call fingercut (pools 1 to 6).
						for (bamboo f : mBamboos) {

							if (f.collidesWith(rectangle) && f.isVisible()
									&& (mReborn == false)) {
								f.setVisible(false);

								// The burst is centered on the player's position, not the
								// obstacle's.
								px = mPlayer.getX();
								py = mPlayer.getY();
								fingercut1(px, py);

							}
						}

						for (bamboo f : mBamboosUnder) {

							if (f.collidesWith(rectangle) && f.isVisible()
									&& (mReborn == false)) {
								f.setVisible(false);

								px = mPlayer.getX();
								py = mPlayer.getY();
								fingercut(px, py);
							}
						}

						// Uses the full player sprite, not the hitbox. gameOver runs its body only
						// once per round, and the menu it opens is set as a modal child scene, so
						// this scene's own updates stop.
						if (mPlayer.collidesWith(ground)) {
							if (mSound && !mReborn) {
								sDeadGSound.play();
								mCamera.shake(0.4f, 5f);
							}
							gameOver();

						}

						// Shandians are not hidden on contact; a second hit is blocked because
						// mReborn is now true.
						for (AnimatedSprite f : mShans) {

							if (f.collidesWith(rectangle) && f.isVisible()
									&& (mReborn == false)) {
								if (mSound) {
									sDeadSound.play();

								}
								mReborn = true;
								mReborntime = 200;
								isSlowMotionActive = true;
								// The timer is on the engine, not the slowed scene, so slow motion
								// ends after one real second.
								mEngine.registerUpdateHandler(new TimerHandler(
										1, new ITimerCallback() {
											@Override
											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												isSlowMotionActive = false;

											}
										}));
							}
						}
						scoretext.setText(mScoreString);

					}
				});

			}
			mScene.setOnAreaTouchListener(this);

			System.gc();
			return mScene;
		}
		return null;
	}

	/**
	 * Called when most of the resources for the game are loaded.
	 */
	@Override
	public void onLoadComplete() {
		System.gc();
	}

	/**
	 * Area touches are never consumed, so all input reaches onSceneTouchEvent.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// Each tap sets, not adds, an upward velocity. Below y 100 it is a fixed -8. Nearer the
		// top it is weaker, -(y/15); for example, y 60 gives -4. At y 100 exactly, or at or above
		// the top edge (y ≤ 0), no jump happens, and none while reborn.
		if (pSceneTouchEvent.isActionDown()) {
			if ((mPlayer.getY() > 100 && mReborn == false)) {

				jumpFace(mPlayerBody, 0, -8);

			}
			if (mPlayer.getY() > 0 && mPlayer.getY() < 100
					&& mReborn == false) {

				jumpFace(mPlayerBody, 0, -(mPlayer.getY() / 15));

			}

		}
		return false;
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		return super.onKeyDown(pKeyCode, pEvent);
	}

	/**
	 * Goes back to LoadingScreen with chapter and levels, saves the best score, and closes this
	 * activity.
	 */
	@Override
	public void onBackPressed() {
		final Intent nintent = new Intent(this.getBaseContext(),
				LoadingScreen.class);
		nintent.putExtra("chapter", mChapter);
		nintent.putExtra("levels", mLevels);
		startActivity(nintent);
		savePreferences();
		finish();
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		// Closes the menu child scene so the scene can update again, saves the best score, and
		// rebuilds the round in place.
		case MENU_RESET:
			mScene.clearChildScene();
			savePreferences();

			restartgame();
			return true;
		// Goes back to LoadingScreen with the current chapter and levels and closes this activity
		// without saving the score.
		case MENU_SELECT:
			final Intent intent = new Intent(this.getBaseContext(),
					LoadingScreen.class);
			intent.putExtra("chapter", mChapter);
			intent.putExtra("levels", mLevels);
			startActivity(intent);
			finish();

			return true;
		case MENU_SOUND:
			final SharedPreferences settings = getSharedPreferences("BoxPref",
					MODE_PRIVATE);
			final SharedPreferences.Editor editor = settings.edit();
			int index = ((AnimatedSpriteMenuItem) mMenuScene.mItems
					.get("menuSound")).getCurrentTileIndex();
			editor.putBoolean("sound", index != 0);
			editor.commit();
			((AnimatedSpriteMenuItem) mMenuScene.mItems.get("menuSound"))
					.setCurrentTileIndex(index == 0 ? 1 : 0);
			mSound = index == 0;
			return false;
		default:
			return false;
		}
	}

	/**
	 * Holds a STATE_ value, with STATE_MENU ORed in while the menu is open.
	 */
	private int mState = STATE_STOPPED;
	private long mTime = 0;

	private Body body;
	private ContactListener mContactListener;
	/**
	 * Waypoint index mapped to true once removeWaypoint has run for it; filled through
	 * sStats.getLevel in onLoadScene.
	 */
	public final HashMap<Integer, Boolean> mWayPoints = new HashMap<Integer, Boolean>();
	private TMXTiledMap mTMXTiledMap;

	private boolean mPaused = false;

	public boolean jumping = false;

	private TextureRegion mParallaxLayerBack;
	private Texture mTexture2;

	private boolean mCanRemove = true;

	public boolean mCanCheckWon = false;

	private boolean mIsMenuClicked = false;

	public boolean mJumping = false;

	/**
	 * Seconds of scene time between spawned columns; restartgame sets it back to 1.8.
	 */
	private float mFirstLauncherInterval = 1.8f;

	public int flashtime = 0;

	/**
	 * Static, so it outlives a single scene; restartgame clears it so a new round never starts
	 * slowed.
	 */
	private static boolean isSlowMotionActive = false;

	private Rectangle rectangle1;

	private Body mRec1Body;
	private Body mRec2Body;

	/**
	 * Resets the round counters. When a world exists, it also unhooks the world from the engine
	 * and the old scene, clears every layer, handler and touch area, and disposes the world. Only
	 * then does onLoadScene build fresh ones, so no step runs on a disposed world. setScene(null)
	 * followed by setScene(mScene) swaps in the newly built scene.
	 */
	private void restartgame() {
		isgameover = false;
		mScore = 0;
		mFirstLauncherInterval = 1.8f;
		isSlowMotionActive = false;
		mReborn = false;

		mReborntime = 0;
		layer = 1;

		mTime = 0;
		mPaths = new HashMap<String, Vector2>();

		if (mPhysicsWorld != null) {

			this.mEngine.unregisterUpdateHandler(this.mPhysicsWorld);
			mEngine.getScene().unregisterUpdateHandler(mPhysicsWorld);
			for (int i = 0; i < mScene.getChildCount(); i++) {
				mScene.getChild(i).detachChildren();
				mScene.getChild(i).clearEntityModifiers();
				mScene.getChild(i).clearUpdateHandlers();

			}
			mScene.reset();
			mScene.detachChildren();
			mScene.clearUpdateHandlers();
			mScene.clearTouchAreas();

			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.dispose();
			mPhysicsWorld = null;
			onLoadScene();
			mEngine.setScene(null);
			mEngine.setScene(mScene);

		}

	}

	/**
	 * Builds the menu shown at game over with its win, select and reset items. The sound flag is
	 * read from the "BoxPref" preferences, and the sound item shows tile 0 when it is on and 1
	 * when it is off.
	 */
	protected void createMenuScene() {
		mMenuScene = new CustomMenuScene(this.mCamera);

		final SpriteMenuItem winMenuItem = new SpriteMenuItem(MENU_WIN,
				sTextures.get("menuWin"));
		winMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		final SpriteMenuItem menuResetItem = new SpriteMenuItem(MENU_RESET,
				sTextures.get("menuReset"));
		menuResetItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		final SpriteMenuItem selectMenuItem = new SpriteMenuItem(MENU_SELECT,
				sTextures.get("menuSelect"));
		selectMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		final AnimatedSpriteMenuItem soundMenuItem = new AnimatedSpriteMenuItem(
				MENU_SOUND, sTiledTextures.get("menuSound"));
		soundMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		final SharedPreferences settings = getSharedPreferences("BoxPref", MODE_PRIVATE);
		mSound = settings.getBoolean("sound", true);
		soundMenuItem.setCurrentTileIndex(mSound ? 0 : 1);

		mMenuScene.add("menuWin", winMenuItem).br()

		.add("menuSelect", selectMenuItem).add("menuReset", menuResetItem).br();

		// The animator's animations are built once here, and again each time showMenu2 opens the
		// menu.
		mMenuScene.setMenuAnimator(new CustomMenuAnimator(2.0f));
		mMenuScene.buildAnimations();

		mMenuScene.setBackgroundEnabled(false);

		mMenuScene.setOnMenuItemClickListener(this);
	}

	private boolean isgameover = false;

	/**
	 * Runs its body once per round, guarded by isgameover, because the ground test can fire on
	 * consecutive frames.
	 */
	private void gameOver() {

		if (!isgameover) {
			mState = STATE_OVER;
			isgameover = true;

			showMenu2(false);

			// nextInt(20) gives 0 to 19, so values 0, 1 and 2 (3 in 20, or 15%) schedule an
			// interstitial 0.8 s later on the engine clock.
			int random = mRandom.nextInt(20);

			if (random < 3) {

				getEngine().registerUpdateHandler(
						new TimerHandler(0.8f, new ITimerCallback() {
							@Override
							public void onTimePassed(
									TimerHandler pTimerHandler) {
								showInterstitialAds();

							}
						}));

			}
		}
	}

	public Random mRandom = new Random();

	/**
	 * Turns mTime into the round's duration in ms, posts a message so StatsTask runs on the main
	 * thread, and unlocks the next level. When setMaxLevel reports a new maximum, for example
	 * finishing level 4, it stores 5 under "currentLevel" plus the stats file suffix. Clearing the
	 * scene's update handlers stops both the frame loop and the physics step.
	 */
	public void roundWon() {
		mTime = (System.currentTimeMillis() - mTime);
		mState = STATE_OVER;

		mCanCheckWon = false;

		int currentLevel = mLevel;

		data.sendEmptyMessage(1);

		boolean newMax = sStats.setMaxLevel(currentLevel + 1);
		if (newMax) {
			SharedPreferences settings = getSharedPreferences("BoxPref", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("currentLevel" + ParticlyActivity.sStats.mFileExtra,
					currentLevel + 1);
			editor.commit();
		}
		mScene.clearUpdateHandlers();

	}

	/**
	 * Toggles the menu: if it is open while the running bit is set, it goes back; otherwise it
	 * opens the menu as a modal child scene. After gameOver, mState is STATE_OVER, so a second
	 * call leaves the menu open.
	 */
	public void showMenu2(boolean showNext) {

		if (mScene.hasChildScene()) {
			if ((mState & STATE_RUNNING) == STATE_RUNNING) {
				mMenuScene.back();
				mState &= ~STATE_MENU;
			}
		} else {
			mMenuScene.buildAnimations();
			mScene.setChildScene(mMenuScene, false, true, true);
			mState |= STATE_MENU;
		}
	}

	public void showMenu(boolean showNext) {

	}

	/**
	 * Marks the waypoint as reached and removes its particle system from the scene; the index must
	 * exist in mParticleSystems.
	 */
	public void removeWaypoint(int index) {
		mWayPoints.put(index, true);
		final ParticleSystem ps = mParticleSystems.get(index);
		ps.setParticlesSpawnEnabled(false);
		ps.detachChildren();
		mScene.detachChild(ps);
	}

	private int mScore = 0;
	private int mBestScore = 0;
	private int layer = 1;

	/**
	 * Returns true only when all static resources are set. Otherwise it finishes this activity and
	 * opens LoadingScreen with no extras, so callers must stop building when it returns false.
	 */
	public boolean sanityCheck() {
		boolean ret = false;
		if (sStats == null || sTextures == null || sTiledTextures == null
				|| sTextureHolders == null || sReadySound == null) {
			finish();
			final Intent nintent = new Intent(this.getBaseContext(),
					LoadingScreen.class);
			startActivity(nintent);

		} else {
			ret = true;
		}
		return ret;
	}

	/**
	 * The ready and go sprites are centered on the 480x800 camera, start hidden, and live on the
	 * HUD, which the camera draws over the scene.
	 */
	private void createHUD() {
		hud = new HUD();

		mReady = new Sprite(0, 0, sTextures.get("ready"));
		mReady.setPosition((CAMERA_WIDTH - mReady.getWidth()) * 0.5f,
				(CAMERA_HEIGHT - mReady.getHeight()) * 0.5f);
		mReady.setVisible(false);
		hud.attachChild(mReady);

		mGo = new Sprite(0, 0, sTextures.get("go"));
		mGo.setPosition((CAMERA_WIDTH - mGo.getWidth()) * 0.5f,
				(CAMERA_HEIGHT - mGo.getHeight()) * 0.5f);

		mGo.setVisible(false);
		hud.attachChild(mGo);

		mCamera.setHUD(hud);
	}

	/**
	 * Writes the score only when it is at least the stored best; for example, best 12 and score 15
	 * stores 15, while score 8 stores nothing. mBestScore itself is only refreshed by
	 * loadPreferences.
	 */
	private void savePreferences() {

		SharedPreferences gamePreferences = getSharedPreferences(MYPREFS,
				MODE_WORLD_READABLE);
		SharedPreferences.Editor editor = gamePreferences.edit();

		if (mBestScore <= mScore) {
			editor.putInt("score", mScore);
			editor.commit();
		}

	}

	/**
	 * Reads the best score, defaulting to 0, and the sound flag, defaulting to on, from the
	 * "revenge" preferences.
	 */
	private void loadPreferences() {

		SharedPreferences gamePreferences = getSharedPreferences(MYPREFS,
				MODE_WORLD_READABLE);
		mBestScore = gamePreferences.getInt("score", 0);

		mSound = gamePreferences.getBoolean("sound", true);
	}

	/**
	 * Scales (x, y) to length 3 and truncates each part toward zero; for example, (3, 4) has
	 * length 5, giving (9/5, 12/5) truncated to (1, 2). At (0, 0), the division gives NaN, which
	 * an int cast turns into 0.
	 */
	public float[] getXY(float x, float y) {
		float addX, addY;
		addY = (int) ((y * 3) / (Math.sqrt(y * y + x * x)));

		addX = (int) ((x * 3) / (Math.sqrt(y * y + x * x)));
		return new float[] { addX, addY };
	}

	private float getDistance(Vector2 src, Vector2 des) {

		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x)
				+ (des.y - src.y) * (des.y - src.y));

	}

	/**
	 * Pushes every body but the player away from the point (x, y), given in pixels and converted
	 * to meters. The impulse falls off linearly to zero at maxDistance meters; for example,
	 * distance 5 with maxDistance 15 and maxForce 35 gives 35 × 10/15 ≈ 23.3. Dividing by -1 turns
	 * the vector that points toward the touch into one pointing away. Static and kinematic bodies
	 * ignore impulses in Box2D, so only debris is pushed.
	 */
	private void launchBomb(float x, float y, final float maxForce,
			final float maxDistance) {

		for (final Body b : mPhysicsWorld.getBodies()) {

			if (!b.equals(mPlayerBody)) {
				Vector2 b2TouchPosition, b2BodyPosition;
				b2TouchPosition = Vector2Pool.obtain(x / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT,
						y / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
				b2BodyPosition = Vector2Pool.obtain(b.getPosition().x,
						b.getPosition().y);

				Random mRandom = new Random();

				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				if (distance < maxDistance) {
					float strength = (maxDistance - distance) / maxDistance;
					float force = strength * maxForce;

					float angle = (float) Math.atan2(b2TouchPosition.y
							- b2BodyPosition.y, b2TouchPosition.x
							- b2BodyPosition.x);

					// Adds a random spin impulse from -10 to 9.
					b.applyAngularImpulse((mRandom.nextInt(20) - 10), true);

					Vector2 vec = Vector2Pool.obtain(
							(float) Math.cos(angle) * force / -1,
							(float) Math.sin(angle) * force / -1);

					b.applyLinearImpulse(vec, b.getPosition(), true);
					// Each pooled vector goes back to Vector2Pool after use; the two position
					// vectors are returned even when the body is out of range.
					Vector2Pool.recycle(vec);
				}
				Vector2Pool.recycle(b2TouchPosition);
				Vector2Pool.recycle(b2BodyPosition);
			}
		}
	}

	/**
	 * Spawns six debris shells from pools 1 to 6 around (x, y), at (x, y-100), (x, y+20), (x,
	 * y+50), (x-10, y-15), (x-10, y) and (x-10, y+15). Each is a dynamic circle body that collides
	 * only with other debris. One engine timer per shell removes its connector and body and
	 * returns it to its pool after one real second, unaffected by slow motion.
	 */
	private void addExplodeObject(float x, float y) {

		final float dx = 10f;
		final float dy = 15f;
		final Body body1, body2, body3, body4, body5, body6;
		final HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", "bodyobject");
		final Shell face1 = BODY1_POOL.obtainNinjaSprite(x, y - 100);
		// The first shell's texture region is flipped vertically every time this runs.
		face1.getTextureRegion().setFlippedVertical(true);
		body1 = PhysicsFactory.createCircleBody(mPhysicsWorld, face1,
				BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body1.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1,
				body1, true, true));
		this.getEngine().registerUpdateHandler(
				new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = ParticlyActivity.this.mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face1);

						// Cleanup only happens if the shell still has a connector; the body is
						// destroyed before the shell goes back to the pool, so a reused shell
						// never keeps a stale body.
						if (facePhysicsConnector != null) {
							ParticlyActivity.this.mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);

							ParticlyActivity.this.mPhysicsWorld
									.destroyBody(body1);
							BODY1_POOL.recyclePoolItem(face1);

							ParticlyActivity.this.getEngine()
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face2 = BODY2_POOL.obtainNinjaSprite(x, y + 20);
		body2 = PhysicsFactory.createCircleBody(mPhysicsWorld, face2,
				BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body2.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2,
				body2, true, true));

		this.getEngine().registerUpdateHandler(
				new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = ParticlyActivity.this.mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face2);

						if (facePhysicsConnector != null) {
							ParticlyActivity.this.mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);

							ParticlyActivity.this.mPhysicsWorld
									.destroyBody(body2);
							BODY2_POOL.recyclePoolItem(face2);

							ParticlyActivity.this.getEngine()
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face3 = BODY3_POOL.obtainNinjaSprite(x, y + 50);
		body3 = PhysicsFactory.createCircleBody(mPhysicsWorld, face3,
				BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body3.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3,
				body3, true, true));

		this.getEngine().registerUpdateHandler(
				new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = ParticlyActivity.this.mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face3);

						if (facePhysicsConnector != null) {
							ParticlyActivity.this.mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);

							ParticlyActivity.this.mPhysicsWorld
									.destroyBody(body3);
							BODY3_POOL.recyclePoolItem(face3);

							ParticlyActivity.this.getEngine()
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face4 = BODY4_POOL.obtainNinjaSprite(x - dx, y - dy);
		body4 = PhysicsFactory.createCircleBody(mPhysicsWorld, face4,
				BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body4.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face4,
				body4, true, true));

		this.getEngine().registerUpdateHandler(
				new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = ParticlyActivity.this.mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face4);

						if (facePhysicsConnector != null) {
							ParticlyActivity.this.mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);

							ParticlyActivity.this.mPhysicsWorld
									.destroyBody(body4);
							BODY4_POOL.recyclePoolItem(face4);

							ParticlyActivity.this.getEngine()
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face5 = BODY5_POOL.obtainNinjaSprite(x - dx, y);
		body5 = PhysicsFactory.createCircleBody(mPhysicsWorld, face5,
				BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body5.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face5,
				body5, true, true));

		this.getEngine().registerUpdateHandler(
				new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = ParticlyActivity.this.mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face5);

						if (facePhysicsConnector != null) {
							ParticlyActivity.this.mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);

							ParticlyActivity.this.mPhysicsWorld
									.destroyBody(body5);
							BODY5_POOL.recyclePoolItem(face5);

							ParticlyActivity.this.getEngine()
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face6 = BODY6_POOL.obtainNinjaSprite(x - dx, y + dy);
		body6 = PhysicsFactory.createCircleBody(mPhysicsWorld, face6,
				BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body6.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face6,
				body6, true, true));

		this.getEngine().registerUpdateHandler(
				new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = ParticlyActivity.this.mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face6);

						if (facePhysicsConnector != null) {
							ParticlyActivity.this.mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);

							ParticlyActivity.this.mPhysicsWorld
									.destroyBody(body6);
							BODY6_POOL.recyclePoolItem(face6);

							ParticlyActivity.this.getEngine()
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));
	}

	/**
	 * Same burst as addExplodeObject but drawn from pools 11 to 16, with the first and third
	 * shells at y+50 and y-100 swapped and no texture flip.
	 */
	private void addExplodeObject1(float x, float y) {

		final float dx = 10f;
		final float dy = 15f;
		final Body body1, body2, body3, body4, body5, body6;
		final HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", "bodyobject");

		final Shell face1 = BODY11_POOL.obtainNinjaSprite(x, y + 50);
		body1 = PhysicsFactory.createCircleBody(mPhysicsWorld, face1,
				BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body1.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1,
				body1, true, true));

		this.getEngine().registerUpdateHandler(
				new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = ParticlyActivity.this.mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face1);

						if (facePhysicsConnector != null) {
							ParticlyActivity.this.mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);

							ParticlyActivity.this.mPhysicsWorld
									.destroyBody(body1);
							BODY11_POOL.recyclePoolItem(face1);

							ParticlyActivity.this.getEngine()
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face2 = BODY12_POOL.obtainNinjaSprite(x, y + 20);
		body2 = PhysicsFactory.createCircleBody(mPhysicsWorld, face2,
				BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body2.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2,
				body2, true, true));

		this.getEngine().registerUpdateHandler(
				new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = ParticlyActivity.this.mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face2);

						if (facePhysicsConnector != null) {
							ParticlyActivity.this.mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);

							ParticlyActivity.this.mPhysicsWorld
									.destroyBody(body2);
							BODY12_POOL.recyclePoolItem(face2);

							ParticlyActivity.this.getEngine()
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face3 = BODY13_POOL.obtainNinjaSprite(x, y - 100);

		body3 = PhysicsFactory.createCircleBody(mPhysicsWorld, face3,
				BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body3.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3,
				body3, true, true));
		this.getEngine().registerUpdateHandler(
				new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = ParticlyActivity.this.mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face3);

						if (facePhysicsConnector != null) {
							ParticlyActivity.this.mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);

							ParticlyActivity.this.mPhysicsWorld
									.destroyBody(body3);
							BODY13_POOL.recyclePoolItem(face3);

							ParticlyActivity.this.getEngine()
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face4 = BODY14_POOL.obtainNinjaSprite(x - dx, y - dy);
		body4 = PhysicsFactory.createCircleBody(mPhysicsWorld, face4,
				BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body4.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face4,
				body4, true, true));

		this.getEngine().registerUpdateHandler(
				new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = ParticlyActivity.this.mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face4);

						if (facePhysicsConnector != null) {
							ParticlyActivity.this.mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);

							ParticlyActivity.this.mPhysicsWorld
									.destroyBody(body4);
							BODY14_POOL.recyclePoolItem(face4);

							ParticlyActivity.this.getEngine()
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face5 = BODY15_POOL.obtainNinjaSprite(x - dx, y);
		body5 = PhysicsFactory.createCircleBody(mPhysicsWorld, face5,
				BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body5.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face5,
				body5, true, true));

		this.getEngine().registerUpdateHandler(
				new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = ParticlyActivity.this.mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face5);

						if (facePhysicsConnector != null) {
							ParticlyActivity.this.mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);

							ParticlyActivity.this.mPhysicsWorld
									.destroyBody(body5);
							BODY15_POOL.recyclePoolItem(face5);

							ParticlyActivity.this.getEngine()
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final Shell face6 = BODY16_POOL.obtainNinjaSprite(x - dx, y + dy);
		body6 = PhysicsFactory.createCircleBody(mPhysicsWorld, face6,
				BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body6.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face6,
				body6, true, true));

		this.getEngine().registerUpdateHandler(
				new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = ParticlyActivity.this.mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face6);

						if (facePhysicsConnector != null) {
							ParticlyActivity.this.mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);

							ParticlyActivity.this.mPhysicsWorld
									.destroyBody(body6);
							BODY16_POOL.recyclePoolItem(face6);

							ParticlyActivity.this.getEngine()
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));
	}

	/**
	 * Scores one point for a bottom bamboo: plays the cut sound if enabled, bursts debris from
	 * pools 1 to 6 at (pX, pY), then pushes it outward with maxForce 35 and a radius of 15 meters.
	 */
	private void fingercut(float pX, float pY) {

		if (mSound)
			sCutSound.play();
		mScore += 1;
		mScoreString = intToString(mScore);
		addExplodeObject(pX, pY);

		launchBomb(pX, pY, 35, 15);

	}

	/**
	 * Same as fingercut, for top bamboos, with debris from pools 11 to 16.
	 */
	private void fingercut1(float pX, float pY) {

		if (mSound)
			sCutSound.play();
		mScore += 1;
		mScoreString = intToString(mScore);
		addExplodeObject1(pX, pY);

		launchBomb(pX, pY, 35, 15);

	}

	/**
	 * Sets the velocity rather than adding an impulse, so each tap gives the same rise whatever
	 * the current fall speed.
	 */
	private void jumpFace(Body body, float velocityX, float velocityY) {

		final Vector2 velocity = Vector2Pool.obtain(velocityX, velocityY);
		body.setLinearVelocity(velocity);
		body.setAngularDamping(-2);
		Vector2Pool.recycle(velocity);

	}

	/**
	 * Spawns a top obstacle at (x, y) moving at (speedx, speedy). The sprite is scaled to 0.9
	 * while the body is built, so the box is 90% of the sprite's size, and then put back to full
	 * size. Kinematic bodies move at a set velocity and ignore gravity and impulses; bullet mode
	 * enables continuous collision for fast movers.
	 */
	private void addBams(float x, float y, float speedx, float speedy) {
		final Vector2 vector = Vector2Pool.obtain(speedx, speedy);

		final bamboo mBam = Bam_Pool.ObtainSprite(x, y);
		mBam.setScale(0.9f);

		final Body mBambody = PhysicsFactory.createBoxBody(
				mPhysicsWorld, mBam, BodyType.KinematicBody, ENEMY_FIXTURE_DEF);

		mBam.setScale(1f);

		mBambody.setBullet(true);
		mBambody.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);

		mBamboos.add(mBam);

		// The connector makes the sprite follow its body's position and rotation each step.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBam,
				mBambody, true, true));

	}

	/**
	 * Same as addBams for the bottom obstacle, drawn from the bottom pool.
	 */
	private void addBamsUnder(float x, float y, float speedx, float speedy) {
		final Vector2 vector = Vector2Pool.obtain(speedx, speedy);
		final bamboo mBamUnder = Bam_Pool_under.ObtainSprite(x, y);
		mBamUnder.setScale(0.9f);

		final Body mBamUnderbody = PhysicsFactory.createBoxBody(
				mPhysicsWorld, mBamUnder, BodyType.KinematicBody,
				ENEMY_FIXTURE_DEF);

		mBamUnder.setScale(1f);

		mBamUnderbody.setBullet(true);
		mBamUnderbody.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);

		mBamboosUnder.add(mBamUnder);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBamUnder,
				mBamUnderbody, true, true));

	}

	/**
	 * Same as addBams for the animated obstacle, which cycles its frames every 150 ms in a loop.
	 */
	private void addShandian(float x, float y, float speedx, float speedy) {

		final Vector2 vector = Vector2Pool.obtain(speedx, speedy);

		final AnimatedSprite mShan = SHANDIAN_POOL
				.obtainNinjaSprite(x, y);

		mShan.animate(150, true);
		mShan.setScale(0.9f);

		final Body mShanBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				mShan, BodyType.KinematicBody, ENEMY_FIXTURE_DEF);

		mShan.setScale(1f);

		mShanBody.setBullet(true);

		mShanBody.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);

		mShans.add(mShan);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mShan,
				mShanBody, true, true));

	}

	/**
	 * Recycles top obstacles that have passed x = -100, off the left edge: it unregisters the
	 * connector, destroys the body, removes the sprite from the list and returns it to the pool,
	 * in that order. Sprites with no connector are left in the list.
	 */
	private void removeBamboos() {
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				synchronized (mBamboos) {
					for (int i = 0; i < mBamboos.size(); i++) {
						if (mBamboos.get(i).getX() < -100) {

							final bamboo sprite = mBamboos.get(i);
							final PhysicsConnector facePhysicsConnector = mPhysicsWorld
									.getPhysicsConnectorManager()
									.findPhysicsConnectorByShape(sprite);

							if (facePhysicsConnector != null) {

								mPhysicsWorld
										.unregisterPhysicsConnector(facePhysicsConnector);

								mPhysicsWorld.destroyBody(facePhysicsConnector
										.getBody());

								mBamboos.remove(sprite);
								Bam_Pool.recyclePoolItem(sprite);

							}
						}
					}
				}
			}
		});

	}

	/**
	 * Same pruning as removeBamboos for the bottom list and pool.
	 */
	private void removeBamboosUnder() {
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				synchronized (mBamboosUnder) {
					for (int i = 0; i < mBamboosUnder.size(); i++) {
						if (mBamboosUnder.get(i).getX() < -100) {

							final bamboo sprite = mBamboosUnder.get(i);
							final PhysicsConnector facePhysicsConnector = mPhysicsWorld
									.getPhysicsConnectorManager()
									.findPhysicsConnectorByShape(sprite);

							if (facePhysicsConnector != null) {

								mPhysicsWorld
										.unregisterPhysicsConnector(facePhysicsConnector);

								mPhysicsWorld.destroyBody(facePhysicsConnector
										.getBody());

								mBamboosUnder.remove(sprite);

								Bam_Pool_under.recyclePoolItem(sprite);

							}
						}
					}
				}
			}
		});

	}

	/**
	 * Same pruning as removeBamboos for the shandian list and pool.
	 */
	private void removeShandians() {
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				synchronized (mShans) {
					for (int i = 0; i < mShans.size(); i++) {
						if (mShans.get(i).getX() < -100) {

							final AnimatedSprite sprite = mShans.get(i);
							final PhysicsConnector facePhysicsConnector = mPhysicsWorld
									.getPhysicsConnectorManager()
									.findPhysicsConnectorByShape(sprite);

							if (facePhysicsConnector != null) {

								mPhysicsWorld
										.unregisterPhysicsConnector(facePhysicsConnector);

								mPhysicsWorld.destroyBody(facePhysicsConnector
										.getBody());

								mShans.remove(sprite);

								SHANDIAN_POOL.recyclePoolItem(sprite);

							}
						}
					}
				}
			}
		});

	}

	private Random random = new Random();
	HashMap<String, String> userData;

	/**
	 * nextInt(450) gives 0 to 449; % 441 folds 441 to 449 onto 0 to 8, then +10 and negation give
	 * an offset from -10 to -450. For example, 445 → 4 → 14 → s = -14 places the top bamboo at
	 * (500, -14), the shandian at (510, 462) and the bottom bamboo at (500, 596), just right of
	 * the 480-wide screen.
	 */
	private void launchObjectFromFirstLauncher() {

		int s = -(random.nextInt(max) % (max - min + 1) + min);

		addBams(500, s, speedx, speedy);
		addShandian(510, s + 476, speedx, speedy);
		addBamsUnder(500, s + 610, speedx, speedy);
	}

	/**
	 * Creates the player at (90, 250) with the size of one "bird" tile, animating frames 0 to 2 at
	 * 120 ms each in a loop. Its body is a dynamic circle, and the hitbox child sits at local (30,
	 * 12).
	 */
	private void createMplayer() {

		mPlayer = new AnimatedSprite(
				90,
				250,
				sTiledTextures.get("bird").getTileWidth(),
				sTiledTextures.get("bird").getTileHeight(), sTiledTextures.get("bird"));

		mPlayer.animate(new long[] { 120, 120, 120 }, 0, 2, true);

		rectangle = new Rectangle(30, 12, 30, 20);

		rectangle.setVisible(false);
		rectangle.setColor(1, 0, 0);
		mPlayer.attachChild(rectangle);

		mPlayerBody = PhysicsFactory.createCircleBody(mPhysicsWorld, mPlayer,
				BodyType.DynamicBody, PLAYER_FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mPlayer,
				mPlayerBody, true, true));
		userData.put("type", "player");

		mPlayerBody.setUserData(userData);
		mScene.getLastChild().attachChild(mPlayer);

		mPlayer.registerUpdateHandler(mPlayerUpdateHandler);
	}

	/**
	 * Countdown before play: it freezes scene updates and slides "ready" in from x -512 to the
	 * center over 1 s. An engine timer, which still runs while the scene is frozen, hands over to
	 * playTextGo after 2.5 s.
	 */
	private void playTextReady() {
		mState = STATE_STOPPED;
		mScene.setIgnoreUpdate(true);
		mReady.setVisible(true);
		if (mSound)
			sReadySound.play();
		mReady.clearEntityModifiers();
		mReady.registerEntityModifier(new MoveModifier(1f, -512,
				(CAMERA_WIDTH - mReady.getWidth()) * 0.5f, mReady.getY(),
				mReady.getY(), EaseStrongOut.getInstance()));
		mEngine.registerUpdateHandler(new TimerHandler(2.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mReady.setVisible(false);
						ParticlyActivity.this.playTextGo();
					}
				}));
	}

	/**
	 * Grows "go" from 0.6 to 1.8 scale while fading it to 0.4 alpha over 1.1 s, then marks the
	 * round running and unfreezes the scene, about 3.6 s after playTextReady began.
	 */
	private void playTextGo() {
		mGo.setVisible(true);
		if (mSound)
			sGoSound.play();
		mGo.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(1.1f, 0.6f, 1.8f, EaseStrongOut.getInstance()),
				new AlphaModifier(1.1f, 1f, 0.4f)));
		mEngine.registerUpdateHandler(new TimerHandler(1.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mState = STATE_RUNNING;
						mScene.setIgnoreUpdate(false);
						mGo.setVisible(false);
					}
				}));
	}

	/**
	 * Tilts the player -10 degrees while rising (negative y velocity) and +10 while falling; at
	 * exactly zero, the last tilt is kept.
	 */
	public IUpdateHandler mPlayerUpdateHandler = new IUpdateHandler() {

		@Override
		public void onUpdate(float pSecondsElapsed) {

			if (mPlayerVelocityY < 0) {
				mPlayer.setRotation(-10);

			}

			if (mPlayerVelocityY > 0) {
				mPlayer.setRotation(10);

			}

		}

		@Override
		public void reset() {

		}

	};

	/**
	 * Right-aligns a score to five characters; for example, 42 becomes "   42" and 12345 gets no
	 * padding. Negative values also get no padding, so -3 stays "-3".
	 */
	private String intToString(int x) {
		String outPutString;
		if (x >= 0 && x < 10) {
			outPutString = "    " + String.valueOf(x);
		} else if (x >= 10 && x < 100) {
			outPutString = "   " + String.valueOf(x);
		} else if (x >= 100 && x < 1000) {
			outPutString = "  " + String.valueOf(x);
		} else if (x >= 1000 && x < 10000) {
			outPutString = " " + String.valueOf(x);
		} else {
			outPutString = String.valueOf(x);
		}

		return outPutString;
	}

	final Runnable exitRunnable = new Runnable() {
		@Override
		public void run() {
			ParticlyActivity.this.exit();
		}
	};

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there;
	 * any message, such as the one roundWon sends, starts a StatsTask with the shared stats and
	 * the application context.
	 */
	public Handler data = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			new StatsTask().execute(sStats, getApplicationContext());
		}
	};

}
