package com.valvitra.scalelogic_lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Builds white rectangle bitmaps that the callers tint, stretch or blend.
 */
public class BmpRectangle {
    /**
     * One opaque white pixel, stretched by the callers' scale.
     */
    public static Bitmap Pixel() {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        return bitmap;
    }

    /**
     * An opaque white rectangle with corners of the given radius; 0 gives square corners.
     */
    public static Bitmap Rec(int width, int height, int radius, boolean antiAlias) {
        Paint paint = new Paint();
        paint.setAntiAlias(antiAlias);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return bitmap;
    }

    /**
     * A white vertical gradient, clear at both ends and opaque in the middle: the rising shine.
     */
    public static Bitmap RecGrad(int width, int height) {
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, height,
                new int[] {0x00FFFFFF, 0xFFFFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, width, height, paint);
        return bitmap;
    }

    /**
     * A column one pixel wide and height tall, stretched sideways by the caller: black at the
     * given alpha on the top row, fading to clear over fade pixels. Flipped, it darkens upwards.
     */
    public static Bitmap Shadow(int height, int fade, int alpha) {
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, fade,
                alpha << 24, 0x00000000, Shader.TileMode.CLAMP));
        Bitmap bitmap = Bitmap.createBitmap(1, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, 1, height, paint);
        return bitmap;
    }
}
