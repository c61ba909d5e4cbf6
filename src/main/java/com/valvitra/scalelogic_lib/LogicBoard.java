package com.valvitra.scalelogic_lib;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor3B;

public class LogicBoard extends CCNode
{
	
	/**
	 * Scale that fits the rotated "SEMITONE" label to the board height; set in createToneLbl and
	 * reapplied by showToneLbl for one-word labels.
	 */
	private float lbl1scale;
	/**
	 * Horizontal offset added to label x positions; it stays 0 until createToneLbl sets it to 5.
	 */
	private int fontBoldBasePad = 0;

	private ScalesList scLst = new ScalesList();
	private int screenWidth; //Screen width x resolution
	private int screenHeight; //Screen height x resolution

	/**
	 * These public statics are shared with other classes, and each construction overwrites them,
	 * so they hold the values of the most recently built board.
	 */
	public static float boardHeightSouth;
	public static float boardHeightDown;
	public static float boardInnerWidth; //The inner width of the board
	public static float boardPadding; //Padding on each side of the inner board
	public static float boardFullWidth; //The full width of the board
	public static float boardHalfWidth; //Half the full width of the board
	public static float noteGap; //The space between notes on the board
	public static float leadingTone;
	public static float routeTonicNote;
	public static float octSetWidth;
	private boolean extras = false; //Toggle for enabling and disabling the interval display bars and lables
	private boolean toneSpacing = false;
	private int lineWidth;
	private int nudge;
	private int scale;
	
	/**
	 * Draw order: shine holes (2) under lines (3), gradients (4) above lines, tone fills and shine
	 * fills (5) under labels (6).
	 */
	private final byte Z_LINES = 3;
	private final byte Z_SHINEHOLE = 2;
	private final byte Z_SHINEGRAD = 4;
	private final byte Z_SHINEFILL = 5;
	private final byte Z_TONEFILL = 5;
	private final byte Z_TONELBL = 6;

	/**
	 * Each tag field starts at its block's base and is incremented as sprites are created, so
	 * after construction LINE_TAG equals the line count (8) and serves as a loop bound; the blocks
	 * sit 20 apart, which fixes the offsets used in runLineShine and gradMoveFinished.
	 */
	private int LINE_TAG = 0;
	private int HOLE_TAG = 40;
	private int GRAD_TAG = 60;
	private int HOLEFILL_TAG = 80;
	private int TONEFILL_TAG = 100;
	private int TONELBL_TAG = 120;
	private int TONELBL2_TAG = 140;

	public LogicBoard(float height, float width, float gap, int lnWth, float padding, int startingScale, float xPos, CCLayer l, int screenW, int screenH)
	{
		// Board height gets one extra MainLayer.unitVert; fill heights and label fitting use this
		// value.
		boardHeightSouth = height + MainLayer.unitVert;
		boardInnerWidth = width;
		boardPadding = padding;
		scale = startingScale;
		routeTonicNote = padding;
		boardFullWidth = width + (padding * 2);
		boardHalfWidth = boardFullWidth / 2.0f;
		noteGap = gap;
		lineWidth = lnWth;
		nudge = lnWth;
		screenWidth = screenW;
		screenHeight = screenH;

		// Builds all child sprites at once; tag lookups in the other methods depend on this having
		// run.
		addLogicBoard(l);
	}
	
	private void addLogicBoard(CCLayer l)
	{
		Bitmap bmpBlack = BmpRectangle.Pixel();
		// The background sprite is stretched by its scale factors to the inner board width and the
		// screen height, and is anchored at bottom centre in the middle of the full width.
		CCSprite lgcBgGd = CCSprite.sprite(Bitmap.createBitmap(bmpBlack), "logicBgGd");
		bmpBlack.recycle();
		lgcBgGd.setScaleX(boardInnerWidth);
		lgcBgGd.setScaleY(screenHeight);
		lgcBgGd.setAnchorPoint(0.5f, 0);
		
		lgcBgGd.setPosition(boardFullWidth / 2f, 0);
		lgcBgGd.setColor(MainLayer.colours.board[MainLayer.theme]);
		addChild(lgcBgGd);

		Bitmap bmpLine = BmpLine.Vert(lineWidth, screenHeight);

		// Each pass creates one tone fill, one label pair and one line, giving tags 100–107,
		// 120–127 and 140–147, and 0–7; setLinePositions places the lines afterwards.
		for(int i = 0; i < 8; i++)
		{
			createToneFill();
			createToneLbl();
			createLine(noteGap * scLst.scaleNOTES[scale][i] + boardPadding, 0, bmpLine);
		}

		// createToneLbl advanced the label counters to 128 and 148; they go back to the block
		// bases because showToneLbl, redrawLbls and hideToneSpacing add a gap index to them.
		TONELBL_TAG = 120;
		TONELBL2_TAG = 140;

		bmpLine.recycle();

		// Places lines without animation; with move false every fill and label is parked
		// off-screen.
		setLinePositions(false, l);

		int shineWidth = (int)(lineWidth*1.5f);

		// Shine strips are 1.5 times the line width; the gradient is a quarter of the board height
		// tall.
		Bitmap lgcBlockBmp = BmpRectangle.Rec(shineWidth, screenHeight, 0, false);
		Bitmap lgcGradBmp = BmpRectangle.RecGrad(shineWidth, (int)boardHeightSouth / 4);

		// Shine sprites get tags 40–47, 60–67 and 80–87, so each matches the line with the same
		// index.
		for(int i = 0; i < 8; i++)
		{
			setupShine(noteGap * scLst.scaleNOTES[scale][i] + boardPadding, lgcBlockBmp, lgcGradBmp);
		}

		lgcBlockBmp.recycle();
		lgcGradBmp.recycle();
	}

	private void createLine(float xPos, int i, Bitmap bmp)
	{
		// Each line is tinted with the theme's off colour and anchored at its bottom centre, under
		// the next LINE_TAG.
		CCSprite line = CCSprite.sprite(Bitmap.createBitmap(bmp), "line" + String.valueOf(MainLayer.theme));
		line.setAnchorPoint(0.5f, 0);
		line.setColor(MainLayer.colours.lineOff[MainLayer.theme]);
		addChild(line, Z_LINES, LINE_TAG);
		LINE_TAG++;
	}

	private void createToneFill()
	{
    	Bitmap blockBmp = BmpRectangle.Pixel();
    	CCSprite scaleLblFill = CCSprite.sprite(Bitmap.createBitmap(blockBmp), "toneFill");
      	blockBmp.recycle();
		// Anchored bottom-left so the x scale grows rightwards from the left line of a gap.
		scaleLblFill.setAnchorPoint(0,0);
		scaleLblFill.setScaleY(boardHeightSouth);
	    // With source factor GL_DST_COLOR, the fill's colour is multiplied by what lies beneath,
	    // tinting the board rather than covering it; opacity starts at 0 so CCFadeIn reveals it.
	    ccBlendFunc scaleLblL1Blend = new ccBlendFunc();
	    scaleLblL1Blend.src = GL10.GL_DST_COLOR;
	    scaleLblL1Blend.dst = GL10.GL_ONE_MINUS_SRC_ALPHA;
	    scaleLblFill.setBlendFunc(scaleLblL1Blend);
	    scaleLblFill.setOpacity(0);
	    addChild(scaleLblFill, Z_TONEFILL, TONEFILL_TAG);
	    TONEFILL_TAG++;
	}

	private void createToneLbl()
	{
    	CCBitmapFontAtlas scaleLblL1 = CCBitmapFontAtlas.bitmapFontAtlas("SEMITONE", "fontBold.fnt");
		// Fits the rotated text to the board height less five nudges; e.g. height 400, nudge 4 and
		// text width 190 give 380 / 190 = 2.0.
		lbl1scale = ((boardHeightSouth-(nudge*5)) / scaleLblL1.getContentSize().width);
		scaleLblL1.setScale(lbl1scale);
		fontBoldBasePad = 5;
		scaleLblL1.setColor(ColourPalette.WHITE.getColor3B());
		scaleLblL1.setAnchorPoint(0.5f, 0.5f);
		// Rotated 270 degrees so the text runs along the board; it starts at screenWidth*2,
		// off-screen right, until showToneLbl places it.
		scaleLblL1.setRotation(270);
		scaleLblL1.setPosition(screenWidth*2, boardHeightSouth / 2f);
		addChild(scaleLblL1, Z_TONELBL, TONELBL_TAG);
		TONELBL_TAG++;

    	CCBitmapFontAtlas scaleLblL2 = CCBitmapFontAtlas.bitmapFontAtlas("AUGMENTED", "fontBold.fnt");
		// Fitted to the longer word "AUGMENTED"; case 3 of showToneLbl copies this scale to the
		// first label so both words match.
		scaleLblL2.setScale(((boardHeightSouth-(nudge*5)) / scaleLblL2.getContentSize().width));
		scaleLblL2.setAnchorPoint(0.5f, 0.5f);
		scaleLblL2.setRotation(270);
		scaleLblL2.setPosition(scaleLblL1.getPosition().x, scaleLblL1.getPosition().y);
		addChild(scaleLblL2, Z_TONELBL, TONELBL2_TAG);
		TONELBL2_TAG++;

	}
	
	private void setupShine(float xPos, Bitmap lgcBlockBmp, Bitmap lgcGradBmp)
	{
		// Hole block: blend factors zero and one-minus-source-alpha scale what is beneath by the
		// block's transparency.
		CCSprite shine = CCSprite.sprite(Bitmap.createBitmap(lgcBlockBmp), "lgcHole");
		ccBlendFunc lgcBlend = new ccBlendFunc();
		lgcBlend.src = GL10.GL_ZERO;
		lgcBlend.dst = GL10.GL_ONE_MINUS_SRC_ALPHA;
		shine.setBlendFunc(lgcBlend);
        shine.setAnchorPoint(0.5f, 0);
        shine.setPosition(xPos, 0);
        shine.setVisible(false);
        addChild(shine, Z_SHINEHOLE, HOLE_TAG);
        HOLE_TAG++;

        shine = CCSprite.sprite(Bitmap.createBitmap(lgcGradBmp), "lgcGrad");
		ccBlendFunc gradBlend = new ccBlendFunc();
		// Gradient is added on top, weighted by the destination alpha.
		gradBlend.src = GL10.GL_DST_ALPHA;
		gradBlend.dst = GL10.GL_ONE;
		shine.setBlendFunc(gradBlend);
		shine.setAnchorPoint(0.5f, 0.5f);
		shine.setPosition(xPos, 0);
		shine.setVisible(false);
		addChild(shine, Z_SHINEGRAD, GRAD_TAG);
		GRAD_TAG++;

		shine = CCSprite.sprite(Bitmap.createBitmap(lgcBlockBmp), "lgcFill");
		shine.setColor(ccColor3B.ccWHITE);
		ccBlendFunc fillBlend = new ccBlendFunc();
		// White block added where destination alpha is low.
		fillBlend.src = GL10.GL_ONE_MINUS_DST_ALPHA;
		fillBlend.dst = GL10.GL_ONE;
		shine.setBlendFunc(fillBlend);
		shine.setAnchorPoint(0.5f, 0);
		shine.setPosition(xPos, 0);
		shine.setVisible(false);
		addChild(shine, Z_SHINEFILL, HOLEFILL_TAG);
		HOLEFILL_TAG++;
	}

	public void setLineOn(int tag, CCLayer l)
	{
		// The tag must be a line tag; the line is widened 1.9 times and given the on colour, and
		// setAllLinesOff undoes both.
		CCSprite tmpLine = (CCSprite)getChildByTag(tag);
		tmpLine.setScaleX(1.9f);
		tmpLine.setColor(MainLayer.colours.lineOn[MainLayer.theme]);
	}

	public void setAllLinesOff(CCLayer l)
	{
		// Resets every line, including lines parked off-screen.
		for(int i = 0; i < LINE_TAG; i++)
		{
			CCSprite tmpLine = (CCSprite)getChildByTag(i);
			tmpLine.setScaleX(1.0f);
			tmpLine.setColor(MainLayer.colours.lineOff[MainLayer.theme]);
		}
	}

	public void runLineShine(int tag)
	{
		// Tags at or above LINE_TAG are ignored, and no shine runs while sounds are disabled.
		if(tag < LINE_TAG && MainLayer.soundsEnabled == true)
		{
	    	CCSprite tmpLine = (CCSprite)getChildByTag(tag);
	    	CCSprite tmpHole = (CCSprite)getChildByTag(tag+40);
	    	CCSprite tmpGrad = (CCSprite)getChildByTag(tag+60);
	    	CCSprite tmpHoleFill = (CCSprite)getChildByTag(tag+80);
	    	// Aligned to the line's current x because lines move on switchScale; the gradient's y
	    	// is reset to 0 so every sweep starts with its centre at the board's base.
	    	tmpGrad.setPosition(tmpLine.getPosition().x, 0);
	    	tmpHole.setPosition(tmpLine.getPosition().x, 0);
	    	tmpHoleFill.setPosition(tmpLine.getPosition().x, 0);
	    	tmpGrad.setVisible(true);
	    	tmpHole.setVisible(true);
	    	tmpHoleFill.setVisible(true);

	    	// Rises by the screen height over 0.9 s, then gradMoveFinished hides all three shine
	    	// sprites.
	    	CCMoveBy gradMove = CCMoveBy.action(0.9f, CGPoint.ccp(0, screenHeight));
	    	CCCallFuncN gradMoveDone = CCCallFuncN.action(this, "gradMoveFinished");
	    	CCSequence gradActions = CCSequence.actions(gradMove, gradMoveDone);

	    	tmpGrad.runAction(gradActions);
		}
	}

	public void gradMoveFinished(Object sender)
	{
        // sender is the gradient (tags 60–67); its hole is 20 tags below and its hole fill 20
        // above.
        CCSprite sprite = (CCSprite)sender;
        int tag = sprite.getTag();
        CCSprite tmpHole = (CCSprite)getChildByTag(tag-20);
        CCSprite tmpGrad = (CCSprite)getChildByTag(tag);
        CCSprite tmpHoleFill = (CCSprite)getChildByTag(tag+20);
        tmpHole.setVisible(false);
        tmpGrad.setVisible(false);
        tmpHoleFill.setVisible(false);
	}
	
	public float getLinePos(int TAG)
	{
        // During a switchScale animation this is an in-between position.
        CCSprite tmpLine = (CCSprite)getChildByTag(TAG);
        return tmpLine.getPosition().x;
	}
	
	public void switchScale(int newScale, CCLayer c)
	{
		scale = newScale;

		setLinePositions(true, c);
	}

	/**
	 * Reads scaleNOTES[scale][i+1], so the row needs at least LINE_TAG+1 entries; a next value of
	 * 99 gives a zero-width gap, and 999 marks the current note as the last.
	 */
	private void setLinePositions(boolean move, CCLayer l)
	{
		float xPos1 = 0.0f;
		float xPos2 = 0.0f;
		boolean lastNote = false;
		for(int i = 0; i < LINE_TAG; i++)
		{
			// E.g. noteGap 40, padding 20 and entries 0 and 2 give xPos1 20, xPos2 100, a span of
			// 80.
			xPos1 = noteGap * scLst.scaleNOTES[scale][i] + boardPadding;

			if(scLst.scaleNOTES[scale][i+1] != 99)
				xPos2 = noteGap * scLst.scaleNOTES[scale][i+1] + boardPadding;
			else
				xPos2 = xPos1;

			CCSprite tmpLine1 = (CCSprite)getChildByTag(i);
			CCSprite tmpToneFill = (CCSprite)getChildByTag(i+100);

			if(lastNote == false)
			{
				// Set before the check below, so the last note's own line is still placed but gets
				// no fill or label, and every later line is parked.
				if(scLst.scaleNOTES[scale][i+1] == 999)
					lastNote = true;

				// Fills and labels animate only on a scale change with extras on; otherwise they
				// are parked off-screen.
				if(extras == true && i < LINE_TAG-1 && move == true && lastNote == false)
				{
					float scaleX = xPos2 - xPos1;
					tmpToneFill.runAction(CCFadeIn.action(0.5f));
					tmpToneFill.runAction(CCScaleTo.action(0.5f, scaleX, boardHeightSouth));
					CCMoveTo moveScaleFill = CCMoveTo.action(0.5f, CGPoint.ccp(xPos1, 0));
					// Fade, scale and move-then-callback run in parallel, so redrawLbls runs once
					// per fill when its 0.5 s move ends.
					CCCallFuncN moveScaleDone = CCCallFuncN.action(this, "redrawLbls");
					CCSequence actions = CCSequence.actions(moveScaleFill, moveScaleDone);
					tmpToneFill.runAction(actions);

					// Thresholds are 2.5 and 1.5 noteGaps: with noteGap 40, a span of 120 gets the
					// two-word label, 80 gets "TONE" and 40 gets "SEMITONE".
					if(scaleX > noteGap*2+noteGap/2)
					{
						tmpToneFill.setColor(MainLayer.colours.minorthirdFill[MainLayer.theme]);
						// The label is centred on the span, shifted by fontBoldBasePad.
						showToneLbl(3, xPos1+(scaleX/2)+fontBoldBasePad, i);
					}
					else if(scaleX > noteGap+noteGap/2)
					{
						tmpToneFill.setColor(MainLayer.colours.toneFill[MainLayer.theme]);
						showToneLbl(2, xPos1+(scaleX/2)+fontBoldBasePad, i);
					}
					else if(scLst.scaleNOTES[scale][i+1] != 99)
					{
						tmpToneFill.setColor(MainLayer.colours.semitoneFill[MainLayer.theme]);
						showToneLbl(1, xPos1+(scaleX/2)+fontBoldBasePad, i);
					}
					else
					{
						// A zero-width gap before a 99 entry puts its label past the right screen
						// edge.
						showToneLbl(1, screenWidth+xPos1, i);
					}
				}
				else
				{
					tmpToneFill.setPosition(screenWidth*2, 0);
					showToneLbl(1, screenWidth*2, i);
				}

				if(move == true)
					tmpLine1.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(xPos1, 0)));
				else
					tmpLine1.setPosition(xPos1, 0);
			}
			else
			{
				// Lines after the last note are parked at twice the screen width and their fills
				// fade out.
				tmpLine1.setPosition(screenWidth*2, 0);
				tmpToneFill.setPosition(screenWidth*2, 0);
				tmpToneFill.runAction(CCFadeOut.action(0.5f));
				showToneLbl(1, screenWidth*2, i);
			}

		}
	}

	/**
	 * Called through CCCallFuncN after each tone fill's move.
	 */
	public void redrawLbls(Object sender)
	{
		// Thread.run() executes on the calling thread; no new thread is started.
		redrawLblColours.run();
	}

	Thread redrawLblColours = new Thread (new Runnable()
	{
		@Override
		public void run()
		{
			// Covers the LINE_TAG-1 gaps, reapplying each label's current colour.
			for(int i = 0; i < LINE_TAG-1; i++)
			{
				CCBitmapFontAtlas tmpLbl1 = (CCBitmapFontAtlas)getChildByTag(TONELBL_TAG+i);
				CCBitmapFontAtlas tmpLbl2 = (CCBitmapFontAtlas)getChildByTag(TONELBL2_TAG+i);

				tmpLbl1.setColor(tmpLbl1.getColor());
				tmpLbl2.setColor(tmpLbl2.getColor());
			}
		}
	});

	private void showToneSpacing()
	{
		// The toneSpacing flag makes repeated calls do nothing until hideToneSpacing clears it.
		if(toneSpacing == false)
		{
			toneSpacing = true;
			for(int i = 0; i < LINE_TAG-1; i++)
			{
				CCSprite tmpToneFill = (CCSprite)getChildByTag(i+100);
				CCSprite tmpLine1 = (CCSprite)getChildByTag(i);
				CCSprite tmpLine2 = (CCSprite)getChildByTag(i+1);

				// Uses the lines' current positions; a gap whose right line is parked beyond
				// screenWidth gets its fill and label hidden.
				if(tmpLine2.getPosition().x < screenWidth)
				{
					float scaleX = tmpLine2.getPosition().x - tmpLine1.getPosition().x;
					tmpToneFill.setPosition(tmpLine1.getPosition().x, 0);
					tmpToneFill.setScaleX(scaleX);

					if(scaleX > noteGap*2+noteGap/2)
					{
						tmpToneFill.setColor(MainLayer.colours.minorthirdFill[MainLayer.theme]);
						showToneLbl(3, tmpLine1.getPosition().x+(scaleX/2)+fontBoldBasePad, i);
					}
					else if(scaleX > noteGap+noteGap/2)
					{
						tmpToneFill.setColor(MainLayer.colours.toneFill[MainLayer.theme]);
						showToneLbl(2, tmpLine1.getPosition().x+(scaleX/2)+fontBoldBasePad, i);
					}
					else
					{
						tmpToneFill.setColor(MainLayer.colours.semitoneFill[MainLayer.theme]);
						showToneLbl(1, tmpLine1.getPosition().x+(scaleX/2)+fontBoldBasePad, i);
					}
					tmpToneFill.runAction(CCFadeIn.action(0.5f));
				}
				else
				{
					tmpToneFill.setPosition(screenWidth*2, 0);
					showToneLbl(1, screenWidth*2, i);
				}
			}
		}
	}

	public void enableExtras(CCLayer l)
	{
		extras = true;
		showToneSpacing();
	}

	public void disableExtras(CCLayer l)
	{
		extras = false;
		hideToneSpacing();
	}
	
	/**
	 * size 1 shows "SEMITONE", 2 "TONE" and 3 a two-word label, while other values change nothing;
	 * tag is the gap index.
	 */
	private void showToneLbl(int size, float xPos, int tag)
	{
		CCBitmapFontAtlas lbl1 = (CCBitmapFontAtlas)getChildByTag(TONELBL_TAG+tag);
		CCBitmapFontAtlas lbl2 = (CCBitmapFontAtlas)getChildByTag(TONELBL2_TAG+tag);

		switch(size)
		{
			case 1:
				lbl1.setScale(lbl1scale);
				lbl1.setColor(MainLayer.colours.semitoneLbl[MainLayer.theme]);
				lbl1.setString("SEMITONE");
				lbl1.setPosition(xPos, lbl1.getPosition().y);
				// One-word sizes park the second label off-screen.
				lbl2.setPosition(screenWidth*2, lbl2.getPosition().y);

			break;
			
			case 2:
				lbl1.setScale(lbl1scale);
				lbl1.setColor(MainLayer.colours.toneLbl[MainLayer.theme]);
				lbl1.setString("TONE");
				lbl1.setPosition(xPos, lbl1.getPosition().y);
				lbl2.setPosition(screenWidth*2, lbl2.getPosition().y);

			break;
			
			case 3:
				// Takes the "AUGMENTED"-fitted scale so both words match; cases 1 and 2 restore
				// lbl1scale.
				lbl1.setScale(lbl2.getScale());
				lbl1.setColor(MainLayer.colours.toneLbl[MainLayer.theme]);
				lbl2.setColor(MainLayer.colours.toneLbl[MainLayer.theme]);

				// Scale index 4 or above shows "MINOR THIRD", lower indexes "AUGMENTED SECOND".
				if(scale >= 4)
				{
					lbl1.setString("MINOR");
					lbl2.setString("THIRD");
				}
				else
				{
					lbl1.setString("AUGMENTED");
					lbl2.setString("SECOND");
				}

				// With the labels rotated, the box width is the text's thickness, so the two words
				// sit side by side centred on xPos, both offsets using lbl1's box.
				lbl1.setPosition(xPos - lbl1.getBoundingBox().size.width/2, lbl1.getPosition().y);
				lbl2.setPosition(xPos + lbl1.getBoundingBox().size.width/2, lbl2.getPosition().y);

			break;
		}
	}
	
	private void hideToneSpacing()
	{
		// Fades out each fill and parks both labels of each gap; lines are left as they are.
		if(toneSpacing == true)
		{
			toneSpacing = false;

			for(int i = 0; i < LINE_TAG-1; i++)
			{
				CCSprite tmpToneFill = (CCSprite)getChildByTag(i+100);
				CCBitmapFontAtlas tmpLbl1 = (CCBitmapFontAtlas)getChildByTag(TONELBL_TAG+i);
				CCBitmapFontAtlas tmpLbl2 = (CCBitmapFontAtlas)getChildByTag(TONELBL2_TAG+i);
				tmpToneFill.runAction(CCFadeOut.action(0.5f));
				tmpLbl1.setPosition(screenWidth*2, tmpLbl1.getPosition().y);
				tmpLbl2.setPosition(screenWidth*2, tmpLbl1.getPosition().y);
			}
		}
	}

}
