/*
 * Builds and runs the main cocos2d screen of a scale-teaching app: a horizontally draggable
 * keyboard strip, a logic board, a music stave, a scale-name label, three round buttons and a row
 * of scale-degree tags. The static scene() must run first, because it derives every layout size
 * from the window and the constructor reads them. Settings are read in the constructor and written
 * by onExit as ten pipe-separated fields. A touch that goes down, moves and comes up drags or taps
 * the keyboard, and it always ends with an animated move that puts one note slot on the fixed
 * tonic line. The move's callback, moveOctDone, then schedules two tickers that step through the
 * scale's interval table, one colouring notes and one playing them.
 */
package com.valvitra.scalelogic_lib;

import javax.microedition.khronos.opengles.GL10;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import java.util.Arrays;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4B;

/**
 * One layer owns every node on the screen. Its static fields hold sizes that scene() computes
 * before it constructs the layer, so they are shared by every instance that follows, including the
 * one rebuilt on a theme change.
 */
public class MainLayer extends CCColorLayer {
	
	// ONLY NEEDS TO BE SET ONCE - get from device
	public static CGSize screenSize;
    /**
     * These are set by scene(). For a 1200 by 720 window, unitHoriz is 100 and unitVert is 60.
     */
    public static float unitHoriz = 0f;		// 1/12th of screen
    public static float unitVert = 0f;
    /**
     * This is the width of one note slot, octWidth/12. For a 1200-wide window it is 1000/12, about
     * 83.33, and half of it is the snapping tolerance in noteFinder.
     */
    public static float noteGap = 0f;
    public static float octWidth = 0f;
    public static float octHeight = 0f;
    public static float logicBrdWidth = 0f;
    public static float logicBrdHeight = 0f;
    /**
     * octPosY is where the keyboard strip is placed. octPosYwithShadow sits 100 lower to match the
     * 100-pixel shadow margin used in createOctBkgd.
     */
    public static float octPosY = 0f;
    public static float octPosYwithShadow = 0f;
    public static float degreeNamePosY = 0f;
    /**
     * This is Math.round(width/500), so a 1200-wide window gives round(2.4) = 2. Many offsets in
     * this class are multiples of it.
     */
    private static int lineWidth;				// Device specific number-system size unit
	public static boolean adverts = false;
	public static boolean keyboardEnabled = false;
	public static boolean soundsEnabled = true;
	/**
	 * Indexes every per-theme colour array in colours. Value 1 also switches on the pen-line
	 * background and the stroked button outlines.
	 */
	public static byte theme;
    // END span of setup variables
    

    public static ScalesList scLst = new ScalesList();
    /**
     * noteRefPosX holds the screen x of each of the 60 note slots and is recomputed from the
     * keyboard position by noteRefPos. noteRefPlaying marks the slot already processed as the
     * route note. noteRefPosNames maps each slot to its pitch class, 0 to 11.
     */
    private float[] noteRefPosX;
    private boolean[] noteRefPlaying;
    private int[] noteRefPosNames;
    private Keyboard octaves;
    /**
     * touchRefOldX and oldOctPosX capture the finger x and the keyboard x at touch-down. During a
     * drag, the keyboard x is their stored position plus the finger's travel since then.
     */
    private float touchRefOldX;
    private float touchRefNewX;
    private float oldOctPosX;
    /**
     * This is the fixed screen x of the tonic line. Every animated keyboard move ends with some
     * slot's x equal to it.
     */
    private float tonicNotePosX = 0;
	private LogicBoard logicBrd;
	public static MusicStave stave;
	private CCNode degreeNames;
	
    /**
     * These are schedule intervals in seconds. tickerColourNote always fires every 0.1 s;
     * tickerPlayNote fires every 1.1 s with sound and every 0.1 s when sound is off.
     */
    private float actionSimpleNoteColourTime = 0.1f;			// As fast as possible
    private float actionPlayNoteOutlineTime = 1.1f;				// Length of note

    /**
     * Set in ccTouchesBegan to record what the finger went down on. ccTouchesEnded acts on a
     * button only if the finger comes up on the same button it went down on.
     */
    private boolean touchOnOctaves = false;
    private boolean touchOnShowIntervals = false;
    private boolean touchOnSettingsBtn = false;
    private boolean touchOnRelativeBtn = false;

	private boolean firstInstall = true;		// First ever time ScaleLogic installed - show welcome
	private boolean firstHarmMelo = true;		// First time enabling Melodic and/or Harmonic ms.
	private boolean intervalsEnabled = false;
	/**
	 * Becomes true once a drag passes a quarter of a note gap. After that, ccTouchesEnded treats
	 * the gesture as a drag and not a tap, and the per-gesture reset work in ccTouchesMoved does
	 * not run again.
	 */
	private boolean firstTouchNoteReset = false;
	private boolean degreeEnabled = false;
	private boolean extraSFEnabled = false;
	/**
	 * Holds the extras flag as it was when switchScale last replayed the scale. This lets
	 * switchScale replay the scale when only that flag changed in the settings dialog.
	 */
	private boolean extraSFEnabledPrev = false;
	
	/**
	 * This is the GL-space x where the finger went down inside the note zone, or 0 otherwise. It
	 * is compared with the finger x at touch-up to decide whether the gesture was a tap.
	 */
	private float touchButtonPosX;
    private float touchButtonPosY;
    
    /**
     * audioFile is indexed by sound theme, then by note 0 to 23. Row 1 is loaded when the keyboard
     * extras are on and row 0 otherwise.
     */
    private static final SoundTheme sounds = new SoundTheme();
    /**
     * These hold raw resource ids resolved by preloadSoundEffects. Each call overwrites all 24 of
     * them, so playNote plays from whichever sound theme was loaded last.
     */
    private int rID_oct1_c;
    private int rID_oct1_cs;
    private int rID_oct1_d;
    private int rID_oct1_ds;
    private int rID_oct1_e;
    private int rID_oct1_f;
    private int rID_oct1_fs;
    private int rID_oct1_g;
    private int rID_oct1_gs;
    private int rID_oct1_a;
    private int rID_oct1_as;
    private int rID_oct1_b;
    private int rID_oct2_c;
    private int rID_oct2_cs;
    private int rID_oct2_d;
    private int rID_oct2_ds;
    private int rID_oct2_e;
    private int rID_oct2_f;
    private int rID_oct2_fs;
    private int rID_oct2_g;
    private int rID_oct2_gs;
    private int rID_oct2_a;
    private int rID_oct2_as;
    private int rID_oct2_b;
    
    /**
     * Stays false until tickerPlayNote first fires. Until then, tickerColourNote also presses the
     * keys down, and that first play tick plays nothing.
     */
    private boolean setupComplete = false;
    
    public static final ColourTheme colours = new ColourTheme();

    private int tickerPlayNoteSwitch = 0;
    private int tickerColourNoteSwitch = 1;
    /**
     * This is the slot index of the note sitting on the tonic line. It is persisted, defaults to
     * 24, and readSettings rejects any saved value of 60 or more.
     */
    private int currentRouteNoteNum = 0;
    private int currentTouchNote = 0;
    private float moveOctToX;
    private int oldRouteNoteNum = 0;
    /**
     * Index into the scLst rows. Values 0 and 1 show the relative button, and any value of 4 or
     * more hides the stave and the degree names.
     */
    private byte scale = 0;
    /**
     * Holds the label text currently shown. changeScaleLbl compares against it to skip redundant
     * updates and reads its spelling when the route note has not changed.
     */
    private String scaleLblTxt = "";
    private CCBitmapFontAtlas scaleLblL1;
    private CCBitmapFontAtlas scaleLblL2;
    /**
     * This is 255 normally and 60 while the intervals extras are on. Every label fade targets this
     * value.
     */
    private int lblOpacity = 255;
    private CCNode octBg;
    private CCSprite showExtrasFill;
    private CCSprite settingsBtnFill;
    private CGRect rectSettingsBtn;
    private CGRect rectShowExtras;
    private CCSprite relativeBtnFill;
    private CCSprite relativeBtnOutline;
    private CCSprite relativeBtnLbl;
    private CGRect rectRelativeBtn;
    
    /**
     * Set only by switchToRelativeScale. While it is true, moveOctDone leaves the tickers and
     * degree names to switchScaleDone, which clears it.
     */
    private boolean relativeScaleSwitching = false;

    /**
     * The Thread objects below are only ever invoked through run(), which executes the body on the
     * calling thread. Each one finishes before the next statement.
     */
    Thread createOctBkgdThread = new Thread(new Runnable() {
		@Override
		public void run() {
			createOctBkgd();
		}
    });
    
    Thread preloadAllSoundEffects = new Thread(new Runnable() {
		@Override
		public void run() {
			preloadSoundEffects(1);		// Keyboard i.e. extras
			preloadSoundEffects(0);		// Normal
		}
    });
    
    Thread setNotesPlayingToFalse = new Thread(new Runnable() {
		@Override
		public void run() {
			setNotesToFalse();
		}
	});
    
    /**
     * Construction order matters. Settings set theme and scale before anything is coloured, the
     * keyboard and logic board exist before positions are derived from them, and noteRefPosX is
     * filled before the first snap reads it.
     */
    protected MainLayer(ccColor4B color) {
        super(color);
        setIsTouchEnabled(true);
        setIsKeyEnabled(true);
        
        // Load settings, eg theme/colours, sounds...
        readSettings();
        // The layer was created in red by scene(). This recolours it with the theme background
        // once readSettings has set theme.
        setColor(colours.bkgdTheme[theme]);
               
        octaves = new Keyboard(octHeight, noteGap, lineWidth);
        // Shifts the keyboard so that its centreC offset lands at x = unitHoriz, one twelfth of
        // the way across the screen.
        octaves.setPosition(unitHoriz - octaves.centreC, octPosY);
                
        /* -------------------------------------------------
		 * 	Background - creating background images
		 * ------------------------------------------------- */
        addChild(octaves, 5);
        // Builds octBg synchronously. extrasSwitch later moves octBg, so it must exist before the
        // restore of extras further down.
        createOctBkgdThread.run();
        
        // There are 60 slots, enough for five octaves of twelve. noteRefPosNamesSetup and
        // noteRefPos fill these arrays further down.
        noteRefPosX = new float[60];
    	noteRefPosNames = new int[60];
    	noteRefPlaying = new boolean[60];     
        
        // The logic board's left edge is half a gap left of the keyboard's centreC. Its tonic
        // route x is offset from that edge to give the fixed tonic line.
        float logicBrdPosX = octaves.getPosition().x + octaves.centreC - (noteGap/2);
        logicBrd = new LogicBoard(logicBrdHeight, logicBrdWidth, noteGap, lineWidth,
        		noteGap/2, scale, logicBrdPosX, this, (int)screenSize.width, (int)screenSize.height);
        logicBrd.setPosition(logicBrdPosX, 0);
        addChild(logicBrd, 1);
        tonicNotePosX = LogicBoard.routeTonicNote + logicBrdPosX;
        
        createScaleLabels();
          createActionBtns();
          // The stave's height and unit are cast to int, so fractional layout sizes are truncated
          // here.
          stave = new MusicStave((int)logicBrdHeight, (int)unitHoriz, lineWidth);
          addChild(stave, 0);
        
        /* -------------------------------------------------
         * Add 8 degree names to their own node
         * ------------------------------------------------- */
        degreeNames = CCNode.node();
        createDegreeName("TONIC", 0);
        createDegreeName("SUPERTONIC", 1);
        createDegreeName("MEDIANT", 2);
        createDegreeName("SUBDOMINANT", 3);
        createDegreeName("DOMINANT", 4);
        createDegreeName("SUBMEDIANT", 5);
        createDegreeName("LEAD TONE", 6);
        createDegreeName("TONIC", 7);
        
        degreeNames.setAnchorPoint(0, 0);
        degreeNames.setPosition(0, degreeNamePosY);
        degreeNames.setVisible(false);
        // Placing the tags needs logicBrd's line positions, so this call must come after the logic
        // board is created.
        degreeNamePositions();
        addChild(degreeNames, 5);
        
        // Platform specific, fill in sound index at startup
        preloadAllSoundEffects.run();
        noteRefPosNamesSetup();
        setNotesPlayingToFalse.run();
        noteRefPos();
        
        // Bring keyboard to the notePosX matching the note tonicNotePosX
        setupOctBasicMove(noteRefPosX[currentRouteNoteNum], tonicNotePosX);
        
        // With the saved scale equal to the field, the scale is replayed only if the saved extras
        // flag was true, because extraSFEnabledPrev starts false. The theme also matches, so no
        // reload happens here.
        switchScale(scale, theme);
        
        // extrasSwitch advances a three-state cycle, so a saved state is replayed by clearing the
        // flags and stepping. One call turns intervals on, and a second call with keyboardEnabled
        // cleared turns on keyboard mode.
        if (intervalsEnabled == true) {
        	intervalsEnabled = false;
        	extrasSwitch(false);
        	if (keyboardEnabled == true) {
        		keyboardEnabled = false;
        		extrasSwitch(false);
        	}
        }
        
        // firstInstall becomes false only through the welcome dialog's OK button and is saved by
        // onExit.
        if (firstInstall == true) {
        	welcomeDialogThread();
        }
    }

    /**
     * Computes every static layout size from the window before building the layer. For a 1200 by
     * 720 window: octWidth 1000, octHeight 360, logicBrdHeight and octPosY 330, octPosYwithShadow
     * 230, noteGap about 83.33, degreeNamePosY 390.
     */
    public static CCScene scene(boolean ads) {
        CCScene scene = CCScene.node();
        adverts = ads;
        
        screenSize = CCDirector.sharedDirector().winSize();
        unitVert = screenSize.height/12;	// 1/12th of screen
        unitHoriz = screenSize.width/12;
        octWidth = unitHoriz*10;
        octHeight = unitVert*6;
        logicBrdWidth = unitHoriz*10;
        logicBrdHeight = (unitVert*5) + unitVert/2;
        octPosY = (unitVert*5) + unitVert/2;
        octPosYwithShadow = octPosY - 100;
        noteGap = octWidth/12;
        lineWidth = Math.round(screenSize.width/500);
        degreeNamePosY = (unitVert*6) + unitVert/2;
        

        CCColorLayer layer = new MainLayer(ColourPalette.RED.getColor4B());
        scene.addChild(layer);

        return scene;
    }
    
    /**
     * Groups the keyboard's shadows, fill band and optional pen lines under octBg so they can be
     * slid as one. The 100-pixel shadow margin puts the band's bottom at octPosYwithShadow + 100,
     * which is octPosY.
     */
    private void createOctBkgd() {
    	int shadow = 100;
    	
        // Semi-transparent keyboard shadows above and below octaves
        Bitmap bmpShadow = BmpRectangle.Shadow(shadow, shadow, shadow);
        // The sprite is made from a copy of the bitmap so the source can be recycled straight
        // away.
        CCSprite octShadowSouth = CCSprite.sprite((Bitmap.createBitmap(bmpShadow)), "octShadowSouth");
        bmpShadow.recycle();
        octShadowSouth.setAnchorPoint(0, 0);
        octShadowSouth.setScaleX(screenSize.width);
        octShadowSouth.setPosition(0, 0);

        // The north shadow reuses the south texture, flipped vertically, and sits at octHeight so
        // it borders the top of the band.
        CCSprite octShadowNorth = CCSprite.sprite(octShadowSouth.getTexture(), octShadowSouth.getTextureRect());
        octShadowNorth.setFlipY(true);
        octShadowNorth.setAnchorPoint(0, 0);
        octShadowNorth.setScaleX(screenSize.width);
        octShadowNorth.setPosition(0, octHeight);
        
        Bitmap bmpPixel = BmpRectangle.Pixel();
        // A single-pixel bitmap is scaled to screen width by octHeight to make a solid band tinted
        // with the theme's board colour.
        CCSprite octBgColor = CCSprite.sprite((Bitmap.createBitmap(bmpPixel)), "octBgColor");
        bmpPixel.recycle();
        octBgColor.setScaleX(screenSize.width);
        octBgColor.setScaleY(octHeight);
        octBgColor.setAnchorPoint(0, 0);
        octBgColor.setPosition(0, shadow);
        octBgColor.setColor(colours.board[theme]);

        // Put above items as children to octBg so can move as one
        octBg = CCNode.node();
        octBg.setAnchorPoint(0, 1);
        octBg.setPosition(0, octPosYwithShadow);
        octBg.addChild(octShadowSouth);
        octBg.addChild(octShadowNorth);
        octBg.addChild(octBgColor);
        
        // Backgrounds for penColour-theme
        if (theme == 1) {
        	octShadowSouth.setVisible(false);
        	octShadowNorth.setVisible(false);
        	Bitmap bmpHLine = BmpLine.Horiz(lineWidth, (int)screenSize.width);
        	CCSprite penSouth = CCSprite.sprite((Bitmap.createBitmap(bmpHLine)), "penLine");
        	CCSprite penNorth = CCSprite.sprite(penSouth.getTexture());
        	penSouth.setAnchorPoint(0, 0);
        	penSouth.setPosition(0, shadow - lineWidth);
        	penSouth.setColor(colours.lineOff[theme]);
        	penNorth.setAnchorPoint(0, 0);
        	penNorth.setPosition(0, shadow + octHeight);
        	penNorth.setColor(colours.lineOff[theme]);
        	octBg.addChild(penSouth);
        	octBg.addChild(penNorth);
        }

		// after background images created
        addChild(octBg, 4);
    }
    
    @Override
    public void onExit() {
    	super.onExit();
    	ReadWrite readWrite = new ReadWrite();
    	String values = String.valueOf(currentRouteNoteNum) + "|" +
    		String.valueOf(scale) + "|" +
    		String.valueOf(degreeEnabled) + "|" +
    		String.valueOf(intervalsEnabled) + "|" +
    		String.valueOf(firstInstall) + "|" +
    		String.valueOf(firstHarmMelo) + "|" +
    		String.valueOf(extraSFEnabled) + "|" +
    		String.valueOf(keyboardEnabled) + "|" +
    		String.valueOf(theme) + "|" +
    		String.valueOf(soundsEnabled);
		readWrite.writeSettings(values, "settings");
    }
    
    /**
     * Resets every field to its default first, so any early failure leaves a consistent state.
     */
    private void readSettings() {
    	// Initiate defaults
		currentRouteNoteNum = 24;
	    scale = 0;
	    degreeEnabled = false;
	    intervalsEnabled = false;
	    firstInstall = true;
	    firstHarmMelo = true;
	    extraSFEnabled = false;
	    keyboardEnabled = false;
	    theme = 0;
	    soundsEnabled = true;
	    
		ReadWrite readWrite = new ReadWrite();
    	String extracted = readWrite.readSettings("settings");
    	// split takes a regular expression, so the pipe must be escaped. Otherwise it would split
    	// between every character.
    	String[] words=extracted.split("\\|");  // Since Split uses RegEx you have to escape the pipe as its a special character

    	try {
    		// Field 0 must be non-empty and a note index below 60 before any field is read. A non-numeric
    		// value or a file with fewer than ten fields throws and lands in the catch, which
    		// restores the defaults but does not rewrite the file.
    		if (words[0].equals("") != true && Integer.parseInt(words[0]) < 60) {
        		currentRouteNoteNum = Integer.parseInt(words[0]);
        	    scale = Byte.valueOf(words[1]);
        	    degreeEnabled = Boolean.parseBoolean(words[2]);
        	    intervalsEnabled = Boolean.parseBoolean(words[3]);
        	    firstInstall = Boolean.parseBoolean(words[4]);
        	    firstHarmMelo = Boolean.parseBoolean(words[5]);
        	    extraSFEnabled = Boolean.parseBoolean(words[6]);
        	    keyboardEnabled = Boolean.parseBoolean(words[7]);
        	    theme = Byte.valueOf(words[8]);
        	    soundsEnabled = Boolean.parseBoolean(words[9]);
        	} else {
        		// in keeping with default settings above
        		String settings = String.valueOf(currentRouteNoteNum) + "|" +
        			String.valueOf(scale) + "|" +
        			String.valueOf(degreeEnabled) + "|" +
        			String.valueOf(intervalsEnabled) + "|" +
        			String.valueOf(firstInstall) + "|" +
        			String.valueOf(firstHarmMelo) + "|" +
        			String.valueOf(extraSFEnabled) + "|" +
        			String.valueOf(keyboardEnabled) + "|" +
        			String.valueOf(theme) + "|" +
        			String.valueOf(soundsEnabled);
				readWrite.writeSettings(settings, "settings");
        	}
    	} catch(Exception e) {
    		// If user tampers with settings file revert back to original
    		// Other unexpected errors like additional or less entries will also revert back
    		currentRouteNoteNum = 24;
    	    scale = 0;
    	    degreeEnabled = false;
    	    intervalsEnabled = false;
    	    firstInstall = true;
    	    firstHarmMelo = true;
    	    extraSFEnabled = false;
    	    keyboardEnabled = false;
    	    theme = 0;
    	    soundsEnabled = true;
    	}
    }
    
    private void createScaleLabels() {
    	// Reference text to measure the padding below the bold font's glyphs
    	CCBitmapFontAtlas refText = CCBitmapFontAtlas.bitmapFontAtlas("O", "fontBold.fnt");
    	refText.setPosition(0 - screenSize.width, 0);
    	int fontBoldBasePad = (int)refText.getContentSize().height - (int)refText.getChildren().get(0).getContentSize().height;
    	
    	// Scale label text, L1
        scaleLblL1 = CCBitmapFontAtlas.bitmapFontAtlas("C " + scLst.scaleTITLE[scale], "fontBold.fnt");
        scaleLblL1.setScale(octaves.fontSize * 1.5f);
        scaleLblL1.setColor(colours.scaleTxt[theme]);
        scaleLblL1.setAnchorPoint(0.5f, 0.5f); 	// Position on centre of text
        scaleLblL1.setPosition(screenSize.width/2, logicBrdHeight/2);
        // The DST_COLOR source factor multiplies the label colour by what is already drawn beneath
        // it, so the text tints the board instead of covering it.
        ccBlendFunc scaleLblL1Blend = new ccBlendFunc();
        scaleLblL1Blend.src = GL10.GL_DST_COLOR;
        scaleLblL1Blend.dst = GL10.GL_ONE_MINUS_SRC_ALPHA;
        scaleLblL1.setBlendFunc(scaleLblL1Blend);
        // Starts fully transparent. changeScaleLbl fades it to lblOpacity once a key is known.
        scaleLblL1.setOpacity(0);
        addChild(scaleLblL1, 9);
        
        // Split into two labels use: - as breaking string down into two pieces based on minus sign
        scaleLblL2 = CCBitmapFontAtlas.bitmapFontAtlas("TEXT", "fontLight.fnt");
        scaleLblL2.setScale(octaves.fontSize);
        scaleLblL2.setColor(colours.scaleTxt[theme]);
        scaleLblL2.setAnchorPoint(1.0f, 1.0f);
        scaleLblL2.setPosition(scaleLblL1.getPosition().x + scaleLblL1.getBoundingBox().size.width/2,
        		scaleLblL1.getPosition().y - scaleLblL1.getBoundingBox().size.height/2 + fontBoldBasePad - (lineWidth*2));
        ccBlendFunc scaleLblL2Blend = new ccBlendFunc();
        scaleLblL2Blend.src = GL10.GL_DST_COLOR;
        scaleLblL2Blend.dst = GL10.GL_ONE_MINUS_SRC_ALPHA;
        scaleLblL2.setBlendFunc(scaleLblL2Blend);
        scaleLblL2.setVisible(false);
        addChild(scaleLblL2, 9);
    }
        
    private void createActionBtns() {
    	// For a noteGap of about 83.33: radius 33.33 + 1 = 34.33, diameter 68, and a 78-pixel
    	// bitmap that leaves a 5-pixel margin for the wider outline.
    	float circleRad = noteGap/2.5f + 1;
    	int circleSize = (int) (circleRad*2);
    	
    	Paint paint = new Paint();
    	paint.setAntiAlias(true);
    	paint.setColor(Color.WHITE);
    	paint.setStyle(Paint.Style.FILL);
    	paint.setStrokeJoin(Paint.Join.ROUND);
    	
    	Bitmap bmpBtn = Bitmap.createBitmap(circleSize+10, circleSize+10, Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(bmpBtn);
    	canvas.drawCircle(circleRad+5, circleRad+5, circleRad, paint);
    	// The three fill sprites share one texture and differ only in position.
    	showExtrasFill = CCSprite.sprite((Bitmap.createBitmap(bmpBtn)), "showExtrasFill");
    	settingsBtnFill = CCSprite.sprite(showExtrasFill.getTexture(), showExtrasFill.getTextureRect());
    	relativeBtnFill = CCSprite.sprite(showExtrasFill.getTexture(), showExtrasFill.getTextureRect());
    	
    	// The outline is drawn onto the same bitmap, over the fill disc, with a radius one line
    	// width larger. The pen theme strokes it without anti-aliasing; other themes paint a solid
    	// disc.
    	if (theme == 1) {
    		paint.setAntiAlias(false);
    		paint.setStyle(Paint.Style.STROKE);
    		paint.setStrokeWidth(lineWidth);
    		paint.setPathEffect(new DiscretePathEffect(8, 0));
			
    	} else {
    		paint.setAntiAlias(true);
        	paint.setStyle(Paint.Style.FILL);
    	}
    	canvas.drawCircle(circleRad+5, circleRad+5, lineWidth + circleRad, paint);
       	
       	// The texture key includes the theme number, so each theme's outline gets its own key.
       	CCSprite showExtrasOutline = CCSprite.sprite((Bitmap.createBitmap(bmpBtn)), "settingsBtnOutline" + theme);
    	CCSprite settingsBtnOutline = CCSprite.sprite(showExtrasOutline.getTexture(), showExtrasOutline.getTextureRect());
    	relativeBtnOutline = CCSprite.sprite(showExtrasOutline.getTexture(), showExtrasOutline.getTextureRect());
    	bmpBtn.recycle();
    	
    	// Fills take the background colour and sit at z 10, while outlines take the button colour
    	// at z 0. Only the outer ring of each outline shows around its fill.
    	showExtrasFill.setColor(colours.bkgdTheme[theme]);
    	showExtrasOutline.setColor(colours.btns[theme]);
    	settingsBtnFill.setColor(colours.bkgdTheme[theme]);
    	settingsBtnOutline.setColor(colours.btns[theme]);
       	relativeBtnFill.setColor(colours.bkgdTheme[theme]);
    	relativeBtnOutline.setColor(colours.btns[theme]);
    	
    	showExtrasFill.setAnchorPoint(0.5f, 0.5f);
    	showExtrasOutline.setAnchorPoint(0.5f, 0.5f);
    	settingsBtnFill.setAnchorPoint(0.5f, 0.5f);
    	settingsBtnOutline.setAnchorPoint(0.5f, 0.5f);
    	relativeBtnFill.setAnchorPoint(0.5f, 0.5f);
    	relativeBtnOutline.setAnchorPoint(0.5f, 0.5f);
    	// Button centres are half a unit in from the right edge. With logicBrdHeight 330,
    	// show-extras sits at y 264, settings at 55 and relative at 159.5, halfway between the
    	// other two.
    	showExtrasFill.setPosition(screenSize.width - unitHoriz/2, (logicBrdHeight/5)*4);
    	settingsBtnFill.setPosition(screenSize.width - unitHoriz/2, logicBrdHeight/6);
    	relativeBtnFill.setPosition(screenSize.width-unitHoriz/2,
    			settingsBtnFill.getPosition().y + (showExtrasFill.getPosition().y-settingsBtnFill.getPosition().y)/2);
    	addChild(showExtrasFill, 10);
    	addChild(settingsBtnFill, 10);
    	addChild(relativeBtnFill, 10);
    	
    	showExtrasOutline.setPosition(showExtrasFill.getPosition().x, showExtrasFill.getPosition().y);
    	settingsBtnOutline.setPosition(settingsBtnFill.getPosition().x, settingsBtnFill.getPosition().y);
    	relativeBtnOutline.setPosition(relativeBtnFill.getPosition().x, relativeBtnFill.getPosition().y);
    	addChild(showExtrasOutline, 0);
    	addChild(settingsBtnOutline, 0);
    	addChild(relativeBtnOutline, 0);
    	
    	// order important - rects store original positions
    	CCBitmapFontAtlas showExtrasLbl = CCBitmapFontAtlas.bitmapFontAtlas("8", "fontBold.fnt");
        // Scales the "8" glyph so that its height minus six line widths matches the fill's height,
        // then nudges it down three line widths to centre it visually.
        showExtrasLbl.setScale((showExtrasFill.getBoundingBox().size.height)/(showExtrasLbl.getBoundingBox().size.height - (lineWidth*6)));
        showExtrasLbl.setAnchorPoint(0.5f, 0.5f);
        showExtrasLbl.setPosition((showExtrasFill.getPosition().x)-(lineWidth/2), (showExtrasFill.getPosition().y) - (lineWidth*3));
        showExtrasLbl.setColor(colours.btns[theme]);
        addChild(showExtrasLbl, 10);
        
        // The SVG is rendered into a bitmap at the drawable's intrinsic size. The bitmap becomes a
        // sprite scaled to the fill height less eleven line widths, leaving a margin inside the
        // circle.
        Context context = CCDirector.sharedDirector().getActivity();
        SVG svg = SVGParser.getSVGFromResource(context.getResources(), R.raw.settings);
        Drawable drawable = svg.createPictureDrawable();
        Bitmap bmpIcon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);  
    	Canvas canvas1 = new Canvas(bmpIcon);
    	canvas1.drawPicture(svg.getPicture(), new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));  
    	CCSprite settingsBtnLbl = CCSprite.sprite((Bitmap.createBitmap(bmpIcon)), "extrasIcon");
        bmpIcon.recycle();
        settingsBtnLbl.setScale((settingsBtnFill.getBoundingBox().size.height - (lineWidth*11))/settingsBtnLbl.getBoundingBox().size.height);
        settingsBtnLbl.setAnchorPoint(0.5f, 0.5f);
        settingsBtnLbl.setPosition(settingsBtnFill.getPosition().x, settingsBtnFill.getPosition().y);
        settingsBtnLbl.setColor(colours.btns[theme]);
        addChild(settingsBtnLbl, 10);
        
        svg = SVGParser.getSVGFromResource(context.getResources(), R.raw.relative);
        drawable = svg.createPictureDrawable();
        bmpIcon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);  
    	Canvas canvas2 = new Canvas(bmpIcon);
    	canvas2.drawPicture(svg.getPicture(), new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));  
    	relativeBtnLbl = CCSprite.sprite((Bitmap.createBitmap(bmpIcon)), "relativeIcon");
        bmpIcon.recycle();
        relativeBtnLbl.setScale((relativeBtnFill.getBoundingBox().size.height - (lineWidth*11))/relativeBtnLbl.getBoundingBox().size.height);
        relativeBtnLbl.setAnchorPoint(0.5f, 0.5f);
        relativeBtnLbl.setPosition(relativeBtnFill.getPosition().x, relativeBtnFill.getPosition().y);
        relativeBtnLbl.setColor(colours.btns[theme]);
        addChild(relativeBtnLbl, 10);
        
        // Hit rectangles are taken from the fills' current centres and bounding boxes. They are
        // computed once, so moving a button sprite later does not move its touch area.
        rectSettingsBtn = CGRect.make(
        		settingsBtnFill.getPosition().x - (settingsBtnFill.getBoundingBox().size.width/2),
        		settingsBtnFill.getPosition().y - (settingsBtnFill.getBoundingBox().size.height/2),
        		settingsBtnFill.getBoundingBox().size.width, settingsBtnFill.getBoundingBox().size.height);
        rectShowExtras = CGRect.make(
        		showExtrasFill.getPosition().x - (showExtrasFill.getBoundingBox().size.width/2),
        		showExtrasFill.getPosition().y - (showExtrasFill.getBoundingBox().size.height/2),
        		showExtrasFill.getBoundingBox().size.width, showExtrasFill.getBoundingBox().size.height);
        rectRelativeBtn = CGRect.make(
        		relativeBtnFill.getPosition().x - (relativeBtnFill.getBoundingBox().size.width/2),
        		relativeBtnFill.getPosition().y - (relativeBtnFill.getBoundingBox().size.height/2),
        		relativeBtnFill.getBoundingBox().size.width, relativeBtnFill.getBoundingBox().size.height);
    	
    }

    /**
     * Labels the slots cyclically with pitch classes 0 to 11. Slot 24 gets 0 and slot 27 gets 3.
     */
    private void noteRefPosNamesSetup() {
    	int noteNum = 0;
    	for (int x=0; x < noteRefPosNames.length; x++) {
    		noteRefPosNames[x] = noteNum;
    		if (noteNum == 11) {
    			noteNum = 0;
    		} else {
    			noteNum += 1;
    		}
    	}
    }
    
    /**
     * Resolves the 24 file names in sounds.audioFile[soundTheme] to raw resource ids, overwrites
     * the id fields and preloads each one in the shared sound engine.
     */
    private void preloadSoundEffects(int soundTheme) {
    	Context context = CCDirector.sharedDirector().getActivity();
    	
    	// OCTAVE 1
        rID_oct1_c = context.getResources().getIdentifier(sounds.audioFile[soundTheme][0], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct1_c);

        rID_oct1_cs = context.getResources().getIdentifier(sounds.audioFile[soundTheme][1], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct1_cs);

        rID_oct1_d = context.getResources().getIdentifier(sounds.audioFile[soundTheme][2], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct1_d);

        rID_oct1_ds = context.getResources().getIdentifier(sounds.audioFile[soundTheme][3], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct1_ds);

        rID_oct1_e = context.getResources().getIdentifier(sounds.audioFile[soundTheme][4], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct1_e);

        rID_oct1_f = context.getResources().getIdentifier(sounds.audioFile[soundTheme][5], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct1_f);

        rID_oct1_fs = context.getResources().getIdentifier(sounds.audioFile[soundTheme][6], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct1_fs);

        rID_oct1_g = context.getResources().getIdentifier(sounds.audioFile[soundTheme][7], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct1_g);

        rID_oct1_gs = context.getResources().getIdentifier(sounds.audioFile[soundTheme][8], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct1_gs);

        rID_oct1_a = context.getResources().getIdentifier(sounds.audioFile[soundTheme][9], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct1_a);

        rID_oct1_as = context.getResources().getIdentifier(sounds.audioFile[soundTheme][10], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct1_as);

        rID_oct1_b = context.getResources().getIdentifier(sounds.audioFile[soundTheme][11], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct1_b);
        
        // OCTAVE 2
        rID_oct2_c = context.getResources().getIdentifier(sounds.audioFile[soundTheme][12], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct2_c);

        rID_oct2_cs = context.getResources().getIdentifier(sounds.audioFile[soundTheme][13], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct2_cs);

        rID_oct2_d = context.getResources().getIdentifier(sounds.audioFile[soundTheme][14], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct2_d);

        rID_oct2_ds = context.getResources().getIdentifier(sounds.audioFile[soundTheme][15], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct2_ds);

        rID_oct2_e = context.getResources().getIdentifier(sounds.audioFile[soundTheme][16], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct2_e);

        rID_oct2_f = context.getResources().getIdentifier(sounds.audioFile[soundTheme][17], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct2_f);

        rID_oct2_fs = context.getResources().getIdentifier(sounds.audioFile[soundTheme][18], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct2_fs);

        rID_oct2_g = context.getResources().getIdentifier(sounds.audioFile[soundTheme][19], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct2_g);

        rID_oct2_gs = context.getResources().getIdentifier(sounds.audioFile[soundTheme][20], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct2_gs);

        rID_oct2_a = context.getResources().getIdentifier(sounds.audioFile[soundTheme][21], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct2_a);

        rID_oct2_as = context.getResources().getIdentifier(sounds.audioFile[soundTheme][22], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct2_as);

        rID_oct2_b = context.getResources().getIdentifier(sounds.audioFile[soundTheme][23], "raw", context.getPackageName());
        SoundEngine.sharedEngine().preloadEffect(context, rID_oct2_b);
    }
    
    
// ------------------- TOUCH FUNCTIONS ---------------- //
    
    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
    	firstTouchNoteReset = false;
    	touchOnShowIntervals = false;
    	touchOnSettingsBtn = false;
    	touchOnRelativeBtn = false;
    	
    	// Converts to GL coordinates, which have a bottom-left origin, so y can be compared with
    	// node positions. The x axis is the same in both systems.
    	CGPoint convertedXY = CCDirector.sharedDirector().convertToGL( CGPoint.ccp( event.getX(), event.getY() ) );
    	touchButtonPosX = 0;
		touchButtonPosY = convertedXY.y;
		
		//touch down
		if (touchButtonPosY > octaves.getPosition().y) {
			octaves.stopAllActions();
			stopTickerPlayNote();
			stopTickerColourNote();
			touchOnOctaves = true;
		} else {
			touchOnOctaves = false;
			if (CGRect.containsPoint(rectShowExtras, convertedXY)) {
				touchOnShowIntervals = true;
			} else if (CGRect.containsPoint(rectSettingsBtn, convertedXY)) {
				touchOnSettingsBtn = true;
			} else if (CGRect.containsPoint(rectRelativeBtn, convertedXY) && relativeBtnFill.getVisible()) {
				touchOnRelativeBtn = true;
			}
		}
		
		// setTouchFill is the first to react in this chain of reactions required to play a note
		if (withinButtonZone(convertedXY.y)) {
			touchButtonPosX = convertedXY.x;
			
		    // Find the note at this position and colour it
			int i = noteFinder(touchButtonPosX);
			if (i != 999) {
				octaves.setTouchFill(i, scale, noteRefPosNames[currentRouteNoteNum]);
			}
		}
		  		
		// The raw event x is stored alongside the keyboard x. Later move events add the finger's
		// travel to oldOctPosX.
		touchRefOldX = event.getX();
		oldOctPosX = octaves.getPosition().x;

		return true;
	}

	/**
	 * True when y lies within the note circles' band (octPosY plus the notesY0 and notesY1
	 * offsets). In keyboard mode, any point counts once the touch started on the keyboard.
	 */
	public boolean withinButtonZone(float yPos) {
		return (yPos > octPosY + octaves.notesY0 && yPos < octPosY + octaves.notesY1) || (keyboardEnabled==true && touchOnOctaves==true);
	}
	
    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
    	
    	if (touchOnOctaves == true) {
    	
	    	touchRefNewX = event.getX();
			// The keyboard follows the finger: it sits at its touch-down x plus the finger's
			// travel since touch-down.
			octaves.setPosition(oldOctPosX+(touchRefNewX - touchRefOldX), octaves.getPosition().y);
			
			if (firstTouchNoteReset == false) {
				// Crossing a quarter gap, about 20.8 pixels for a gap of 83.33, marks the gesture
				// as a drag. This block runs only on the move event that first crosses it.
				if (touchRefNewX > touchRefOldX + (noteGap/4) || touchRefNewX < touchRefOldX - (noteGap/4)) {
					firstTouchNoteReset = true;
					
					// Clears all fills, tickers and flags so the keyboard scrolls without a stale
					// scale showing.
					setNotesPlayingToFalse.run();
					
		  			if (degreeEnabled == true) {
		  				degreeNames.setVisible(false);
		  			}
	
		  			// Keeps far left and far right notes visible while keyboard scrolling
					if (octaves.getPosition().x + octaves.midwayPoint < 0 - (noteGap/2)) {
						oldOctPosX = octaves.getPosition().x + octaves.oneOct;
						touchRefOldX = touchRefNewX;
					} else if (octaves.getPosition().x + octaves.midwayPoint > screenSize.width + (noteGap/2)) {
						oldOctPosX = octaves.getPosition().x - octaves.oneOct;
						touchRefOldX = touchRefNewX;
					}
				}
			}
		
			// Recomputes the slot positions after the move and immediately marks whichever slot
			// now lies on the tonic line, so the label and stave update live during the drag.
			noteRefPos();
			
			// Finds note closest to tonic line
			int i = noteFinder(tonicNotePosX);  
			if (i != 999) {
				actionFoundNote(i);
			}
    	}
    	
		return true;
	}

    // Updates the x position of every note from the keyboard's position
    private void noteRefPos() {
		for (int i = 0; i < noteRefPosX.length; i++) {
			// Slot i sits i gaps to the right of the keyboard's x. With the keyboard at -200 and a
			// gap of 83.33, slot 3 is at 50.
			noteRefPosX[i] = octaves.getPosition().x + (noteGap*i);
		}
	}
    
	
    /**
     * Scans the slots in order and returns the first one whose x lies strictly within half a gap
     * of notePosX, or 999 if none does. For example, slot x 90 against target 100 matches because
     * 10 < 41.67.
     */
    private int noteFinder(float notePosX) {
		int noteNum = 0;
		for (Float noteX : noteRefPosX) {
			if (noteX > (notePosX - (noteGap/2)) && noteX < (notePosX + (noteGap/2))) {
				return noteNum;
			}
			noteNum += 1;
		}
		return 999;
	}
	
	/**
	 * Does nothing if the slot is already marked. Otherwise it unmarks and unfills the previous
	 * route slot, then records the new one. oldRouteNoteNum must be set first, because
	 * changeScaleLbl picks the spelling from the direction of travel.
	 */
	private void actionFoundNote(int routeNoteNum) {
		if (noteRefPlaying[routeNoteNum] == false) {
			oldRouteNoteNum = currentRouteNoteNum;
			setNoteOldRouteOff(oldRouteNoteNum);
			
			noteRefPlaying[routeNoteNum] = true;
			currentRouteNoteNum = routeNoteNum;
			
			// Trigger functions based on note change
			changeScaleLbl(noteRefPosNames[routeNoteNum]);
        	setRouteFill(routeNoteNum);
        	stave.showKeySig(noteRefPosNames[routeNoteNum], scale, currentRouteNoteNum, oldRouteNoteNum, scaleLblTxt);
		}
	}
	
	private void setNoteOldRouteOff(int note) {
		octaves.setNoteOff(note);
		noteRefPlaying[note] = false;
	}
	
    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
    	CGPoint convertedXY = CCDirector.sharedDirector().convertToGL( CGPoint.ccp( event.getX(), event.getY() ) );
    	
    	if (touchOnOctaves == true) {
			
		    // A tap means the finger is still in the note zone, within the note circle's radius of
		    // its touch-down x, and the gesture never passed the drag threshold. Any other release
		    // just snaps the nearest slot.
		    if (withinButtonZone(convertedXY.y) && event.getX() > touchButtonPosX - octaves.circleRad
				 && event.getX() < touchButtonPosX + octaves.circleRad && firstTouchNoteReset == false) {
		    	
		    	currentTouchNote = noteFinder(touchButtonPosX);
				if (currentTouchNote != 999) {
					
					// True unless the touched note is the current route note (or its octave)
					if (currentTouchNote - 12 != currentRouteNoteNum && currentTouchNote != currentRouteNoteNum) {
						setNotesToFalse();
						// Clears everything, then animates the tapped slot onto the tonic line.
						setupOctTouchMove(noteRefPosX[currentTouchNote], touchButtonPosX);
					} else {
						currentTouchNote = noteFinder(tonicNotePosX);
						if (currentTouchNote != 999) {
							setupOctBasicMove(noteRefPosX[currentTouchNote], tonicNotePosX);
						}
					}
			    } 
			} else {
				currentTouchNote = noteFinder(tonicNotePosX);
				if (currentTouchNote != 999) {
					setupOctBasicMove(noteRefPosX[currentTouchNote], tonicNotePosX);
				}
			}
			touchOnOctaves = false;
		} else if (CGRect.containsPoint(rectShowExtras, convertedXY) && touchOnShowIntervals == true) {
			showExtrasFill.runAction(CCFadeIn.action(0.5f));
			extrasSwitch(true);
	  	} else if (CGRect.containsPoint(rectSettingsBtn, convertedXY) && touchOnSettingsBtn == true) {
	  		settingsBtnFill.runAction(CCFadeIn.action(0.5f));
	  		settingsDialogThread();	
	  	} else if (CGRect.containsPoint(rectRelativeBtn, convertedXY) && touchOnRelativeBtn == true) {
	  		relativeBtnFill.runAction(CCFadeIn.action(0.5f));
	  		switchToRelativeScale();	
	  	}
		return true;
	}
	
    
//  The Fill is in two stages: touch-down setTouchFill and touch-up setRouteFill
    
    private void setupOctTouchMove(float noteRefPosX, float notePosX) {
		octaves.setTouchFill(currentTouchNote, scale, noteRefPosNames[currentTouchNote]);
	
		// Outside interval mode the label fades out during the move. changeScaleLbl fades it back
		// in once the new key is found.
		if (intervalsEnabled == false) {
	    	scaleLblL1.runAction(CCFadeOut.action(0.5f));
	    	if (scaleLblL2.getVisible() == true) {
	    		scaleLblL2.runAction(CCFadeOut.action(0.5f));
	    	} else {
	    		scaleLblL2.setVisible(false);
	    	}
    	}
    	
    	// Hide degree names
	    if (degreeEnabled == true) {
	    	degreeNames.setVisible(false);
	    }
	    
		moveOctToX = tonicNotePosX - noteRefPosX;
		CGPoint newOctPos = CGPoint.ccp(moveOctToX, 0);
        CCMoveBy moveOct = CCMoveBy.action(0.5f, newOctPos);
    	// The callback is looked up by its name string, so moveOctDone must stay public, keep that
    	// exact name and take a single Object argument.
    	CCCallFuncN moveDone = CCCallFuncN.action(this,"moveOctDone");
    	CCSequence actions = CCSequence.actions(moveOct, moveDone);
		octaves.runAction(actions);
	}

    /**
     * Resets both ticker indices, every keyboard fill and logic line, and every slot flag. A snap
     * after this is processed as a new note.
     */
    private void setNotesToFalse() {		
		// Stop any currently ticking notes
		stopTickerPlayNote();
		stopTickerColourNote();
		
		// Reset note colours on keyboard and logicboard and notePlaying bool array
		octaves.setAllNotesOff();
		logicBrd.setAllLinesOff(this);
		Arrays.fill(noteRefPlaying, false);
	}
    
	/**
	 * Each tick plays one scale step. The pitch is the route pitch class plus the interval offset,
	 * so pitch class 9 plus offset 7 gives 16, the second-octave E, and that note and logic line
	 * also shine. A 99 entry or index 8 stops the ticker.
	 */
	public void tickerPlayNote(float dt) {
		// The first tick after construction only records that setup is done, so the startup snap
		// colours the scale without playing it.
		if (setupComplete == false) {
			setupComplete = true;
			stopTickerPlayNote();
			
		} else if (scLst.scaleNOTES[scale][tickerPlayNoteSwitch] == 99) {
			stopTickerPlayNote();

		} else {
	    	switch (tickerPlayNoteSwitch) {
	        	case 0:	// outline tonic keyboard note and logic line
	        		playNote(noteRefPosNames[currentRouteNoteNum] + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		octaves.runNoteShine(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		logicBrd.runLineShine(tickerPlayNoteSwitch);
	        		break;
	        	case 1:
	        		playNote(noteRefPosNames[currentRouteNoteNum] + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		octaves.runNoteShine(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		logicBrd.runLineShine(tickerPlayNoteSwitch);
	        		break;
	        	case 2:
	        		playNote(noteRefPosNames[currentRouteNoteNum] + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		octaves.runNoteShine(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		logicBrd.runLineShine(tickerPlayNoteSwitch);
	        		break;
	        	case 3:
	        		playNote(noteRefPosNames[currentRouteNoteNum] + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		octaves.runNoteShine(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		logicBrd.runLineShine(tickerPlayNoteSwitch);
	        		break;
	        	case 4:
	        		playNote(noteRefPosNames[currentRouteNoteNum] + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		octaves.runNoteShine(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		logicBrd.runLineShine(tickerPlayNoteSwitch);
	        		break;
	        	case 5:
	        		playNote(noteRefPosNames[currentRouteNoteNum] + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		octaves.runNoteShine(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		logicBrd.runLineShine(tickerPlayNoteSwitch);
	        		break;
	        	case 6:
	        		playNote(noteRefPosNames[currentRouteNoteNum] + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		octaves.runNoteShine(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		logicBrd.runLineShine(tickerPlayNoteSwitch);
	                break;
	        	case 7:
	        		playNote(noteRefPosNames[currentRouteNoteNum] + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		octaves.runNoteShine(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerPlayNoteSwitch]);
	        		logicBrd.runLineShine(tickerPlayNoteSwitch);
	        		break;
	        	case 8:
	        		stopTickerPlayNote();
	        		break;
	    	}
	        // The index advances after each step, and stopTickerPlayNote resets it to 0, so each
	        // new schedule starts again at the tonic.
	        tickerPlayNoteSwitch++;
		}
	}
	
	/**
	 * Each tick fills scale step 1 to 7 on the keyboard and logic board. A 99 entry or index 8
	 * stops it. Until the first play tick, it also presses the keys down, and step 1 presses the
	 * tonic too because no earlier tick covers index 0.
	 */
	public void tickerColourNote(float dt) {
		if (scLst.scaleNOTES[scale][tickerColourNoteSwitch] == 99) {
			stopTickerColourNote();
			
		} else {
			switch (tickerColourNoteSwitch) {
	        	case 1:
	        		setNoteFill(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]); //tickerSwitch here 1 to 7
	        		logicBrd.setLineOn(tickerColourNoteSwitch, this);
	        		if (setupComplete == false) {
		        		octaves.setkeyDown(currentRouteNoteNum + scLst.scaleNOTES[scale][0]);
		        		octaves.setkeyDown(currentRouteNoteNum + scLst.scaleNOTES[scale][1]);
	        		}
	        		break;
	        	case 2:
	        		setNoteFill(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]);
	        		logicBrd.setLineOn(tickerColourNoteSwitch, this);
	        		if (setupComplete == false) {
		        		octaves.setkeyDown(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]);
	        		}
	        		break;
	        	case 3:
	        		setNoteFill(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]);
	    			logicBrd.setLineOn(tickerColourNoteSwitch, this);
	    			if (setupComplete == false) {
		        		octaves.setkeyDown(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]);
	    			}
	        		break;
	        	case 4:
	        		setNoteFill(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]);
	        		logicBrd.setLineOn(tickerColourNoteSwitch, this);
	        		if (setupComplete == false) {
		        		octaves.setkeyDown(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]);
	        		}
	        		break;
	        	case 5:
	        		setNoteFill(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]);
	        		logicBrd.setLineOn(tickerColourNoteSwitch, this);
	        		if (setupComplete == false) {
		        		octaves.setkeyDown(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]);
	        		}
	        		break;
	        	case 6:
	        		setNoteFill(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]);
	        		logicBrd.setLineOn(tickerColourNoteSwitch, this);
	        		if (setupComplete == false) {
		        		octaves.setkeyDown(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]);
	        		}
	        		break;
	        	case 7:
	        		setNoteFill(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]);
	        		logicBrd.setLineOn(tickerColourNoteSwitch, this);
	        		if (setupComplete == false) {
		        		octaves.setkeyDown(currentRouteNoteNum + scLst.scaleNOTES[scale][tickerColourNoteSwitch]);
	        		}
	        		break;
	        	case 8:
	        		stopTickerColourNote();
	        		break;
			}
			tickerColourNoteSwitch++;
			
		}
    }

	/**
	 * Unscheduling by selector name and resetting the index together let a later schedule restart
	 * the sequence cleanly.
	 */
	private void stopTickerPlayNote() {
		unschedule("tickerPlayNote");
        tickerPlayNoteSwitch = 0;
	}
	
	private void stopTickerColourNote() {
		unschedule("tickerColourNote");
        tickerColourNoteSwitch = 1;
	}
	
	private void setRouteFill(int fillNote) {
		octaves.setNoteFill(fillNote, scale, noteRefPosNames[currentRouteNoteNum], scaleLblTxt, extraSFEnabled);
		logicBrd.setLineOn(0, this);
	}
	
	private void setNoteFill(int fillNote) {
		// Filters out the 999 value that noteFinder returns when no slot is found.
		if (fillNote < 999) {
			octaves.setNoteFill(fillNote, scale, noteRefPosNames[currentRouteNoteNum], scaleLblTxt, extraSFEnabled);
		}
	}
	
	/**
	 * Maps 0 to 23 onto the 24 preloaded ids of the current sound theme. Sound being off, values
	 * of 24 or more, and negative values that match no case all play nothing.
	 */
	private void playNote(int noteToPlay) {
		// Play note from the two preloaded octaves
		if (soundsEnabled == true && noteToPlay < 24) {
			Context context = CCDirector.sharedDirector().getActivity();
			switch(noteToPlay) {
			case 0:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct1_c);
				break;
			case 1:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct1_cs);
				break;
			case 2:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct1_d);
				break;
			case 3:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct1_ds);
				break;
			case 4:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct1_e);
				break;
			case 5:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct1_f);
				break;
			case 6:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct1_fs);
				break;
			case 7:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct1_g);
				break;
			case 8:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct1_gs);
				break;
			case 9:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct1_a);
				break;
			case 10:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct1_as);
				break;
			case 11:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct1_b);
				break;
			case 12:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct2_c);
				break;
			case 13:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct2_cs);
				break;
			case 14:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct2_d);
				break;
			case 15:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct2_ds);
				break;
			case 16:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct2_e);
				break;
			case 17:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct2_f);
				break;
			case 18:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct2_fs);
				break;
			case 19:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct2_g);
				break;
			case 20:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct2_gs);
				break;
			case 21:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct2_a);
				break;
			case 22:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct2_as);
				break;
			case 23:
			    SoundEngine.sharedEngine().playEffect(context, rID_oct2_b);
				break;
			}
		}
	}
	
    /**
     * Animates the slot at the given x onto the tonic line in 0.3 s, faster than a tap's 0.5 s,
     * then calls moveOctDone.
     */
    private void setupOctBasicMove(float noteRefPosX, float notePosX) {
    	moveOctToX = tonicNotePosX - noteRefPosX;
    	CGPoint newOctPos = CGPoint.ccp(moveOctToX, 0);
        CCMoveBy moveOct = CCMoveBy.action(0.3f, newOctPos);
    	CCCallFuncN moveDone = CCCallFuncN.action(this,"moveOctDone");
    	CCSequence actions = CCSequence.actions(moveOct, moveDone);
		octaves.runAction(actions);
	}
    
    /**
     * Runs when every snap finishes. It unmarks the tapped slot, wraps the keyboard back by an
     * octave if needed, recomputes positions and marks the slot on the tonic line. Outside a
     * relative switch, it then restarts both tickers.
     */
    public void moveOctDone(Object sender) {
    	
    	// Reset newly selected note
    	setNoteOldRouteOff(currentTouchNote);
    
    	// Keeps far left and far right notes visible after moving
		if (octaves.getPosition().x + octaves.midwayPoint < -(noteGap/2)) {
			octaves.setPosition(octaves.getPosition().x + octaves.oneOct, octaves.getPosition().y);
		} else if (octaves.getPosition().x + octaves.midwayPoint > screenSize.width + (noteGap/2)) {
			octaves.setPosition(octaves.getPosition().x - octaves.oneOct, octaves.getPosition().y);
		}
		noteRefPos();
		
		// Run note closest to tonic line
		int i = noteFinder(tonicNotePosX);	
		if (i != 999) {
			actionFoundNote(i);
		}
		
		if (relativeScaleSwitching == false) {
			schedule("tickerColourNote", actionSimpleNoteColourTime);
			// The play ticker is stopped first so its index restarts at 0. With sound it fires
			// every 1.1 s, about the length of a note; without sound it fires every 0.1 s.
			stopTickerPlayNote();
			if (soundsEnabled == true) {
				schedule("tickerPlayNote", actionPlayNoteOutlineTime);
			} else {
				schedule("tickerPlayNote", actionSimpleNoteColourTime);
			}
		}
		
		if (degreeEnabled == true && scale < 4 && relativeScaleSwitching == false) {
			degreeNames.setVisible(true);
		}
    }

	/**
	 * Builds the key label. A pipe-separated entry offers two spellings: moving to a higher slot
	 * picks the first, moving lower picks the second unless extras are off and it is "C%". With no
	 * movement it keeps the current text if it already carries this scale title, and otherwise
	 * chooses by the '#' it contains.
	 */
	private void changeScaleLbl(int note) {
		String newLblText;
		if (scLst.scaleLETTER[scale][note].contains("|")) {  // | separates the two enharmonic spellings
			String[] sf = scLst.scaleLETTER[scale][note].split("\\|");
			if (oldRouteNoteNum < currentRouteNoteNum) {
				newLblText = sf[0] + scLst.scaleTITLE[scale];
			
			} else if (oldRouteNoteNum > currentRouteNoteNum) {
				if (extraSFEnabled == false && sf[1].equals("C%")) {
					newLblText = sf[0] + scLst.scaleTITLE[scale];
				} else {
					newLblText = sf[1] + scLst.scaleTITLE[scale];
				}

			} else {	//oldRouteNoteNum == currentRouteNoteNum
				if (scaleLblTxt.equals("")) {
					newLblText = sf[0] + scLst.scaleTITLE[scale];
				} else if (scaleLblTxt.contains(scLst.scaleTITLE[scale])) {
					newLblText = scaleLblTxt;
				} else if (scaleLblTxt.contains("#")) {
					newLblText = sf[0] + scLst.scaleTITLE[scale];
				} else {
					newLblText = sf[1] + scLst.scaleTITLE[scale];
				}
			}
		} else {
			newLblText = scLst.scaleLETTER[scale][note] + scLst.scaleTITLE[scale];
		}

		if (scaleLblTxt.equals(newLblText) != true) {
			scaleLblTxt = newLblText;
			if (scaleLblTxt.length() < 9) {
				scaleLblL1.setString(scaleLblTxt);
				scaleLblL1.runAction(CCFadeTo.action(0.5f, lblOpacity));
				scaleLblL2.setVisible(false);
			} else if (scaleLblTxt.contains("-")) {
				scaleLblL1.setString(scaleLblTxt.substring(0, scaleLblTxt.indexOf("-")));
				scaleLblL2.setString(scaleLblTxt.substring(scaleLblTxt.indexOf("-") + 1, scaleLblTxt.length()));
				scaleLblL2.setAnchorPoint(1.0f, 1.0f);
				scaleLblL2.setPosition(scaleLblL1.getPosition().x + scaleLblL1.getBoundingBox().size.width/2, scaleLblL2.getPosition().y);
				scaleLblL1.runAction(CCFadeTo.action(0.5f, lblOpacity)); // label breaks into two before fading in
				scaleLblL2.setVisible(true);
				scaleLblL2.runAction(CCFadeTo.action(0.5f, lblOpacity));
			} else {
				scaleLblL1.setString(scaleLblTxt);
				scaleLblL1.runAction(CCFadeTo.action(0.5f, lblOpacity));
				scaleLblL2.setVisible(false);
			}
			
		}
	}
	
	/**
	 * Three-state cycle. From all off it enables intervals, dims the labels to 60 and slides the
	 * background and tags up one unitVert. From intervals it enables keyboard mode, loads sound
	 * theme 1 and colours 0.5 s later. From keyboard mode it turns both off, reloads theme 0 and
	 * slides everything back.
	 */
	private void extrasSwitch(boolean animate) {
		if (intervalsEnabled == false) {
			intervalsEnabled = true;
			logicBrd.enableExtras(this);
			octaves.enableExtras();
			// Running fades are stopped first so they cannot override the dimmed opacity that is
			// set next.
			scaleLblL1.stopAllActions();
			scaleLblL2.stopAllActions();
			lblOpacity = 60;
			scaleLblL1.setOpacity(lblOpacity);
			scaleLblL2.setOpacity(lblOpacity);
			
			octBg.runAction(CCMoveTo.action(0.5f,
					CGPoint.ccp(0, octPosYwithShadow + unitVert)));
			degreeNames.runAction(CCMoveTo.action(0.5f,
					CGPoint.ccp(0, degreeNamePosY + unitVert)));
			
		} else if (keyboardEnabled == false) {
			keyboardEnabled = true;
			preloadSoundEffects(1);

			// Show keyboard, then colour the notes after a pause
			octaves.showKeyboard(animate);
			
			CCDelayTime colourNotesPause = CCDelayTime.action(0.5f);	
			CCCallFuncN keyboardMoveDone = CCCallFuncN.action(this,"enabledKeyboardDone");
			CCSequence colourNotesActions = CCSequence.actions(colourNotesPause, keyboardMoveDone);
			runAction(colourNotesActions);
		} else {			//intervalsEnabled = true; keyboardEnabled = true;
			keyboardEnabled = false;
			setNotesPlayingToFalse.run();
			preloadSoundEffects(0);
			// Called after the flags are cleared, so the current route slot is processed again and
			// refilled in normal mode before the colour ticker runs.
			actionFoundNote(currentRouteNoteNum);
			schedule("tickerColourNote", actionSimpleNoteColourTime);
	        
	        intervalsEnabled = false;
			logicBrd.disableExtras(this);
			octaves.disableExtras();
			lblOpacity = 255;
			scaleLblL1.runAction(CCFadeIn.action(0.5f));
			scaleLblL2.runAction(CCFadeIn.action(0.5f));
			
			octBg.runAction(CCMoveTo.action(0.5f,
					CGPoint.ccp(0, octPosYwithShadow)));
			degreeNames.runAction(CCMoveTo.action(0.5f,
					CGPoint.ccp(0, degreeNamePosY)));
		}
	}
	
	/**
	 * Runs 0.5 s after keyboard mode is switched on. It clears the fills, marks the route slot
	 * again and restarts both tickers so the scale shows on the new keyboard.
	 */
	public void enabledKeyboardDone(Object sender) {
		setNotesPlayingToFalse.run();
		actionFoundNote(currentRouteNoteNum);
		schedule("tickerColourNote", actionSimpleNoteColourTime);
		if (soundsEnabled == true) {
			schedule("tickerPlayNote", actionPlayNoteOutlineTime);
		} else {
			schedule("tickerPlayNote", actionSimpleNoteColourTime);
		}
	}
	
	/**
	 * Applies a scale and theme choice. A changed scale, or a changed extras flag, clears
	 * everything, refills the route and switches the logic board. The tickers then restart 1.3 s
	 * later in switchScaleDone. A theme change, checked last, rebuilds the whole scene.
	 */
	private void switchScale(byte newScale, byte newTheme) {
		if (newScale >= 4) {
			stave.setVisible(false);
		} else {
			stave.setVisible(true);
		}
		
		if (scale != newScale || extraSFEnabled != extraSFEnabledPrev) {
			scale = newScale;
			extraSFEnabledPrev = extraSFEnabled;
			setNotesPlayingToFalse.run();
			// The route slot is processed again under the new scale. This works only because the
			// flags were just cleared.
			actionFoundNote(currentRouteNoteNum);
			logicBrd.switchScale(scale, MainLayer.this);
			degreeNames.setVisible(false);
			
			CCDelayTime switchPause = CCDelayTime.action(1.3f);	
			CCCallFuncN switchDone = CCCallFuncN.action(this,"switchScaleDone");
			CCSequence switchActions = CCSequence.actions(switchPause, switchDone);
			runAction(switchActions);
			
		} else if (degreeEnabled == true && scale < 4) {
     	   degreeNamePositions();
     	   degreeNames.setVisible(true);
     	   
		} else {
     	   degreeNames.setVisible(false);
		}
		
		// The relative button, its outline and its icon are shown only for scales 0 and 1, the
		// pair that switchToRelativeScale toggles between.
		if (scale == 0 || scale == 1) {  // 0 - major; 1 - minor
			relativeBtnFill.setVisible(true);
			relativeBtnOutline.setVisible(true);
			relativeBtnLbl.setVisible(true);
		} else {
			relativeBtnFill.setVisible(false);
			relativeBtnOutline.setVisible(false);
			relativeBtnLbl.setVisible(false);
		}
		
		if (newTheme != theme) {
			theme = newTheme;
			setTheme();
		}
	}
	
	/**
	 * Runs 1.3 s after a scale replay. It restarts both tickers, shows the degree tags for scales
	 * below 4, and ends a relative switch.
	 */
	public void switchScaleDone(Object sender) {
        schedule("tickerColourNote", actionSimpleNoteColourTime);
        stopTickerPlayNote();
		if (soundsEnabled == true) {
			schedule("tickerPlayNote", actionPlayNoteOutlineTime);
		} else {
			schedule("tickerPlayNote", actionSimpleNoteColourTime);
		}
        
		if (degreeEnabled == true && scale < 4) {
     	   degreeNamePositions();
     	   degreeNames.setVisible(true);
		}
		
		relativeScaleSwitching = false;
	}
    
    /**
     * Android views must be created on the UI thread, so the settings dialog is built inside
     * runOnUiThread and not on the cocos thread that delivers touches.
     */
    private void settingsDialogThread() {
		// To launch on the UI thread rather than the main cocos thread
		CCDirector.sharedDirector().getActivity().runOnUiThread( new Runnable() {
		    @Override
		    public void run() {
		    	
		        Context context = CCDirector.sharedDirector().getActivity();
		        
		    	// Settings Box
		    	LayoutInflater inflater = (LayoutInflater)
			  		  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    	  		  
		    	final View formElementsView = inflater.inflate(R.layout.settingsbox, null, false);
		    	  		  
		    	final CheckBox degreeChk = formElementsView.findViewById(R.id.degreeName);
		    	final CheckBox sfChk = formElementsView.findViewById(R.id.extraSFs);
		    	final CheckBox sndsChk = formElementsView.findViewById(R.id.sounds);
		    	final RadioGroup scalesRG = formElementsView.findViewById(R.id.scaleRadios);
		    	final RadioGroup themeRG = formElementsView.findViewById(R.id.themeRadios);
		    	final TextView infoLbl = formElementsView.findViewById(R.id.infoLbl);
		    	final TextView infoTxt = formElementsView.findViewById(R.id.infoTxt);
		    	final ScrollView scrollView = formElementsView.findViewById(R.id.scrollView);
		    	scrollView.setScrollbarFadingEnabled(false);

		    	Resources res = context.getResources();
		    	
		    	// Create scale Radio Buttons dynamically
		    	RadioButton[] rB = new RadioButton[scLst.scaleDialogTxt.length];
		    	for (int i=0;i<scLst.scaleDialogTxt.length;i++) {
			    rB[i] = new RadioButton(context);
    		    rB[i].setText(scLst.scaleDialogTxt[i]);
    		    rB[i].setLayoutParams(new LinearLayout.LayoutParams(
  		                  LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    		    scalesRG.addView(rB[i]);
		    	}
		    	
		    	// Create theme Radio Buttons dynamically
		    	String[] themeList = res.getStringArray(R.array.theme_list);
    		    RadioButton[] rBthm = new RadioButton[themeList.length];
		    	for (int i=0;i<themeList.length;i++) {
		    		rBthm[i] = new RadioButton(context);
		    		rBthm[i].setText(themeList[i]);
		    		rBthm[i].setLayoutParams(new LinearLayout.LayoutParams(
  		                  LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      		        themeRG.addView(rBthm[i]);
		    	}
		    	
		    	// Version number
		    	try {
		    		String appName = "About ScaleLogic ";
		    		if (!adverts) {
		    			appName += "(ad-free) ";
		    		}
		    		// A missing package name only leaves the title unset; the exception is
		    		// swallowed.
		    		appName += context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		    		infoLbl.setText(appName);
	    		} catch (PackageManager.NameNotFoundException e) {
	    		}
		    	if (adverts) {
		    		infoTxt.setText(context.getString(R.string.welcome_msg));
		    	} else {
		    		infoTxt.setText(context.getString(R.string.adfree_msg) + context.getString(R.string.welcome_msg));
		    	}

	    		// Pre-checks the current scale and theme. This needs scale and theme to be below
	    		// the number of buttons.
	    		rB[scale].setChecked(true);

		    	degreeChk.setChecked(degreeEnabled);
		    	sfChk.setChecked(extraSFEnabled);
		    	sndsChk.setChecked(soundsEnabled);
	    		rBthm[theme].setChecked(true);
		    	
		        new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
		       .setView(formElementsView)
		       .setTitle("Options")
		       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		    	   @Override
		    	   public void onClick(DialogInterface dialog, int id) {

		    		// Copies the checkbox states into the fields before switchScale, so a changed
		    		// extras flag is seen when switchScale compares it with extraSFEnabledPrev.
		    		degreeEnabled = degreeChk.isChecked();
		    		extraSFEnabled = sfChk.isChecked();
		    		soundsEnabled = sndsChk.isChecked();
		    		
		    		// Retrieve theme radio button selected
		    		int rbID = themeRG.getCheckedRadioButtonId();
		    		View rbView = themeRG.findViewById(rbID);
		    		// The selected button's position in its group is used as the theme byte,
		    		// matching the order in which the buttons were added.
		    		byte rbTheme = (byte) themeRG.indexOfChild(rbView);
		    		
		    		// Retrieve scale radio button selected
    		    	rbID = scalesRG.getCheckedRadioButtonId();
    		    	rbView = scalesRG.findViewById(rbID);
    		    	byte rbScale = (byte) scalesRG.indexOfChild(rbView);
    		        
    		    	switchScale(rbScale, rbTheme);

		    		dialog.dismiss();
		         }
		       })
		       .setOnCancelListener(new DialogInterface.OnCancelListener() {
		         @Override
		         public void onCancel(DialogInterface cancel) {
		           cancel.dismiss();
		         }
		       
		       }).show();
		    }
		});
    }

    /**
     * The hardware menu key opens the same dialog as the settings button. Every other key goes to
     * the superclass.
     */
    @Override
    public boolean ccKeyDown(int keyCode, KeyEvent event)
	  {
		  switch (keyCode) {
		  	case KeyEvent.KEYCODE_MENU:
		  		settingsDialogThread();
		  		return true;
		  		
		  	default:
		  		return super.ccKeyDown(keyCode, event);
		  	}
		}
    
	/**
	 * Creates one degree tag. The text is scaled to half a note gap tall: with a gap of 83.33 and
	 * a glyph height of 60, the scale is 41.67/60, about 0.69. A background shape wider than the
	 * text by six line widths is chosen by tag: 3 uses Shape3, 4 and 5 use Shape2, and the rest
	 * use Shape1.
	 */
	private void createDegreeName(String Lbl, int TAG) {

   	   	CCBitmapFontAtlas dNlbl = CCBitmapFontAtlas.bitmapFontAtlas(Lbl, "fontBold.fnt");

      	dNlbl.setScale(noteGap*2/4/(dNlbl.getBoundingBox().size.height));
      	dNlbl.setAnchorPoint(0, 0);
      	dNlbl.setColor(ColourPalette.WHITE.getColor3B());

	   	Bitmap bmp;
	   	int shadow = 5;
      	// (int) binds before the division, so 83.33 becomes 83 and 83/3 gives 27 by integer
      	// division.
      	int arrowHeight = (int)noteGap/3;
   		int arrowWidth = (int)noteGap/3;
   		int boxWidth = (int) dNlbl.getBoundingBox().size.width + (lineWidth*6);
      	int boxHeight = (int) dNlbl.getBoundingBox().size.height;
  		if (TAG == 3) {
  			bmp = Shapes.Shape3(boxWidth, boxHeight, arrowWidth, arrowHeight, shadow);
  		} else if (TAG == 4 || TAG == 5) {
  			bmp = Shapes.Shape2(boxWidth, boxHeight, arrowWidth, arrowHeight, shadow);
  		} else {
  			bmp = Shapes.Shape1(boxWidth, boxHeight, arrowWidth, arrowHeight, shadow);
  		}
	   	
  		CCSprite bkgd = CCSprite.sprite((Bitmap.createBitmap(bmp)), Lbl);
  		bkgd.setColor(colours.degree[theme]);
  		
  		// The background is stored under the tag and the text under tag+10. degreeNamePositions
  		// relies on exactly this pairing.
  		degreeNames.addChild(bkgd, 0, TAG);
  		degreeNames.addChild(dNlbl, 0, TAG+10);
  		
  		bmp.recycle();
	}
	
	/**
	 * Places each of the 8 tags at its logic board line, in alternating low and high rows. Flips
	 * point the arrow at the line. With arrowWidth 27, the offset is 27*2 + 27/2 = 67 in integer
	 * arithmetic, and lowY is 13 minus lineWidth.
	 */
	private void degreeNamePositions() {
		for (int i=0; i < 8; i++) {

			CCSprite bkgd = (CCSprite) degreeNames.getChildByTag(i);
			CCBitmapFontAtlas dNlbl = ((CCBitmapFontAtlas) degreeNames.getChildByTag(i+10));
  			float PosX = logicBrd.getPosition().x + logicBrd.getLinePos(i);
  			
	   	   	int shadow = 5;
	      	int arrowHeight = (int)noteGap/3;
	   		int arrowWidth = (int)noteGap/3;
	   		float flipXfalse = PosX - ((arrowWidth*2) + (arrowWidth/2));
	   		float flipXtrue = PosX + ((arrowWidth*2) + (arrowWidth/2));
			float lowY = (arrowWidth/2)-(lineWidth);
			
			// The high row sits two background-heights up, far enough to clear the low row.
			float highY = (bkgd.getBoundingBox().size.height*2);
			
			switch(i) {
				case 0:
					bkgd.setFlipY(false);
	  				bkgd.setFlipX(false);
					bkgd.setAnchorPoint(0, 0);
					bkgd.setPosition(flipXfalse, lowY);
					dNlbl.setAnchorPoint(0, 0);
					dNlbl.setPosition(bkgd.getPosition().x + (lineWidth*3) + shadow, bkgd.getPosition().y - lineWidth);

					break;
				case 1:
					bkgd.setFlipY(true);
					bkgd.setFlipX(true);
					bkgd.setAnchorPoint(1, 0);
					bkgd.setPosition(flipXtrue, highY);
					dNlbl.setAnchorPoint(1, 0);
					dNlbl.setPosition(bkgd.getPosition().x - (lineWidth*3) - shadow, bkgd.getPosition().y + arrowHeight);
					
					break;
				case 2:
					bkgd.setFlipY(false);
					bkgd.setFlipX(true);
					bkgd.setAnchorPoint(1, 0);
					bkgd.setPosition(flipXtrue, lowY);
					dNlbl.setAnchorPoint(1, 0);
					dNlbl.setPosition(bkgd.getPosition().x - (lineWidth*3) - shadow, bkgd.getPosition().y - lineWidth);
					
					break;
				case 3:
					bkgd.setFlipY(true);
					bkgd.setFlipX(false);
					bkgd.setAnchorPoint(0, 0);
					bkgd.setPosition(flipXfalse-(arrowWidth*3), highY);
					dNlbl.setAnchorPoint(0, 0);
					dNlbl.setPosition(bkgd.getPosition().x + (lineWidth*3) + shadow, bkgd.getPosition().y + arrowHeight);

					break;
				case 4:
					bkgd.setFlipY(false);
					bkgd.setFlipX(false);
					bkgd.setAnchorPoint(0, 0);
					bkgd.setPosition(flipXfalse-(arrowWidth), lowY);
					dNlbl.setAnchorPoint(0, 0);
					dNlbl.setPosition(bkgd.getPosition().x + (lineWidth*3) + shadow, bkgd.getPosition().y - lineWidth);
					
					break;
				case 5:
					bkgd.setFlipY(true);
					bkgd.setFlipX(false);
					bkgd.setAnchorPoint(0, 0);
					bkgd.setPosition(flipXfalse-(arrowWidth), highY);
					dNlbl.setAnchorPoint(0, 0);
					dNlbl.setPosition(bkgd.getPosition().x + (lineWidth*3) + shadow, bkgd.getPosition().y + arrowHeight);
					
					break;
				case 6:
					bkgd.setFlipY(false);
					// In scale 1 the seventh tag reads "SUBTONIC" and sits on the left side of its
					// line. Otherwise it reads "LEAD TONE" and sits on the right. Because the text
					// is rewritten here, repositioning is needed after each scale change.
					if (scale == 1) {  // 0 - major; 1 - minor
						bkgd.setAnchorPoint(0, 0);
						bkgd.setFlipX(false);
						dNlbl.setString("SUBTONIC");
						bkgd.setPosition(flipXfalse, lowY);
						dNlbl.setAnchorPoint(0, 0);
						dNlbl.setPosition(bkgd.getPosition().x + (lineWidth*5) + shadow, bkgd.getPosition().y - lineWidth);
					} else {
						bkgd.setAnchorPoint(1, 0);
						bkgd.setFlipX(true);
						dNlbl.setString("LEAD TONE");
						bkgd.setPosition(flipXtrue, lowY);
						dNlbl.setAnchorPoint(1, 0);
						dNlbl.setPosition(bkgd.getPosition().x - (lineWidth*3) - shadow, bkgd.getPosition().y - lineWidth);
					}
					break;
				case 7:
					bkgd.setFlipY(true);
					bkgd.setFlipX(false);
					bkgd.setAnchorPoint(0, 0);
					bkgd.setPosition(flipXfalse, highY);
					dNlbl.setAnchorPoint(0, 0);
					dNlbl.setPosition(bkgd.getPosition().x + (lineWidth*3) + shadow, bkgd.getPosition().y + arrowHeight);
					
					break;
			}
		}
	}
	
	/**
	 * Shows the first-run dialog on the UI thread. Only OK clears firstInstall, so dismissing it
	 * any other way shows it again on the next start.
	 */
	private void welcomeDialogThread() {

		// To launch on the UI thread rather than the main cocos thread
		CCDirector.sharedDirector().getActivity().runOnUiThread( new Runnable() {
		    @Override
		    public void run() {
		    	Context context = CCDirector.sharedDirector().getActivity();
		    	
		    	LayoutInflater inflater = (LayoutInflater)
		    			context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		    	final View formElementsView = inflater.inflate(R.layout.welcomebox, null, false);
		    	  		  
		    	final ScrollView scrollView = formElementsView.findViewById(R.id.scrollView);
		    	scrollView.setScrollbarFadingEnabled(false);
		    	
		    	final TextView textView = formElementsView.findViewById(R.id.welcomeTxt);
		    	String title = "Welcome to Scale Logic";
		    	textView.setText(context.getString(R.string.welcome_msg));

		    	if (!adverts) {
		    		title = "Welcome to Scale Logic (ad-free)";
		    		textView.setText(context.getString(R.string.adfree_msg) + context.getString(R.string.welcome_msg));
		    	}
		    	
		    	new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
			       .setView(formElementsView)
			       .setIcon(R.drawable.logo)
			       .setTitle(title)
			       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    	   @Override
			    	   public void onClick(DialogInterface dialog, int id) {
			    		   firstInstall = false;
			    		   dialog.dismiss();
			         }
			       }).show();
		    }
		});
	}
	
	/**
	 * Saves through onExit while theme already holds the new value, then stops this layer's work.
	 * A new scene is built and fades in over 1 s, and it reads the saved settings in its
	 * constructor.
	 */
	private void setTheme() {
		// Save settings and reload the scene with the new theme
		onExit();
        stopAllActions();
    	unscheduleAllSelectors();
        
    	CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1, scene(adverts)));
        CCDirector.sharedDirector().onPause();
        CCDirector.sharedDirector().onResume();
    }
	
	/**
	 * Major to minor moves to the slot three below the route note, and minor to major moves three
	 * above. The flag makes moveOctDone skip the tickers, which switchScaleDone starts 1.3 s after
	 * switchScale replays the scale.
	 */
	private void switchToRelativeScale() {
		setNotesPlayingToFalse.run();
		relativeScaleSwitching = true;
		if (scale == 0) {
    		byte newScale = 1;
    		switchScale(newScale, theme);
    		setupOctBasicMove(noteRefPosX[currentRouteNoteNum - 3], tonicNotePosX);
    	} else if (scale == 1) {
    		byte newScale = 0;
    		switchScale(newScale, theme);
    		setupOctBasicMove(noteRefPosX[currentRouteNoteNum + 3], tonicNotePosX);
    	}
	}
}
