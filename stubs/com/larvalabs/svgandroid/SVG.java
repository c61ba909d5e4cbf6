/*
 * Stand-in for svg-android's SVG (com.larvalabs.svgandroid): the picture that androidsvg rendered.
 */
package com.larvalabs.svgandroid;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public class SVG {
	private final Picture picture;

	SVG(Picture picture) {
		this.picture = picture;
	}

	public Picture getPicture() {
		return picture;
	}

	public PictureDrawable createPictureDrawable() {
		return new PictureDrawable(picture);
	}
}
