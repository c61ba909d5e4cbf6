/*
 * Builds and animates a board of 60 note markers whose labels repeat every 12. Each note gets a
 * vertical line, a filled circle, an outline and a text label, and a piano keyboard is drawn under
 * them. The constructor builds every sprite once and files each one under a numeric tag in one of
 * five ranges, each 60 wide, so later calls find a note's sprites by adding its index to a range
 * base. setNoteFill, setTouchFill and runNoteShine light or press one note, while setNoteOff and
 * setAllNotesOff restore the resting look, which depends on MainLayer.keyboardEnabled and the
 * theme colours. enableExtras and disableExtras slide the layers and keep notesY0 and notesY1 in
 * step, and showKeyboard slides the keys into view.
 */
package com.valvitra.scalelogic_lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.opengl.GLES11;

import org.cocos2d.actions.instant.CCToggleVisibility;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;

/**
 * Children draw in z order. lines (z 1) holds the hole sprite and the note lines, and it draws
 * under notes (z 2), which holds the circles, outlines, labels, shine, fill and the keys node.
 */
public class Keyboard extends CCNode  {
	/**
	 * Full board height: the vertical lines and key outlines are scaled to it, and the note
	 * circles sit at half of it.
	 */
	public float octHeight;
	/**
	 * Horizontal spacing between notes, so note index n is centred at x = noteGap * n.
	 */
	public float noteGap;
	private int lineWidth;
	/**
	 * Circle radius is 0.4 of noteGap, so noteGap 20 gives 8.
	 */
	public float circleRad;
	private int circleSize;
	/**
	 * x of note index 24, which the 12-label cycle makes the third C.
	 */
	public float centreC;
	/**
	 * Width of 12 notes, one full label cycle.
	 */
	public float oneOct;
	/**
	 * Half the width of all 60 notes, which is noteGap * 30.
	 */
	public float midwayPoint;
	public final byte totalNotes=60;
	/**
	 * Label scale set in CreateBmpGraphics. Accidental glyphs are drawn at 1.3 times it, and
	 * restoring a note sets the label back to exactly this value.
	 */
	public float fontSize;

	
	/**
	 * Once construction ends the bases are 0, 60, 120, 180 and 240, and each range holds exactly
	 * totalNotes tags. The circle, label and outline ranges share the notes parent, so those
	 * ranges must not overlap.
	 */
	private int CIRCLEBKGD_TAG;
	private int FONT_TAG;
	private int LINE_TAG;
	private int OUTLINE_TAG;
	private int KEYLINE_TAG;
	
	/**
	 * Circle centre height. Labels sit two line widths below it, and the '#' glyph sits one line
	 * width lower still.
	 */
	private final float notesPosY;
	private final float notesLblPosY;
	private final float sharpPosY;
	private final float cPosNudgeX;
	/**
	 * lineWidthSize / 3 is integer division: width 2 gives 0 and width 6 gives 2.
	 */
	private final float bPosNudgeX;
	private CCNode lines;
	private CCNode notes;
	private CCNode keys;
	private CCSprite hole;
	private CCSprite shine;
	private CCSprite fill;
	/**
	 * True at indexes whose label is '&'. For each index exactly one of this array and
	 * listFullNotes is set.
	 */
	private boolean[] listSharpFlats = new boolean[totalNotes];
	/**
	 * Letter of each white-key note, null at '&' indexes.
	 */
	private Character[] listFullNotes = new Character[totalNotes];
	
	/**
	 * Vertical band of the note circles, from the centre minus circleSize to the centre plus
	 * circleSize. enableExtras raises it by MainLayer.unitVert and disableExtras lowers it back.
	 */
	public 	float notesY0;
	public 	float notesY1;
	
	/**
	 * The constructor calls run() directly, which executes createGraphics on the calling thread,
	 * so every note sprite exists before the constructor returns.
	 */
	Thread createGraphicsThread = new Thread(new Runnable() {
	    @Override
	    public void run() {
	    	createGraphics();
	    }
	});
	
	/**
	 * The three containers must exist before the create methods add to them. The tag bases must be
	 * set before createGraphics uses them as counters.
	 */
	public Keyboard(float height, float noteGapWidth, int lineWidthSize) {
		setAnchorPoint(0f, 0f);
		octHeight = height;
		noteGap = noteGapWidth;
		lineWidth = lineWidthSize;
		circleRad = noteGap/2.5f;
		// The cast binds to circleRad alone, so the radius is truncated before doubling: noteGap
		// 22 gives circleRad 8.8 and circleSize 16.
		circleSize = (int) circleRad*2;
		centreC = noteGap*24;
		oneOct = noteGap*12;
		midwayPoint = (noteGap*totalNotes)/2;
		
		CIRCLEBKGD_TAG = 0;
		FONT_TAG = totalNotes;
		LINE_TAG = totalNotes*2;
		OUTLINE_TAG = totalNotes*3;
		KEYLINE_TAG = totalNotes*4;
		
		notesPosY = octHeight/2;
		notesLblPosY = notesPosY - lineWidthSize*2;
		sharpPosY = notesLblPosY - lineWidthSize;
		cPosNudgeX = lineWidthSize ;
		bPosNudgeX = lineWidthSize/3;


		lines = CCNode.node();
		lines.setAnchorPoint(0f, 0f);
		lines.setPosition(0f, 0f);
		addChild(lines, 1);
		
		notes = CCNode.node();
		notes.setAnchorPoint(0f, 0f);
		notes.setPosition(0f, 0f);
		addChild(notes, 2);
		
		keys = CCNode.node();
		keys.setAnchorPoint(0f, 0f);
		keys.setPosition(0, octHeight + octHeight/2);
		// keys is a child of notes, so any move of notes also carries the keyboard. Its own
		// resting y is 1.5 times octHeight, the same value disableExtras returns it to.
		notes.addChild(keys,2);
		
		
		// createBlackKeys adds the full-width black backing at z 0 in keys, under the white keys
		// (z 1) and key outlines (z 3) that createGraphics adds.
		createBlackKeys();
		createSingleShine();
		
		createGraphicsThread.run();
		
		// Example: octHeight 200 and circleSize 16 give notesPosY 100 and a band from 84 to 116.
		notesY0 = notesPosY - circleSize;
		notesY1 = notesPosY + circleSize;
	}
	
	/**
	 * Calls CreateBmpGraphics for indexes 0 to 59 at x = noteGap * index, cycling through the 12
	 * labels.
	 */
	private void createGraphics() {
	
		// '&' marks a black-key position, and the other entries are the letters shown on white
		// keys.
		Character[] noteLbl = {'C', '&', 'D', '&', 'E', 'F', '&', 'G', '&', 'A', '&', 'B'};
		int lbl=0;
		
		for (int note=0; note < totalNotes; note ++) {
			CreateBmpGraphics(noteGap*note, noteLbl[lbl]);
			lbl++;
			if(lbl==12) { lbl=0; }
		}
		
		// Each CreateBmpGraphics call raised every counter by one, leaving them 60 above their
		// bases. Lookups add a note index to the base, so this reset is required.
		CIRCLEBKGD_TAG = 0;
		FONT_TAG = totalNotes;
		LINE_TAG = totalNotes*2;
		OUTLINE_TAG = totalNotes*3;
		KEYLINE_TAG = totalNotes*4;
	}
	
	/**
	 * Builds three stacked highlight sprites: a hole under the lines, and a rising shine and a
	 * board-coloured fill over the notes. runNoteShine later moves all three to one note's x.
	 */
	private void createSingleShine() {
		// Four line widths wider than a circle: circleRad 8 and lineWidth 2 give 24.
		int shineWidth = (int) (circleRad*2 + (lineWidth*4));
		
		Bitmap octHoleBmp = BmpRectangle.Rec(shineWidth, (int) octHeight, 0, false);
		hole = CCSprite.sprite(Bitmap.createBitmap(octHoleBmp), "octHole");
		ccBlendFunc holeBlend = new ccBlendFunc();
		// With the source factor zero the result is dst * (1 - srcAlpha), so wherever the hole is
		// opaque the colour and alpha already drawn are scaled to zero.
		holeBlend.src = GLES11.GL_ZERO; holeBlend.dst = GLES11.GL_ONE_MINUS_SRC_ALPHA;
		hole.setBlendFunc(holeBlend);
		hole.setAnchorPoint(0.5f, 0f);
		// All three start at x -5, centred by their 0.5 x anchor.
		hole.setPosition(-5,0);
		hole.setVisible(true);
		lines.addChild(hole,0);
		
		Bitmap bmp = BmpRectangle.RecGrad(shineWidth, (int) octHeight/4);
		shine = CCSprite.sprite(Bitmap.createBitmap(bmp), "shine");
		ccBlendFunc gradBlend = new ccBlendFunc();
		// The result is src * dstAlpha + dst, which is additive and applies only where the
		// framebuffer alpha is non-zero.
		gradBlend.src = GLES11.GL_DST_ALPHA; gradBlend.dst = GLES11.GL_ONE;
		shine.setBlendFunc(gradBlend);
		shine.setAnchorPoint(0.5f, 0f);
		shine.setPosition(-5,0);
		shine.setVisible(false);
		notes.addChild(shine,4);
		bmp.recycle();

		Bitmap octHoleFillBmp = BmpRectangle.Rec(shineWidth, (int) octHeight, 0, false);
		fill = CCSprite.sprite(Bitmap.createBitmap(octHoleFillBmp), "octFill");
		// Uses the board colour of the theme current at construction.
		fill.setColor(MainLayer.colours.board[MainLayer.theme]);
		ccBlendFunc holefillBlend = new ccBlendFunc();
		// The result is src * (1 - dstAlpha) + dst, so the fill colour is added only where
		// destination alpha is low, such as where the hole cleared it.
		holefillBlend.src = GLES11.GL_ONE_MINUS_DST_ALPHA; holefillBlend.dst = GLES11.GL_ONE;
		fill.setBlendFunc(holefillBlend);
		fill.setAnchorPoint(0.5f, 0f);
		fill.setPosition(-5,0);
		fill.setVisible(true);
		notes.addChild(fill,5);
		
    }
	
	/**
	 * Builds every sprite for one note centred at xPos. Each tag counter is read and then
	 * incremented, so the sprites from the nth call get base + n.
	 */
	private void CreateBmpGraphics(float xPos, Character lbl) {
		

		Bitmap bmpCircleFilled = createBmpCircleFilled();
		Bitmap bmpCircleOutline = createBmpCircleOutline();
		Bitmap bmpVertLine = BmpLine.Vert(lineWidth, (int) octHeight);

		//---vertical line----------------------------------
		CCSprite graphic = CCSprite.sprite(Bitmap.createBitmap(bmpVertLine), "vLine"+MainLayer.theme);
		graphic.setAnchorPoint(0.5f, 0f);
		graphic.setPosition(xPos, 0);
		graphic.setColor(MainLayer.colours.lineOff[MainLayer.theme]);
		lines.addChild(graphic, 1, LINE_TAG);
		LINE_TAG++;
		
		//---filled circle background----------------------------------
		graphic = CCSprite.sprite(Bitmap.createBitmap(bmpCircleFilled), "circleBkgd");
		graphic.setAnchorPoint(0.5f, 0.5f);
		graphic.setPosition(xPos, notesPosY);
		notes.addChild(graphic, 2, CIRCLEBKGD_TAG);
		CIRCLEBKGD_TAG++;
	
		//---circle outline----------------------------------
		graphic = CCSprite.sprite(Bitmap.createBitmap(bmpCircleOutline), "circleOutline"+MainLayer.theme);
        graphic.setAnchorPoint(0.5f, 0.5f);
        graphic.setPosition(xPos, notesPosY);
		graphic.setColor(MainLayer.colours.lineOff[MainLayer.theme]);
		notes.addChild(graphic, 2, OUTLINE_TAG);
		OUTLINE_TAG ++;

		//---note label----------------------------------
		CCBitmapFontAtlas noteLabel = CCBitmapFontAtlas.bitmapFontAtlas(String.valueOf(lbl), "fontLight.fnt");
		// graphic is still the outline here, so this scales the label to 80 percent of the outline
		// height. A 26-high outline and a 20-high label give (26 / 10 * 8) / 20 = 1.04.
		fontSize = (graphic.getBoundingBox().size.height/10*8) / noteLabel.getBoundingBox().size.height;
		noteLabel.setScale(fontSize);
		noteLabel.setAnchorPoint(0.5f, 0.5f);
		noteLabel.setColor(MainLayer.colours.lineOff[MainLayer.theme]);
		// Letter-specific nudges, and lineWidth / 2 is integer division. The off methods restore
		// the x of C, B and E with these same offsets.
		if(lbl == 'C') { noteLabel.setPosition(xPos - cPosNudgeX , notesLblPosY - lineWidth/2); }
		else if(lbl == 'D') { noteLabel.setPosition(lineWidth + xPos, notesLblPosY); }
		else if(lbl == 'A') { noteLabel.setPosition(lineWidth/2+ xPos, notesLblPosY); }
		else if(lbl == 'B') { noteLabel.setPosition(bPosNudgeX + xPos, notesLblPosY - lineWidth/2); }
		else if(lbl == 'G') { noteLabel.setPosition(xPos , notesLblPosY - lineWidth/2); }
		else if(lbl == 'E') { noteLabel.setPosition(xPos , notesLblPosY - lineWidth/2); }
		else { noteLabel.setPosition(xPos, notesLblPosY); }
		
		//---Keys----------------------------------
		int keyWidth = Math.round(noteGap-lineWidth);
		// The key is centred on the note line. noteGap 20 and lineWidth 2 give keyWidth 18, and
		// xPos 40 gives 31 to 49; the next key starts at 51, leaving a gap of one line width.
		int keyX0 = Math.round(xPos) - (keyWidth/2);
		int keyX1 = keyX0 + keyWidth;
		// Black keys get no sprite of their own. The black backing shows through wherever no white
		// key was drawn, and only darker outlines are added.
		if(lbl == '&') {
        	// CIRCLEBKGD_TAG has already been incremented for this note, so minus one is the
        	// current index. This line must stay after that increment.
        	listSharpFlats[CIRCLEBKGD_TAG-1] = true;
            Bitmap line = BmpLine.Horiz(lineWidth*7, 1);
            graphic = CCSprite.sprite(Bitmap.createBitmap(line), "BlackKeyHLine");
            graphic.setAnchorPoint(0, 0);
            graphic.setPosition(keyX0, 0);
            // Only this tagged horizontal outline is looked up later. runNoteShine and setkeyDown
            // squash its y scale to 0.35 to show a press, and the off methods set it back to 1.
            graphic.setScaleX(keyWidth);
            graphic.setColor(ColourPalette.GREYDARK.getColor3B());
            keys.addChild(graphic, 3, KEYLINE_TAG);
            KEYLINE_TAG++;
        
            line = BmpLine.Vert(lineWidth*2, 1);
            graphic = CCSprite.sprite(Bitmap.createBitmap(line), "BlackKeyVLineL");
            graphic.setAnchorPoint(0, 0);
            graphic.setPosition(keyX0, 0);
            graphic.setScaleY(octHeight);
            graphic.setColor(ColourPalette.GREYDARK.getColor3B());
            keys.addChild(graphic, 3);
            // A second sprite from the same texture and rect forms the right edge. Anchor x 1 puts
            // its right side on keyX1, so both edges lie inside the key.
            graphic = CCSprite.sprite(graphic.getTexture(), graphic.getTextureRect());
            graphic.setAnchorPoint(1, 0);
            graphic.setPosition(keyX1, 0);
            graphic.setScaleY(octHeight);
            graphic.setColor(ColourPalette.GREYDARK.getColor3B());
            keys.addChild(graphic, 3);

    		line.recycle();
    	} else {
        	listFullNotes[CIRCLEBKGD_TAG-1] = lbl;
        	createWhiteKey(keyX0, keyWidth);
	
	        // Same outline layout as the black branch, but in GREY and with smaller bitmap sizes.
	        Bitmap line = BmpLine.Horiz(lineWidth*4, 1);
	        graphic = CCSprite.sprite(Bitmap.createBitmap(line), "WhiteKeyHLine");
	        graphic.setAnchorPoint(0, 0);
	        graphic.setPosition(keyX0, 0);
	        graphic.setScaleX(keyWidth);
	        graphic.setColor(ColourPalette.GREY.getColor3B());
	        keys.addChild(graphic, 3, KEYLINE_TAG);
	        KEYLINE_TAG++;
	    
	        line = BmpLine.Vert(lineWidth, 1);
	        graphic = CCSprite.sprite(Bitmap.createBitmap(line), "WhiteKeyVLineL");
	        graphic.setAnchorPoint(0, 0);
	        graphic.setPosition(keyX0, 0);
	        graphic.setScaleY(octHeight);
	        graphic.setColor(ColourPalette.GREY.getColor3B());
	        keys.addChild(graphic, 3);
	        graphic = CCSprite.sprite(graphic.getTexture(), graphic.getTextureRect());
	        graphic.setAnchorPoint(1, 0);
	        graphic.setPosition(keyX1, 0);
	        graphic.setScaleY(octHeight);
	        graphic.setColor(ColourPalette.GREY.getColor3B());
	        keys.addChild(graphic, 3);
		
	        line.recycle();
		}
        
        // Labels go in at z 3 in notes, above the circles and outlines at z 2.
        notes.addChild(noteLabel, 3, FONT_TAG);
        FONT_TAG ++;
        
        bmpCircleFilled.recycle();
        bmpCircleOutline.recycle();
        bmpVertLine.recycle();
	}

	/**
	 * One black sprite spanning all 60 note spacings, at z 0 in keys so the white keys and
	 * outlines draw over it.
	 */
	private void createBlackKeys() {
		Bitmap bmpPixel = BmpRectangle.Pixel();
		CCSprite blackKey = CCSprite.sprite(Bitmap.createBitmap(bmpPixel), "blackKey");
		bmpPixel.recycle();
		blackKey.setColor(ColourPalette.BLACK.getColor3B());
		blackKey.setScaleX(noteGap*totalNotes);
		blackKey.setScaleY(octHeight + (octHeight/3));
		blackKey.setAnchorPoint(0f,0f);
		blackKey.setPosition(0, 0);
		keys.addChild(blackKey, 0);
	}

	/**
	 * Called only for letter labels, using the rounded key x and width from CreateBmpGraphics.
	 */
	private void createWhiteKey(int xPos, int keyWidth) {
		Bitmap bmpPixel = BmpRectangle.Pixel();
		CCSprite whiteKey = CCSprite.sprite(Bitmap.createBitmap(bmpPixel), "whiteKey");
		bmpPixel.recycle();
		whiteKey.setScaleX(keyWidth);
		whiteKey.setScaleY(octHeight + (octHeight/3));
		whiteKey.setAnchorPoint(0f,0f);
		whiteKey.setPosition(xPos, 0);
		keys.addChild(whiteKey, 1);
	}

	
	/**
	 * Draws a white filled circle into a square bitmap circleSize + 10 wide, centred at circleRad
	 * + 5. circleRad 8 gives a 26 square centred at 13, and the sprite colour then tints it.
	 */
	private Bitmap createBmpCircleFilled() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeJoin(Paint.Join.ROUND);
		Bitmap bitmap = Bitmap.createBitmap(circleSize + 10, circleSize + 10, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawCircle(circleRad + 5, circleRad + 5, circleRad, paint);

		return Bitmap.createBitmap(bitmap);
	}

	/**
	 * Same geometry as the filled circle, but stroked with lineWidth.
	 */
	private Bitmap createBmpCircleOutline() {
		Paint paint = new Paint();
		paint.setStrokeWidth(lineWidth);
		// Theme 1 turns off anti-aliasing and adds DiscretePathEffect(8, 0). This splits the path
		// into segments of length 8 with zero random deviation, so the ring is drawn as straight
		// chords.
		if (MainLayer.theme == 1) {
			paint.setAntiAlias(false);
			paint.setPathEffect(new DiscretePathEffect(8, 0));
		} else { paint.setAntiAlias(true); }
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		Bitmap bitmap = Bitmap.createBitmap(circleSize + 10, circleSize + 10, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawCircle(circleRad + 5, circleRad + 5, circleRad, paint);
		return Bitmap.createBitmap(bitmap);
	}
	
	
	
	/**
	 * Lights note tag, 0 to 59, since it indexes the 60-entry arrays. The circle, outline and line
	 * take the theme's lineOn colour and the label turns white. Black-key labels then switch from
	 * '&' to '#' or '%', and letter labels may switch too when extraSFEnabled is set.
	 */
	public void setNoteFill(int tag, int scale, int currentRoute, String scaleName, boolean extraSFEnabled) {
		CCSprite tmpCircleFill = (CCSprite) notes.getChildByTag(CIRCLEBKGD_TAG + tag);
		tmpCircleFill.setColor(MainLayer.colours.lineOn[MainLayer.theme]);
		CCSprite tmpVLine = (CCSprite) lines.getChildByTag(LINE_TAG + tag);
		tmpVLine.setScaleX(2.4f);        
		tmpVLine.setColor(MainLayer.colours.lineOn[MainLayer.theme]);
		CCSprite tmpOutline = (CCSprite) notes.getChildByTag(OUTLINE_TAG + tag);
		tmpOutline.setColor(MainLayer.colours.lineOn[MainLayer.theme]);
		CCBitmapFontAtlas tmpFont = (CCBitmapFontAtlas) notes.getChildByTag(FONT_TAG + tag);
		tmpFont.setColor(ColourPalette.WHITE.getColor3B());
		
		if(listSharpFlats[tag]) {
			// scaleName decides first, and '#' is tested before '%', so a name containing both
			// shows '#'.
			if(scaleName.contains("#")) {
				tmpFont.setScale(fontSize*1.3f);
				tmpFont.setString("#");
				// '#' drops to sharpPosY, while '%' stays at label height and moves right by two
				// line widths.
				tmpFont.setPosition(tmpCircleFill.getPosition().x , sharpPosY);
			} else if(scaleName.contains("%")) { 
				tmpFont.setScale(fontSize*1.3f);
				tmpFont.setString("%");
				tmpFont.setPosition(tmpCircleFill.getPosition().x + lineWidth*2 , notesLblPosY);
			} else {
				// Otherwise the staveSF character for this scale and route picks the glyph: 'S' or
				// 'B' give '#', 'F' gives '%', and 'D' is decided per note. Any other character
				// leaves the '&' label, just recoloured.
				if(MainLayer.scLst.staveSF[scale][currentRoute] == 'S' || MainLayer.scLst.staveSF[scale][currentRoute] == 'B') {
					tmpFont.setScale(fontSize*1.3f);
					tmpFont.setString("#");
					tmpFont.setPosition(tmpCircleFill.getPosition().x , sharpPosY);
				} else if(MainLayer.scLst.staveSF[scale][currentRoute] == 'F') { 
					tmpFont.setScale(fontSize*1.3f);
					tmpFont.setString("%");
					tmpFont.setPosition(tmpCircleFill.getPosition().x + lineWidth*2 , notesLblPosY);
				} else if(MainLayer.scLst.staveSF[scale][currentRoute] == 'D') {
					tmpFont.setScale(fontSize*1.3f);
					// Under 'D' only index 34 shows '%' (34 mod 12 = 10, the '&' between A and B),
					// and every other black note shows '#'.
					if(tag == 34) {
						tmpFont.setString("%");
						tmpFont.setPosition(tmpCircleFill.getPosition().x + lineWidth*2 , notesLblPosY);
					} else {
						tmpFont.setString("#");
						tmpFont.setPosition(tmpCircleFill.getPosition().x , sharpPosY);						
					}
				}
			}
		}
		
		// A, D and G never change. B, C and E keep their y and move in x, while F keeps its whole
		// position.
		if(listFullNotes[tag] != null && extraSFEnabled) {
			switch(listFullNotes[tag]) {
				case 'A':
		    		break;
				case 'B':
					// contains matches anywhere in the name, so any name holding one of these
					// pairs qualifies.
					if(scaleName.contains("C%") || scaleName.contains("E%") || scaleName.contains("G%") || scaleName.contains("A%")) {
						tmpFont.setScale(fontSize*1.3f);
						tmpFont.setString("%");
						tmpFont.setPosition(tmpCircleFill.getPosition().x + lineWidth*2 , tmpFont.getPosition().y);
					}
				    break;
				case 'C':
					// The '#' is centred over the circle, which drops the left nudge the C label
					// was built with.
					if(scaleName.contains("C#") || scaleName.contains("D#") || scaleName.contains("A#")) {
						tmpFont.setScale(fontSize*1.3f);
						tmpFont.setString("#");
						tmpFont.setPosition(tmpCircleFill.getPosition().x, tmpFont.getPosition().y);
					}
				    break;
				case 'D':
		        	break;
				case 'E':
					// E switches only for names containing C%.
					if(scaleName.contains("C%")) {
						tmpFont.setScale(fontSize*1.3f);
						tmpFont.setString("%");
						tmpFont.setPosition(tmpCircleFill.getPosition().x + lineWidth*2 , tmpFont.getPosition().y);
					}
				    break;
				case 'F':
					// The '#' stays at F's label position.
					if(scaleName.contains("C#") || scaleName.contains("A#") || scaleName.contains("D#") || scaleName.contains("F#") || scaleName.contains("G#")) {
						tmpFont.setScale(fontSize*1.3f);
						tmpFont.setString("#");
					}
		        	break;
				case 'G':
				    break;
				default:
			}
		}
	}


	/**
	 * Only the outline turns red, and setNoteOff or setAllNotesOff recolour it.
	 */
	public void setTouchFill(int tag, int scale, int CurrentRoute) {
		CCSprite tmpOutline = (CCSprite) notes.getChildByTag(OUTLINE_TAG + tag);
		tmpOutline.setColor(ColourPalette.RED.getColor3B());
	}

	
	/**
	 * Restores all 60 notes. The loop body matches setNoteOff, so a change to one must be made to
	 * both.
	 */
	public void setAllNotesOff() {
		for(int i=0; i<totalNotes; i++) {
			CCSprite tmpLine = (CCSprite) lines.getChildByTag(LINE_TAG + i);
			tmpLine.setScaleX(1.0f);
			tmpLine.setColor(MainLayer.colours.lineOff[MainLayer.theme]);
			
			CCSprite tmpOutline = (CCSprite) notes.getChildByTag(OUTLINE_TAG + i);
			// With the keyboard off, outlines and labels take the theme's lineOff colour and
			// circles the board colour. With it on they take grey, and circles are black for '&'
			// notes and white otherwise.
			if (!MainLayer.keyboardEnabled) { tmpOutline.setColor(MainLayer.colours.lineOff[MainLayer.theme]); }
			else { tmpOutline.setColor(ColourPalette.GREY.getColor3B()); }
			
			CCSprite tmpHLine = (CCSprite) keys.getChildByTag(KEYLINE_TAG + i);
			// Undoes the 0.35 press scale.
			tmpHLine.setScaleY(1.0f);
			
			CCSprite tmpCircleFill = (CCSprite) notes.getChildByTag(CIRCLEBKGD_TAG + i);
			CCBitmapFontAtlas tmpFont = (CCBitmapFontAtlas) notes.getChildByTag(FONT_TAG + i);
			if (!MainLayer.keyboardEnabled) { tmpFont.setColor(MainLayer.colours.lineOff[MainLayer.theme]);}
			else { tmpFont.setColor(ColourPalette.GREY.getColor3B()); }
			if(listSharpFlats[i]) {
				tmpFont.setString("&");
				tmpFont.setScale(fontSize);
				// This undoes the x shift that setNoteFill applies to a flat and the drop it
				// applies to a sharp.
				tmpFont.setPosition(tmpCircleFill.getPosition().x , notesLblPosY);
				if (MainLayer.keyboardEnabled == false) {
					tmpCircleFill.setColor(MainLayer.colours.board[MainLayer.theme]);
				}
				else { tmpCircleFill.setColor(ColourPalette.BLACK.getColor3B()); }
			} else if (MainLayer.keyboardEnabled == false) {
				tmpCircleFill.setColor(MainLayer.colours.board[MainLayer.theme]);
			} else { tmpCircleFill.setColor(ColourPalette.WHITE.getColor3B()); }
			if(listFullNotes[i] != null) {
				tmpFont.setString(String.valueOf(listFullNotes[i]));
				tmpFont.setScale(fontSize);
				// Only C, B and E move back in x, matching the letters setNoteFill moves. y is
				// kept because setNoteFill kept it too.
				if(listFullNotes[i] == 'C') { tmpFont.setPosition(tmpCircleFill.getPosition().x - cPosNudgeX, tmpFont.getPosition().y); }
				else if(listFullNotes[i] == 'B') { tmpFont.setPosition(tmpCircleFill.getPosition().x + bPosNudgeX, tmpFont.getPosition().y); }
				else if(listFullNotes[i] == 'E') { tmpFont.setPosition(tmpCircleFill.getPosition().x, tmpFont.getPosition().y); }
			}
		}
	}
	
	/**
	 * Restores one note exactly as one pass of setAllNotesOff's loop does.
	 */
	public void setNoteOff(int tag) {
		CCSprite tmpLine = (CCSprite) lines.getChildByTag(LINE_TAG + tag);
		tmpLine.setScaleX(1.0f);
		tmpLine.setColor(MainLayer.colours.lineOff[MainLayer.theme]);
		CCSprite tmpOutline = (CCSprite) notes.getChildByTag(OUTLINE_TAG + tag);
		if (MainLayer.keyboardEnabled == false) { tmpOutline.setColor(MainLayer.colours.lineOff[MainLayer.theme]); }
		else { tmpOutline.setColor(ColourPalette.GREY.getColor3B()); }
		CCSprite tmpHLine = (CCSprite) keys.getChildByTag(KEYLINE_TAG + tag);
		tmpHLine.setScaleY(1.0f);
		
		CCSprite tmpCircleFill = (CCSprite) notes.getChildByTag(CIRCLEBKGD_TAG + tag);
		CCBitmapFontAtlas tmpFont = (CCBitmapFontAtlas) notes.getChildByTag(FONT_TAG + tag);
		if (MainLayer.keyboardEnabled == false) { tmpFont.setColor(MainLayer.colours.lineOff[MainLayer.theme]);}
		else { tmpFont.setColor(ColourPalette.GREY.getColor3B()); }
		if(listSharpFlats[tag]) {
			tmpFont.setString("&");
			tmpFont.setScale(fontSize);
			tmpFont.setPosition(tmpCircleFill.getPosition().x , notesLblPosY);
			if (MainLayer.keyboardEnabled == false) {
				tmpCircleFill.setColor(MainLayer.colours.board[MainLayer.theme]);
			}
			else { tmpCircleFill.setColor(ColourPalette.BLACK.getColor3B()); }
		} else if (MainLayer.keyboardEnabled == false) {
			tmpCircleFill.setColor(MainLayer.colours.board[MainLayer.theme]);
		} else { tmpCircleFill.setColor(ColourPalette.WHITE.getColor3B()); }
		if(listFullNotes[tag] != null) {
			tmpFont.setString(String.valueOf(listFullNotes[tag]));
			tmpFont.setScale(fontSize);
			if(listFullNotes[tag] == 'C') { tmpFont.setPosition(tmpCircleFill.getPosition().x - cPosNudgeX, tmpFont.getPosition().y); }
			else if(listFullNotes[tag] == 'B') { tmpFont.setPosition(tmpCircleFill.getPosition().x + bPosNudgeX, tmpFont.getPosition().y); }
			else if(listFullNotes[tag] == 'E') { tmpFont.setPosition(tmpCircleFill.getPosition().x, tmpFont.getPosition().y); }
		}
	}

	/**
	 * With the keyboard off, and only when sounds are on and tag is below 60, the highlight jumps
	 * to the note and the shine rises. With the keyboard on, the circle fades in when sounds are
	 * on, and the key is pressed either way.
	 */
	public void runNoteShine(int tag) {
		if (MainLayer.keyboardEnabled == false) {
			if(tag < totalNotes && MainLayer.soundsEnabled) {
				// Hiding and stopping first cancels a shine still running for an earlier note.
				this.shine.setVisible(false);
				this.shine.stopAllActions();
				CCSprite tmpLine = (CCSprite) lines.getChildByTag(LINE_TAG + tag);
				hole.setPosition(tmpLine.getPosition().x,0);
				this.shine.setPosition(tmpLine.getPosition().x,-5);
				fill.setPosition(tmpLine.getPosition().x, 0);
				final CCDelayTime gradDelay = CCDelayTime.action(0.5f);
				final CCToggleVisibility gradVis = CCToggleVisibility.action();
				// Rises by octHeight minus its own height: octHeight 200 and a 50-high shine move
				// it 150, ending its top near octHeight - 5.
				final CCMoveBy gradMove = CCMoveBy.action(0.4f, CGPoint.ccp(0, octHeight-this.shine.getContentSize().height));
				if (this.shine.getVisible() == false) {
					// The sequence waits 0.5 s, shows the shine, rises for 0.4 s and then hides
					// it.
					CCSequence gradActions = CCSequence.actions(gradDelay, gradVis, gradMove, gradVis);
					this.shine.runAction(gradActions);
				} else {
					CCSequence gradActions = CCSequence.actions(gradDelay, gradMove, gradVis);
					this.shine.runAction(gradActions);
				}
			}
		} else {
			if(MainLayer.soundsEnabled) {
				CCSprite tmpCircleFill = (CCSprite) notes.getChildByTag(CIRCLEBKGD_TAG + tag);
				tmpCircleFill.runAction(CCFadeIn.action(0.5f));
			}
			CCSprite tmpHLine = (CCSprite) keys.getChildByTag(KEYLINE_TAG + tag);
            // The off methods release this press.
            tmpHLine.setScaleY(0.35f);
		}
		
	}
	
	/**
	 * Presses the key outline like runNoteShine does, but without the circle fade.
	 */
	public void setkeyDown(int tag) {
		CCSprite tmpHLine = (CCSprite) keys.getChildByTag(KEYLINE_TAG + tag);
        tmpHLine.setScaleY(0.35f);
    }

	/**
	 * Raises lines and notes to MainLayer.unitVert over 0.5 s.
	 */
	public void enableExtras() {
		final CCMoveTo notesMove = CCMoveTo.action(0.5f, CGPoint.ccp(0, MainLayer.unitVert));
		final CCMoveTo linesMove = CCMoveTo.action(0.5f, CGPoint.ccp(0, MainLayer.unitVert));
		lines.runAction(linesMove);
		notes.runAction(notesMove);
		// The band moves at once, before the animation ends: with unitVert 50, 84 to 116 becomes
		// 134 to 166.
		notesY0 = notesPosY - circleSize + MainLayer.unitVert;
		notesY1 = notesPosY + circleSize + MainLayer.unitVert;
	}
    
	/**
	 * Returns keys, lines and notes to their construction positions over 0.5 s and restores the
	 * band.
	 */
	public void disableExtras() {
		final CCMoveTo keysMove = CCMoveTo.action(0.5f, CGPoint.ccp(0, octHeight + octHeight/2));
		final CCMoveTo notesMove = CCMoveTo.action(0.5f, CGPoint.ccp(0, 0));
		final CCMoveTo linesMove = CCMoveTo.action(0.5f, CGPoint.ccp(0, 0));
		keys.runAction(keysMove);
		lines.runAction(linesMove);
		notes.runAction(notesMove);
		notesY0 = notesPosY - circleSize;
		notesY1 = notesPosY + circleSize;
	}

	/**
	 * Brings keys to y 0 inside notes, over 0.8 s when animate is true and at once otherwise.
	 */
	public void showKeyboard(boolean animate) {
		this.shine.stopAllActions();
		this.shine.setVisible(false);
		if (animate){
			final CCMoveTo keyboardShow = CCMoveTo.action(0.8f, CGPoint.ccp(0, 0));
			keys.runAction(keyboardShow);
		} else {
			keys.setPosition(0, 0);
		}
	}
	
}
