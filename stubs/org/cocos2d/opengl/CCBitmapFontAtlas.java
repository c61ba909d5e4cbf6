/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCRGBANode;
import org.cocos2d.types.CGSize;

/**
 * A text label in the font of the asset fntFile, measured at a base size: one child node per
 * character, sized by its glyph, and a content size of the whole string's width by the line
 * height.
 */
public class CCBitmapFontAtlas extends CCRGBANode {
	private static final float BASE_SIZE = 32f;
	private static final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();
	private static Context typefaceContext;

	private final Paint paint = new Paint();
	private String string;

	private CCBitmapFontAtlas(String string, String fntFile) {
		paint.setTypeface(typeface(fntFile));
		paint.setTextSize(BASE_SIZE);
		setAnchorPoint(0.5f, 0.5f);
		setString(string);
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(String string, String fntFile) {
		return new CCBitmapFontAtlas(string, fntFile);
	}

	private static Typeface typeface(String fntFile) {
		Context context = CCDirector.sharedDirector().getActivity();
		if (context != typefaceContext) {
			typefaces.clear();
			typefaceContext = context;
		}
		Typeface typeface = typefaces.get(fntFile);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), fntFile);
			typefaces.put(fntFile, typeface);
		}
		return typeface;
	}

	public void setString(String string) {
		this.string = string;
		removeAllChildren();
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float lineHeight = metrics.descent - metrics.ascent;
		float x = 0;
		Rect bounds = new Rect();
		for (int i = 0; i < string.length(); i++) {
			String glyph = string.substring(i, i + 1);
			float width = paint.measureText(glyph);
			paint.getTextBounds(glyph, 0, 1, bounds);
			CCNode node = CCNode.node();
			node.setContentSize(CGSize.make(width, bounds.height()));
			node.setPosition(x, 0);
			addChild(node);
			x += width;
		}
		setContentSize(CGSize.make(paint.measureText(string), lineHeight));
	}

	public String getString() {
		return string;
	}
}
