package com.valvitra.scalelogic_lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

//This class returns bitmaps of varying arrow shapes: dependent on a given position

public class Shapes
{
	/**
	 * Bubble with its arrow between arrowWidth*2 and arrowWidth*3. With arrowWidth 20 the tip sits
	 * at x 50 and the base runs from 40 to 60. The arrow's x values do not add shadowSize, so
	 * arrowWidth*3 must stay at or below shadowSize + boxWidth to keep the base on the box's top
	 * edge.
	 */
	public static Bitmap Shape1(int boxWidth, int boxHeight, int arrowWidth, int arrowHeight, int shadowSize)
	{
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		// Zero offsets spread the shadow evenly, and the shadowSize margin added on the left,
		// right and top leaves room for the blur.
		paint.setShadowLayer(shadowSize, 0,0, Color.BLACK);
		
		// Create the canvas bitmap:
		Bitmap b = Bitmap.createBitmap(boxWidth + shadowSize*2, shadowSize + arrowHeight + boxHeight, Bitmap.Config.ARGB_8888);
		
		Path path = new Path();
	
		// Create the path shape:
		path.moveTo(arrowWidth*2 + arrowWidth/2, shadowSize);
		// The path runs from the tip anticlockwise round the box and back to the right base point,
		// so close() joins the base back to the tip.
		path.lineTo(arrowWidth*2, shadowSize + arrowHeight);
		path.lineTo(shadowSize, shadowSize + arrowHeight);
		path.lineTo(shadowSize, shadowSize + arrowHeight + boxHeight);
		path.lineTo(shadowSize + boxWidth, shadowSize + arrowHeight + boxHeight);
		path.lineTo(shadowSize + boxWidth, shadowSize + arrowHeight);
		path.lineTo(arrowWidth*3, shadowSize + arrowHeight);
		path.close();

		// Draw that shape onto the canvas that will be used for the bitmap:
		Canvas c = new Canvas(b);
		c.drawPath(path, paint);

		// The caller gets an immutable bitmap and cannot draw on it further.
		return Bitmap.createBitmap(b);

	}
	
	//Bubble with its arrow between arrowWidth*3 and arrowWidth*4
		public static Bitmap Shape2(int boxWidth, int boxHeight, int arrowWidth, int arrowHeight, int shadowSize)
		{
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);
			paint.setShadowLayer(shadowSize, 0,0, Color.BLACK);
			
			// Create the canvas bitmap:
			Bitmap b = Bitmap.createBitmap(boxWidth + shadowSize*2, shadowSize + arrowHeight + boxHeight, Bitmap.Config.ARGB_8888);
			
			Path path = new Path();
		
			// Create the path shape:
			path.moveTo(arrowWidth*3 + arrowWidth/2, shadowSize);
			path.lineTo(arrowWidth*3, shadowSize + arrowHeight);
			path.lineTo(shadowSize, shadowSize + arrowHeight);
			path.lineTo(shadowSize, shadowSize + arrowHeight + boxHeight);
			path.lineTo(shadowSize + boxWidth, shadowSize + arrowHeight + boxHeight);
			path.lineTo(shadowSize + boxWidth, shadowSize + arrowHeight);
			path.lineTo(arrowWidth*4, shadowSize + arrowHeight);
			path.close();
	
			// Draw that shape onto the canvas that will be used for the bitmap:
			Canvas c = new Canvas(b);
			c.drawPath(path, paint);
	
			return Bitmap.createBitmap(b);

		}
		
		//Bubble with its arrow between arrowWidth*5 and arrowWidth*6
		public static Bitmap Shape3(int boxWidth, int boxHeight, int arrowWidth, int arrowHeight, int shadowSize)
		{
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);
			paint.setShadowLayer(shadowSize, 0,0, Color.BLACK);
			
			// Create the canvas bitmap:
			Bitmap b = Bitmap.createBitmap(boxWidth + shadowSize*2, shadowSize + arrowHeight + boxHeight, Bitmap.Config.ARGB_8888);
			
			Path path = new Path();
		
			// Create the path shape:
			path.moveTo(arrowWidth*5 + arrowWidth/2, shadowSize);
			path.lineTo(arrowWidth*5, shadowSize + arrowHeight);
			path.lineTo(shadowSize, shadowSize + arrowHeight);
			path.lineTo(shadowSize, shadowSize + arrowHeight + boxHeight);
			path.lineTo(shadowSize + boxWidth, shadowSize + arrowHeight + boxHeight);
			path.lineTo(shadowSize + boxWidth, shadowSize + arrowHeight);
			path.lineTo(arrowWidth*6, shadowSize + arrowHeight);
			path.close();
	
			// Draw that shape onto the canvas that will be used for the bitmap:
			Canvas c = new Canvas(b);
			c.drawPath(path, paint);
	
			return Bitmap.createBitmap(b);

		}


}//End Shapes
