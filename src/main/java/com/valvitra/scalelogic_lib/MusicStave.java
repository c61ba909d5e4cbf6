package com.valvitra.scalelogic_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

/**
 * Stave node: five lines at z 0 plus 14 key-signature sprites at z 2, tagged 0–6 for sharps and
 * 7–13 for flats, all hidden until showKeySig.
 */
public class MusicStave extends CCNode {
	//Variables	
	private final int TAG_SHARP = 0;
	private final int TAG_FLAT = 7;	
	/**
	 * Original X of each symbol, indexed by tag, so showKeySig can undo the seven-symbol shift.
	 */
	private float[] iconPosX = new float[14];	
	private int staveHeight;
	private int staveWidth;
	private int lineWidth;

	//Constructor		
	//	Parameters:
	//	Height - stave height
	//	width - stave width
	//	line - line width
	public MusicStave(int height, int width, int line) {		
		super();
		staveHeight = height;
		staveWidth = width;
		lineWidth = line;
		create();
	}
	
	//Methods
	//	Create method, initiates the stave and key signatures, loads required assets and populated staff with them
	private void create() {
		
		//Instantiate spritesheet assets
		Bitmap bmpHorizLine = BmpLine.Horiz(lineWidth, staveWidth);
		
		//Instantiate sprite 'lineE'
		CCSprite lineE = CCSprite.sprite(Bitmap.createBitmap(bmpHorizLine), "lineE" + MainLayer.theme);				
		
		//Instantiate sprite 'lineG'
		CCSprite lineG = CCSprite.sprite(lineE.getTexture(),lineE.getTextureRect());						
				
		//Instantiate sprite 'lineB'
		CCSprite lineB = CCSprite.sprite(lineE.getTexture(),lineE.getTextureRect());				
		
		//Instantiate sprite 'lineD'
		CCSprite lineD = CCSprite.sprite(lineE.getTexture(),lineE.getTextureRect());				
				
		//Instantiate sprite 'lineF'
		CCSprite lineF = CCSprite.sprite(lineE.getTexture(),lineE.getTextureRect());
				
		bmpHorizLine.recycle();
		
		//Set anchor point
		lineE.setAnchorPoint(0.f, 0.5f);
		lineG.setAnchorPoint(0.f, 0.5f);
		lineB.setAnchorPoint(0.f, 0.5f);
		lineD.setAnchorPoint(0.f, 0.5f);
		lineF.setAnchorPoint(0.f, 0.5f);
		
		//Set sprite colours
		lineE.setColor(MainLayer.colours.staveLine[MainLayer.theme]);
		lineG.setColor(MainLayer.colours.staveLine[MainLayer.theme]);
		lineB.setColor(MainLayer.colours.staveLine[MainLayer.theme]);
		lineD.setColor(MainLayer.colours.staveLine[MainLayer.theme]);
		lineF.setColor(MainLayer.colours.staveLine[MainLayer.theme]);
		
		//Set sprite positions
		int lineSpacing = staveHeight / 12;		
		// Heights are in units of staveHeight/12 (integer division); e.g. height 240 gives 20, so
		// lines sit at 40, 80, 120, 160 and 200.
		lineE.setPosition(0,lineSpacing*2);
		lineG.setPosition(0,lineSpacing*4);
		lineB.setPosition(0,lineSpacing*6);
		lineD.setPosition(0,lineSpacing*8);
		lineF.setPosition(0,lineSpacing*10);		
		
		//Add sprites to stave
		this.addChild(lineE,0);
		this.addChild(lineG,0);
		this.addChild(lineB,0);
		this.addChild(lineD,0);		
		this.addChild(lineF,0);
		
		//Get app context and draw symbol assets
		Context context = CCDirector.sharedDirector().getActivity();										
		SVG svg = SVGParser.getSVGFromResource(context.getResources(), R.raw.sharp);
		Drawable drawable = svg.createPictureDrawable();
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawPicture(svg.getPicture(), new Rect(0,0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight()));
		CCSprite _sharp = CCSprite.sprite(Bitmap.createBitmap(bitmap), "sharp");
		bitmap.recycle();

		svg = SVGParser.getSVGFromResource(context.getResources(), R.raw.flat);
		drawable = svg.createPictureDrawable();
		bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		canvas.drawPicture(svg.getPicture(), new Rect(0,0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight()));
		CCSprite _flat = CCSprite.sprite(Bitmap.createBitmap(bitmap), "flat");
		
		
		bitmap.recycle();
		//Programmtically populate stave with 7 key signature symbol, for both sharps and flats
		//Initialise X axis spacing
		float xPos = staveWidth/7;
		
		//Initialise Y axis positions for sharps			
		int sharpPosY[] = new int[7];
		// Heights in lineSpacing units: even values 2–10 lie on lines, odd values in spaces, 11
		// just above the top line.
		sharpPosY[0] = lineSpacing*10;
		sharpPosY[1] = lineSpacing*7;
		sharpPosY[2] = lineSpacing*11;
		sharpPosY[3] = lineSpacing*8;
		sharpPosY[4] = lineSpacing*5;
		sharpPosY[5] = lineSpacing*9;
		sharpPosY[6] = lineSpacing*6;
		
		//Loop through and add sharp sprites
		for(int i = 0;i<7;i++) {								
			CCSprite sharp = CCSprite.sprite(_sharp.getTexture(),_sharp.getTextureRect());
			// Both scales divide by the unscaled height, so the symbol is 2.5 spacings tall and
			// its width factor is 0.8 of the height factor; e.g. spacing 20 and texture height 50
			// give scaleY 1.0 and scaleX 0.8.
			sharp.setScaleX(((lineSpacing*2) / sharp.getBoundingBox().size.height));
			sharp.setScaleY(((lineSpacing*2.5f) / sharp.getBoundingBox().size.height));
			sharp.setAnchorPoint(0.f, 0.5f);
			// E.g. lineWidth 2 and xPos 100 put the symbols at x 4, 104, 204 and so on.
			sharp.setPosition(lineWidth*2 + (i*xPos),sharpPosY[i]);
			iconPosX[TAG_SHARP+i] = sharp.getPosition().x;																	
			sharp.setColor(MainLayer.colours.staveSymbl[MainLayer.theme]);
			
			//Key signature icons all start off as hidden
			sharp.setVisible(false);
			this.addChild(sharp, 2, TAG_SHARP + i);	
		}
					
		//Initialise Y axis positions for flats			
		int flatPosY[] = new int[7];
		flatPosY[0] = lineSpacing*7;
		flatPosY[1] = lineSpacing*10;
		flatPosY[2] = lineSpacing*6;
		flatPosY[3] = lineSpacing*9;
		flatPosY[4] = lineSpacing*5;
		flatPosY[5] = lineSpacing*8;
		flatPosY[6] = lineSpacing*4;
		
		//Loop through and add flat sprites
		for(int i = 0;i<7;i++) {								
			CCSprite flat = CCSprite.sprite(_flat.getTexture(),_flat.getTextureRect());
			flat.setScaleX((lineSpacing*2f / flat.getBoundingBox().size.height));
			flat.setScaleY(((lineSpacing*2.5f) / flat.getBoundingBox().size.height));
			flat.setAnchorPoint(0.f, 0.5f);
			// Flats are placed lineWidth*4 below their listed height, an offset the sharps do not
			// get.
			flat.setPosition(lineWidth*2 + (i*xPos),flatPosY[i]-lineWidth*4);
			iconPosX[TAG_FLAT+i] = flat.getPosition().x;																
			flat.setColor(MainLayer.colours.staveSymbl[MainLayer.theme]);
			
			//Key signature icons all start off as hidden
			flat.setVisible(false);
			this.addChild(flat, 2, TAG_FLAT + i);	
		}			
	}	
	
	//Show key signature method
	//	Parameters: 
	//	routeNote - the index of the route note within the scale arrays
	//	scale - the scale called
	//	currentNote - the current note
	//	previousNote - the previous note
	//	scaleName - the scale name (used to tell mixed scale types apart)
	//	Returns:
	//	Nil
	public void showKeySig(int routeNote, int scale, int currentNote, int previousNote, String scaleName){												
		//Loop 14 times (for both sharp and flat available key signatures
		for(int i = 0; i < 14; i++){												
			//Hide any showing key signatures and set original position
			CCSprite tmpSymbol = (CCSprite)this.getChildByTag(i);
			tmpSymbol.setVisible(false);
			tmpSymbol.setPosition(iconPosX[i], tmpSymbol.getPosition().y);
		}										
		
		// 'S' shows sharps, 'F' and 'D' flats, and 'B' and 'X' pick by scaleName; any other code
		// leaves all symbols hidden.
		switch(MainLayer.scLst.staveSF[scale][routeNote]){		
		case 'S':
		{
			// scaleSFCOUNT[..][..][0] is the sharp count and [1] the flat count; a count above 7
			// would find no child for the tag.
			for(int i = 0; i < MainLayer.scLst.scaleSFCOUNT[scale][routeNote][0]; i++){																			
				CCSprite tmpSymbol = (CCSprite)this.getChildByTag(TAG_SHARP + i);
				// With seven symbols, each shifts left by lineWidth*i; e.g. lineWidth 2 moves the
				// seventh by 12 px, narrowing the row.
				if (MainLayer.scLst.scaleSFCOUNT[scale][routeNote][0] == 7)
					tmpSymbol.setPosition(iconPosX[i] - (lineWidth*i), tmpSymbol.getPosition().y);
				tmpSymbol.setVisible(true);							
			}
		} break;			
		case 'F':
		{
			for(int i = 0; i < MainLayer.scLst.scaleSFCOUNT[scale][routeNote][1]; i++){																			
				CCSprite tmpSymbol = (CCSprite)this.getChildByTag(TAG_FLAT + i);
				// iconPosX[i] matches the flat's own entry because both rows use the same X
				// formula.
				if (MainLayer.scLst.scaleSFCOUNT[scale][routeNote][1] == 7)
					tmpSymbol.setPosition(iconPosX[i] - (lineWidth*i), tmpSymbol.getPosition().y);
				tmpSymbol.setVisible(true);							
			}			
		} break;
		case 'B':
		{		
			//Check if mixed scale type is called (i.e B%)
			if (scaleName.contains("%")){
				for(int i = 0; i < MainLayer.scLst.scaleSFCOUNT[scale][routeNote][1]; i++){																							
					CCSprite tmpSymbol = (CCSprite)this.getChildByTag(TAG_FLAT + i);
					//Special case of having 7 flats, re-centre the key signature
					if (MainLayer.scLst.scaleSFCOUNT[scale][routeNote][1] == 7)
						tmpSymbol.setPosition(iconPosX[i] - (lineWidth*i), tmpSymbol.getPosition().y);
					tmpSymbol.setVisible(true);							
				}
			}
			else{
				for(int i = 0; i < MainLayer.scLst.scaleSFCOUNT[scale][routeNote][0]; i++){																											
					CCSprite tmpSymbol = (CCSprite)this.getChildByTag(TAG_SHARP + i);
					//Special case of having 7 sharps, re-centre the key signature
					if (MainLayer.scLst.scaleSFCOUNT[scale][routeNote][0] == 7)
						tmpSymbol.setPosition(iconPosX[i] - (lineWidth*i), tmpSymbol.getPosition().y);
					tmpSymbol.setVisible(true);							
				}		
			}
		} break;
		case 'X':
		{	
			//Check if mixed scale type is called (i.e X#)	
			if (scaleName.contains("#")){
				for(int i = 0; i < MainLayer.scLst.scaleSFCOUNT[scale][routeNote][0]; i++){																										
					CCSprite tmpSymbol = (CCSprite)this.getChildByTag(TAG_SHARP + i);
					//Special case of having 7 sharps, re-centre the key signature
					if (MainLayer.scLst.scaleSFCOUNT[scale][routeNote][0] == 7)
						tmpSymbol.setPosition(iconPosX[i] - (lineWidth*i), tmpSymbol.getPosition().y);
					tmpSymbol.setVisible(true);															
				}
			}
			else{
				for(int i = 0; i < MainLayer.scLst.scaleSFCOUNT[scale][routeNote][1]; i++){																											
					CCSprite tmpSymbol = (CCSprite)this.getChildByTag(TAG_FLAT + i);
					//Special case of having 7 flats, re-centre the key signature
					if (MainLayer.scLst.scaleSFCOUNT[scale][routeNote][1] == 7)
						tmpSymbol.setPosition(iconPosX[i] - (lineWidth*i), tmpSymbol.getPosition().y);
					tmpSymbol.setVisible(true);							
				}	
			}
		} break;
		case 'D':
		{
			for(int i = 0; i < MainLayer.scLst.scaleSFCOUNT[scale][routeNote][1]; i++){																												
				CCSprite tmpSymbol = (CCSprite)this.getChildByTag(TAG_FLAT + i);
				//Special case of having 7 flats, re-centre the key signature
				if (MainLayer.scLst.scaleSFCOUNT[scale][routeNote][1] == 7)
					tmpSymbol.setPosition(iconPosX[i] - (lineWidth*i), tmpSymbol.getPosition().y);
				tmpSymbol.setVisible(true);							
			}
		}
		}								
}
}
