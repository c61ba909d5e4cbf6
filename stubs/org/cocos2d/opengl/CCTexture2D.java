/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.opengl;

import android.graphics.Bitmap;

/** A texture made from a bitmap; without a renderer only its size is kept. */
public class CCTexture2D {
	private final int width;
	private final int height;

	public CCTexture2D(Bitmap bitmap) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
