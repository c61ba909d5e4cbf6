package com.valvitra.scalelogic_lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

/**
 * Builds a bitmap holding one opaque white line. The stroke is as thick as the bitmap, so it fills
 * the bitmap crosswise.
 */
public class BmpLine {
    public static Bitmap Vert(int width, int height) {
        Paint line0 = new Paint();
        line0.reset();
        line0.setAntiAlias(false);
        line0.setStrokeWidth(width);
        line0.setStyle(Paint.Style.STROKE);
        line0.setStrokeJoin(Paint.Join.ROUND);

        if (MainLayer.theme == 1) {
            // When MainLayer.theme is 1, the stroke is broken into 2-pixel segments shifted by up
            // to 2 pixels, giving a rough edge.
            PathEffect effectv = new DiscretePathEffect(2.0F, 2.0F);
            line0.setPathEffect(effectv);
        }

        line0.setColor(0xFFFFFFFF);
        Bitmap inst = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas render = new Canvas(inst);
        // Integer halving centres the line, so a width of 5 puts it at x = 2.
        render.drawLine(width / 2, 0, width / 2, height, line0);
        line0.setPathEffect(null);
        line0.reset();
        return inst;
    }

    /**
     * Arguments come as (height, width), the reverse of Vert.
     */
    public static Bitmap Horiz(int height, int width) {
        Paint line0 = new Paint();
        line0.reset();
        line0.setAntiAlias(false);
        line0.setStrokeWidth(height);

        if (MainLayer.theme == 1) {
            PathEffect effectv = new DiscretePathEffect(2.0F, 2.0F);
            line0.setPathEffect(effectv);
        }

        line0.setColor(0xFFFFFFFF);
        line0.setStyle(Paint.Style.STROKE);
        line0.setStrokeJoin(Paint.Join.ROUND);

        Bitmap inst = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas render = new Canvas(inst);
        render.drawLine(0, height / 2, width, height / 2, line0);
        line0.setPathEffect(null);
        line0.reset();

        return inst;
    }
}
