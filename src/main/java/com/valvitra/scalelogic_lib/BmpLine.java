/*
 * Draws one white line along the centre of a new ARGB bitmap, vertical from Vert or horizontal
 * from Horiz. The stroke is as thick as the bitmap, so the line fills its cross-axis, and under
 * theme 1 both methods roughen it with a discrete path effect.
 */
package com.valvitra.scalelogic_lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;

public class BmpLine {
    public static Bitmap Vert(int width, int height) {
        Paint paint = new Paint();
        paint.reset();
        paint.setAntiAlias(false);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);

        // Theme 1 cuts the path into 2-pixel segments shifted by up to 2 pixels, giving a rough
        // edge; other themes keep it straight.
        if (MainLayer.theme == 1) {
            paint.setPathEffect(new DiscretePathEffect(2.0F, 2.0F));
        }

        paint.setColor(0xFFFFFFFF);
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Integer half-width centres the stroke; for width 4 it sits at x=2 and spans 0 to 4.
        canvas.drawLine(width / 2, 0, width / 2, height, paint);
        paint.setPathEffect(null);
        paint.reset();
        return bitmap;
    }

    /**
     * Takes height before width, the reverse of Vert and of Bitmap.createBitmap.
     */
    public static Bitmap Horiz(int height, int width) {
        Paint paint = new Paint();
        paint.reset();
        paint.setAntiAlias(false);
        paint.setStrokeWidth(height);

        if (MainLayer.theme == 1) {
            paint.setPathEffect(new DiscretePathEffect(2.0F, 2.0F));
        }

        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawLine(0, height / 2, width, height / 2, paint);
        paint.setPathEffect(null);
        paint.reset();

        return bitmap;
    }
}
