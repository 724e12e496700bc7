/*
 * Runs the game's menu: it loads its own menu textures and font, prepares the shared texture
 * regions and sounds kept in ParticlyActivity's static fields, and builds a scene with a scrolling
 * background, a pulsing logo, an animated bird and touchable buttons. AndEngine calls
 * onLoadEngine, onLoadResources and then onLoadScene, so mEngine and the font exist before the
 * scene uses them. Touches arrive on the update thread, so button handlers move to the UI thread
 * before acting. Play posts exitRunnable, whose exit() loads saved stats, syncs the stored level
 * and starts ParticlyActivity before finishing this activity. The quit button and the back key
 * both call mADboard.show(), and the sound toggle writes its flag to preferences.
 */
package com.welnonia.revenge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Also registered as the scene's area-touch listener, but its own onAreaTouched returns false;
 * each button sprite overrides onAreaTouched itself.
 */
public class LoadingScreen extends BaseGameActivity implements Scene.IOnAreaTouchListener{
    protected Camera mCamera;
    private Scene mScene;
    /**
     * Fixed virtual portrait resolution; every layout coordinate below is in this 480 by 800
     * space, which RatioResolutionPolicy scales to the device.
     */
    public static final int CAMERA_WIDTH = 480, CAMERA_HEIGHT = 800;
    /**
     * Preference file for the sound flag and best score read by loadPreferences; the sound toggle
     * and exit() write to the separate "BoxPref" file.
     */
    private static final String MYPREFS = "revenge";
    /**
     * Starts true so that sound is on when nothing is stored, since loadPreferences uses the
     * current value as its default.
     */
    private boolean mSound = true;
  //layer
    private AutoParallaxBackground autoParallaxBackground;
    protected TextureRegion mBackTextureRegion;
    /**
     * Reused for each menu texture in onLoadResources; each new texture overwrites the reference
     * after the previous one is loaded, so only the font's texture stays here.
     */
    private Texture mTexture;
    private Texture mBackTexture;
    private TextureRegion mLogoRegion;
    private Sprite mLogo,mPlay,mQuit,mBestIcon,mShareIcon,mBestBoard;
	private TextureRegion mPlayRegion;
    private TextureRegion mParallaxLayerMid;
    private AnimatedSprite mMenuSound,mBird;
    private TiledTextureRegion mBirdRegion;
	private TiledTextureRegion mSoundMenuRegion;
	private TextureRegion mQuitRegion,mBestIconRegion,mShareIconRegion,mBestBoardRegion;
	
	/*
	 * msg
	 */
	final Handler exitHandler = new Handler();
	private boolean start = false;
	
	final Runnable exitRunnable = new Runnable(){

		public void run() {

			exit();

			
		}
		};
	private ADBoard10 mADboard;
	private ChangeableText mBestText;
	//for font resource
    private Font mFont;
    /**
     * Changed only through showBest; the best icon opens the board only while this is false.
     */
    private boolean isShowBest=false;
	/**
	 * Best score shown on the board and in the share text; read from the "score" key, 0 when
	 * absent.
	 */
	private int mBest=0;
	private HUD hud;
    /**
     * Places mADboard, 480 by 128, with its top at y = 800, just below the visible area, inits it
     * with the HUD, the engine and this activity, and sets the HUD on the camera; called last in
     * onLoadScene, once mCamera exists.
     */
    private void createHUD(){
            hud=new HUD();
    mADboard = new ADBoard10(0, 0, CAMERA_WIDTH, 128);
    mADboard.setPosition(0, CAMERA_HEIGHT);
    mADboard.init(hud, mEngine,this);
    hud.attachChild(mADboard);
    mCamera.setHUD(hud);
    }
    /**
     * Overrides back without calling super, so the key does not finish the activity; it only calls
     * mADboard.show().
     */
    @Override
    public void onBackPressed() {
        mADboard.show();
    }
    
    /**
     * Runs on the main thread through exitHandler. Loads saved chapter-one stats into
     * ParticlyActivity.sStats, falls back to a fresh Stats when nothing is read, then starts
     * ParticlyActivity and finishes this activity, so back does not return to the menu.
     */
    private void exit() {
    	
    Stats temp = new Stats(this, "stats_data", "_chapter1");	         
    Stats read = temp.readObject(this);
    if (read != null) { 
            ParticlyActivity.sStats = read;
            // The read object gets the same file names the fresh object was constructed with.
            ParticlyActivity.sStats.setFile("stats_data", "_chapter1");
    }
    else {
            ParticlyActivity.sStats = temp;
    }
    
    // The stored level from "BoxPref", 1 when absent, goes into sStats and is then written back
    // from getMaxLevel, so the stored value follows whatever sStats keeps after setMaxLevel.
    SharedPreferences settings = getSharedPreferences("BoxPref", MODE_PRIVATE);
    	int maxLevel = settings.getInt("currentLevel_chapter1", 1);
    	ParticlyActivity.sStats.setMaxLevel(maxLevel);
    	
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("currentLevel_chapter1", ParticlyActivity.sStats.getMaxLevel());
		editor.commit();
		
	
    	Intent intent = new Intent(getBaseContext(),ParticlyActivity.class);
    	intent.putExtra("chapter", 1);
    	intent.putExtra("levels", 1);
    	intent.putExtra("level", 1);
    	startActivity(intent);

    	finish();
    }

    /**
     * The camera spans 0 to 480 by 0 to 800. The first EngineOptions argument asks for full
     * screen, and touches are delivered on the update thread so handlers can change entities
     * directly.
     */
    public Engine onLoadEngine() {
    	mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
                new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        return new Engine(engineOptions);
	}

    /**
     * Called after onLoadEngine, so mEngine exists. Each menu image group gets its own texture,
     * loaded at once; then load() fills the shared maps used by ParticlyActivity.
     */
    public void onLoadResources() {
        //load game message
		TextureRegionFactory.setAssetBasePath("gfx/");
		
		//logo resource
        this.mTexture = new Texture(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mLogoRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "logo.png",0, 0);
        mEngine.getTextureManager().loadTexture(this.mTexture);

        //for play button
        mTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mPlayRegion= TextureRegionFactory.createFromAsset(mTexture, this, "play.png",0,0);
        mEngine.getTextureManager().loadTexture(mTexture);  
       //building textre
        mTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mParallaxLayerMid=TextureRegionFactory.createFromAsset( mTexture,this, "bottom.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mTexture);
		// One 512 by 512 atlas holds exit at x 0, the two-tile sound icon at x 50, the best icon
		// at x 140 and the board frame at y 100. The regions must not overlap, so resizing any
		// image means checking its neighbours' offsets.
		mTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mQuitRegion= TextureRegionFactory.createFromAsset(mTexture, this, "exit.png",0,0);
		//sound texture
		mSoundMenuRegion=TextureRegionFactory.createTiledFromAsset(mTexture, this, "menu_sound.png", 50,0,2,1);
		mBestIconRegion= TextureRegionFactory.createFromAsset(mTexture, this, "best.png", 140,0);
		mBestBoardRegion=TextureRegionFactory.createFromAsset(mTexture, this, "bestframe.png", 0,100);
		mEngine.getTextureManager().loadTexture(mTexture);
		//share icon
		mTexture = new Texture(128,128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mShareIconRegion=TextureRegionFactory.createFromAsset(mTexture, this, "share.png", 0,0);
		mEngine.getTextureManager().loadTexture(mTexture);
		
        //bird texture
        mTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	mBirdRegion =TextureRegionFactory.createTiledFromAsset(mTexture, this,"bird.png", 0,0,3,1);
    	mEngine.getTextureManager().loadTexture(mTexture); 
        //layer texture
        this.mBackTexture = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mBackTextureRegion = TextureRegionFactory.createFromAsset(this.mBackTexture, this, "bg.png",0, 0);
        mEngine.getTextureManager().loadTexture(this.mBackTexture);    
        //font texture
        this.mTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Antialiased 36 px white glyphs with a 1 px black stroke; the font must be loaded in the
        // font manager before the ChangeableText on the best board draws with it.
        this.mFont = FontFactory.createStrokeFromAsset(mTexture, this, "font/font.ttf", 36, true, Color.WHITE, 1,Color.BLACK);
        mEngine.getTextureManager().loadTexture(mTexture);
        mEngine.getFontManager().loadFont(mFont);
        // Runs here so the shared regions and sounds exist before exit() starts ParticlyActivity.
        load();//lode game resouce
    }

    /**
     * Builds the menu. loadPreferences must run before InitBestSettigs so the board shows the
     * stored score, and before the sound icon picks its tile.
     */
    public Scene onLoadScene() {
    	//scene layer init
    	mScene = new Scene(2);
        // Black clear colour and 15 parallax units per second; each layer moves by its factor
        // times that rate, so factor 0 keeps bg still while -6 moves the bottom strip about 90 px
        // each second.
        AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 15);
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,this.mBackTextureRegion)));
        // The strip starts at y 563 with height 237, so it ends exactly at the bottom edge: 563 +
        // 237 = 800.
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-6.0f,new Sprite(0, 563, CAMERA_WIDTH, 237,this. mParallaxLayerMid)));
        mScene.setBackground(autoParallaxBackground);
       //load preferences
        loadPreferences();
        /******define for all object******/
        //best settings
        InitBestSettigs();
        //logo
        this.mLogo = new Sprite((CAMERA_WIDTH-mLogoRegion.getWidth())/2,300,this.mLogoRegion) ;
   	    // Repeats forever (-1) a 4-second pulse: scale 1 to 1.02 over 2 s, then back to 1 over 2
   	    // s.
   	    final IEntityModifier entityModifier =new LoopEntityModifier(null,-1,null, new SequenceEntityModifier(
        				new ScaleModifier(2,1,1.02f),
        				new ScaleModifier(2,1.02f,1)
        				));
  	   this.mLogo.registerEntityModifier(entityModifier);
      mScene.attachChild(this.mLogo);
      	//bird
		this.mBird= new AnimatedSprite(230,400,this.mBirdRegion);	
        // Advances through the three tiles of the bird region at 150 ms per frame.
        this.mBird.animate(150);
        mScene.attachChild(this.mBird);
      //play button
        this.mPlay = new Sprite((CAMERA_WIDTH-mPlayRegion.getWidth())/2,CAMERA_HEIGHT-360,mPlayRegion) {
        	    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
        	                                  final float pTouchAreaLocalX, 
        	                                  final float pTouchAreaLocalY) {
        	     
        	    	if(pSceneTouchEvent.isActionDown()) 
        	    	{
        	    		this.setScale(1.1f);
        
        	    	}
        	
        	    	// Release restores the scale and posts exitRunnable rather than calling exit()
        	    	// directly, so the activity switch runs from the main thread's queue after
        	    	// this handler returns.
        	    	if(pSceneTouchEvent.isActionUp()) {
        	    	      runOnUiThread(new Runnable() {
        	    	          public void run() {
        	    	        	 mPlay.setScale(1.0f);
        	    	        	exitHandler.post(exitRunnable);
        	    	          }
        	    	      });
        	    	}
        	       // Returning true consumes every touch action on the button, not only down and
        	       // up.
        	       return true;
        	    }
        };
       	mScene.attachChild(this.mPlay);	
    	mScene.registerTouchArea(this.mPlay);
    		//exit button
    		
    		mQuit = new Sprite(CAMERA_WIDTH-mQuitRegion.getWidth()-10,
    				CAMERA_HEIGHT-mQuitRegion.getHeight()-mSoundMenuRegion.getTileHeight()-20,
    				mQuitRegion) {
    			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
    					final float pTouchAreaLocalX,
    					final float pTouchAreaLocalY) {

    	    	if(pSceneTouchEvent.isActionDown()) {
    	    		this.setScale(1.1f);
    	    	}
    				
    				// Release does the same as the back key: it calls mADboard.show().
    				if (pSceneTouchEvent.isActionUp()) {
    	    	      runOnUiThread(new Runnable() {
    	    	          public void run() {  
    	    	              mQuit.setScale(1.0f);  
    	    					mADboard.show();
    	    	          }
    	    	      });
    				}
    				return true;
    			}
    		};
       	// Sits above the sound toggle: x = 480 - width - 10 and y = 800 - height - sound tile
       	// height - 20, leaving a 10 px gap over the toggle's 10 px margin.
       	mScene.attachChild(this.mQuit);	
    	mScene.registerTouchArea(this.mQuit);
    	//turn sound
    		mMenuSound = new AnimatedSprite(CAMERA_WIDTH-mSoundMenuRegion.getTileWidth()-10,
    				CAMERA_HEIGHT-mSoundMenuRegion.getTileHeight()-10,
    				mSoundMenuRegion) {
    			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
    					final float pTouchAreaLocalX,
    					final float pTouchAreaLocalY) {

    				// Only a release toggles. enableSound or disableSound sets the flag and tile,
    				// and the new flag is committed to "BoxPref" on the UI thread.
    				if (pSceneTouchEvent.isActionUp()) {
    					runOnUiThread(new Runnable() {
    						public void run() {
    							if (mSound)
    								disableSound();
    							else
    								enableSound();

    							SharedPreferences settings = getSharedPreferences(
    									"BoxPref", MODE_PRIVATE);
    							SharedPreferences.Editor editor = settings
    									.edit();
    							editor.putBoolean("sound", mSound);
    							editor.commit();

    						}
    					});
    				}
    				return true;
    			}

    		};

    		// Tile 0 shows sound on and tile 1 shows it off, matching enableSound and
    		// disableSound.
    		if (mSound)
    			mMenuSound.setCurrentTileIndex(0);
    		else
    			mMenuSound.setCurrentTileIndex(1);

    		mScene.attachChild(this.mMenuSound);
    		mScene.registerTouchArea(this.mMenuSound);
    		
    		//Best Icon
    		mBestIcon=new Sprite(10, CAMERA_HEIGHT-mBestIconRegion.getHeight()-10,mBestIconRegion) {
    		    @Override
    		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    		        if(pSceneTouchEvent.isActionDown()){
    		        mBestIcon.setScale(1.1f);	
    		        }
    		        else if(pSceneTouchEvent.isActionUp()){
    		        this.setScale(1.0f);
    		    	// The isShowBest check stops a second tap from restarting the grow animation.
    		    	if(!isShowBest)
    		        showBest(true);
    		        }
    		    	
    		        return true;
    		    }
    		};
    		mScene.attachChild(mBestIcon);
    		mScene.registerTouchArea(mBestIcon);
    		//Share Icon for share
    		mShareIcon=new Sprite(120,CAMERA_HEIGHT-mBestIconRegion.getHeight()-10,mShareIconRegion) {
    		    @Override
    		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    		        if(pSceneTouchEvent.isActionDown()){
    		        this.setScale(1.1f);	
    		        }
    		        else if(pSceneTouchEvent.isActionUp()){
    		        this.setScale(1.0f);
    		     // share 
    					Intent intent = new Intent(Intent.ACTION_SEND);
    					intent.setType("text/plain");
    					intent.putExtra(Intent.EXTRA_SUBJECT, "SHARE FUNNY GAME");
    					intent.putExtra(Intent.EXTRA_TEXT, "I smashed "+String.valueOf(mBest)+" pipes in #Bird\u62af revenge# \nComing to challenge me!\nhttps://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
    					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    					// createChooser shows the system picker, titled with the activity title
    					// plus " SHARE".
    					startActivity(Intent.createChooser(intent, getTitle() + " SHARE"));
    		        }
    		    	
    		        return true;
    		    }
    		};
    		
    		mScene.attachChild(mShareIcon);
    		mScene.registerTouchArea(mShareIcon);
    		// This listener returns false, so it reports touches as unhandled.
    		mScene.setOnAreaTouchListener(this);
    		createHUD();
        return mScene;
    }
    /*
     * enableSound
     */
    private void enableSound() {
    	this.mSound = true;	
    	mMenuSound.setCurrentTileIndex(0);		
    }
    private void disableSound() {
    	this.mSound = false;
    	mMenuSound.setCurrentTileIndex(1);	    
    }

    public void onLoadComplete() {

    }
 
    /**
     * Re-reads the sound flag and best score on resume; this class never writes the score key, so
     * any new value there comes from outside this class.
     */
    @Override
    public void onResumeGame() {
        super.onResumeGame();
        loadPreferences();
    }

    @Override
    public void onPauseGame() {
        // Stores only the sound flag in MYPREFS; the score key is left untouched.
        super.onPauseGame();
    	savePreferences();
    }
    
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
    		float pTouchAreaLocalY) {
        return false;
}
    private void savePreferences() {
            SharedPreferences gamePreferences = getSharedPreferences(MYPREFS,
                            MODE_PRIVATE);
            SharedPreferences.Editor editor = gamePreferences.edit();
            editor.putBoolean("sound", mSound);
            editor.commit();	       
    }

    /**
     * Falls back to the current mSound when the key is missing, and to 0 for the score.
     */
    private void loadPreferences() {
            SharedPreferences gamePreferences = getSharedPreferences(MYPREFS,
                            MODE_PRIVATE);
            this.mSound = gamePreferences.getBoolean("sound", this.mSound);
            this.mBest=gamePreferences.getInt("score",0);
    }
    
    private void load(){
    	
        // Textures load before sounds; both fill static fields on ParticlyActivity.
        loadTextures();
        loadSounds();
    	
    }
    
    private void loadTextures() {
        // Fresh collections on each call, so regions from an earlier load are dropped.
        ParticlyActivity.sTextures = new HashMap<>();
        ParticlyActivity.sTiledTextures = new HashMap<>();
        ParticlyActivity.sTextureHolders = new ArrayList<>();

        TextureRegionFactory.setAssetBasePath("gfx/");
        BufferObjectManager.setActiveInstance(new BufferObjectManager());

        /*
         * 1024
         */
        Texture texture = new Texture(1024, 1024, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);

        // All regions up to the next atlas share one 1024 by 1024 texture with hand-packed
        // offsets, so a larger image must not run into the next one. For example, bamboou at x 485
        // and bambood at x 545 leave bamboou at most 60 px wide.
        ParticlyActivity.sTextures.put("bg",
                TextureRegionFactory.createFromAsset(texture, this, "bg.png",
                                0, 0));
        ParticlyActivity.sTextures.put("bamboou",
                TextureRegionFactory.createFromAsset(texture, this,
                                "bamboou.png", 485, 0));
        ParticlyActivity.sTextures.put("bambood",
                TextureRegionFactory.createFromAsset(texture, this,
                                "bambood.png", 545, 0));

        // Tiled 2 by 1, so the image is split into two equal frames side by side.
        ParticlyActivity.sTiledTextures.put("shandian",
                TextureRegionFactory.createTiledFromAsset(texture, this,
                                "shandian.png", 605, 0, 2, 1));
        ParticlyActivity.sTextures.put("ready",
                TextureRegionFactory.createFromAsset(texture, this,
                                "ready.png", 675, 0));
        ParticlyActivity.sTextures.put("go",
                TextureRegionFactory.createFromAsset(texture, this, "go.png",
                                675, 80));

        // Stored under "bottom" though the file is bottom1.png; lookups use the key.
        ParticlyActivity.sTextures.put("bottom",
                TextureRegionFactory.createFromAsset(texture, this,
                                "bottom1.png", 485, 500));

        ParticlyActivity.sTiledTextures.put("bird",
                TextureRegionFactory.createTiledFromAsset(texture, this,
                                "bird.png", 0, 805, 3, 1));
        ParticlyActivity.sTiledTextures.put("menuSound",
                TextureRegionFactory.createTiledFromAsset(texture, this,
                                "menu_sound.png", 0, 890, 2, 1));

        ParticlyActivity.sTextures.put("menuSelect",
                TextureRegionFactory.createFromAsset(texture, this,
                                "menu_select.png", 90, 890));


        ParticlyActivity.sTextures.put("menuReset",
                TextureRegionFactory.createFromAsset(texture, this,
                                "menu_reset.png", 200, 890));

        ParticlyActivity.sTextures.put("b4",
                TextureRegionFactory.createFromAsset(texture, this, "b4.png",
                                370, 890));
        ParticlyActivity.sTextures.put("b5",
                TextureRegionFactory.createFromAsset(texture, this, "b5.png",
                                435, 890));
        ParticlyActivity.sTextures.put("b6",
                TextureRegionFactory.createFromAsset(texture, this, "b6.png",
                                500, 890));
        ParticlyActivity.sTextures.put("b3",
                TextureRegionFactory.createFromAsset(texture, this, "b3.png",
                                565, 890));

        // Atlases are collected in sTextureHolders; this method never passes them to the texture
        // manager.
        ParticlyActivity.sTextureHolders.add(texture);

        /*
         * 512
         */
        Texture texture1 = new Texture(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        // Second atlas, 512 by 256 and non-repeating; the key "menuWin" maps to gameover.png.
        ParticlyActivity.sTextures.put("menuWin",
                TextureRegionFactory.createFromAsset(texture1, this,
                                "gameover.png", 0, 0));

        ParticlyActivity.sTextures.put("b1",
                TextureRegionFactory.createFromAsset(texture1, this, "b1.png",
                                250, 0));
        ParticlyActivity.sTextures.put("b2",
                TextureRegionFactory.createFromAsset(texture1, this, "b2.png",
                                310, 0));
        ParticlyActivity.sTextures.put("b11",
                TextureRegionFactory.createFromAsset(texture1, this,
                                "b11.png", 370, 0));
        ParticlyActivity.sTextures.put("b22",
                TextureRegionFactory.createFromAsset(texture1, this,
                                "b22.png", 430, 0));

        ParticlyActivity.sTextureHolders.add(texture1);
    }
    /**
     * Sounds come from sfx/ and are created with a new SoundManager rather than the engine's. If
     * one asset throws, the sounds after it are never created, so those fields keep their previous
     * values and the error is only logged.
     */
    private void loadSounds() {
    	SoundManager m=new SoundManager();
    	
        SoundFactory.setAssetBasePath("sfx/");
        try {
                ParticlyActivity.sReadySound = SoundFactory.createSoundFromAsset(m, this, "timer.ogg");
                ParticlyActivity.sGoSound = SoundFactory.createSoundFromAsset(m, this, "start.ogg");
                ParticlyActivity.sDeadSound = SoundFactory.createSoundFromAsset(m, this, "dead.ogg");
                ParticlyActivity.sDeadGSound = SoundFactory.createSoundFromAsset(m, this, "deadg.ogg");
                ParticlyActivity.sCutSound = SoundFactory.createSoundFromAsset(m, this, "cut.ogg");
        }
        catch (IOException e) {
                Log.i("TMX File Error", e.toString());
        }
    }
    
    /*
     * the best score board
     */
    public void InitBestSettigs(){
    	/*
    	 * create best board
    	 */
    	    //best board 
    	   mBestBoard=new Sprite(110,600,mBestBoardRegion);
    	   // Starts at scale 0, so the board stays invisible until showBest(true) scales it up;
    	   // the high z index is for drawing order among the scene's children.
    	   mBestBoard.setScale(0);
    	   mBestBoard.setZIndex(999);
    	   mScene.attachChild(mBestBoard);
    	   //best text
    	   mBestText=new ChangeableText(30,30,mFont,"    "+String.valueOf(mBest),10);
    	   mBestBoard.attachChild(mBestText);
    }
    /*
     * toggle the Best Board
     */
    public void showBest(boolean paramBoolean){
    	// Clearing first stops a running open or close animation from competing with the new one.
    	mBestBoard.clearEntityModifiers();
    	isShowBest=paramBoolean;
    	// Opening scales 0 to 1 in 0.3 s with a sine ease in-out; closing scales 1 to 0 with a
    	// circular ease-out.
    	if(isShowBest)
    	   mBestBoard.registerEntityModifier(new ScaleModifier(0.3f, 0, 1,EaseSineInOut.getInstance()));
    	else
    	   mBestBoard.registerEntityModifier(new ScaleModifier(0.3f, 1, 0,EaseCircularOut.getInstance()));
    }
}
