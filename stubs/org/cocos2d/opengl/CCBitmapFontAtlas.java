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
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor3B;

/**
 * A text label in the font of the asset fntFile, measured at a base size: one child node per
 * character, sized by its glyph, and a content size of the whole string's width by the line
 * height.
 */
public class CCBitmapFontAtlas extends CCNode implements CCRGBAProtocol {
	private static final float BASE_SIZE = 32f;
	private static final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();
	private static Context typefaceContext;

	private final Paint paint = new Paint();
	private String string;
	private ccColor3B color = ccColor3B.ccWHITE;
	private int opacity = 255;
	private ccBlendFunc blendFunc;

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
			paint.getTextBounds(glyph, 0, 1, bounds);
			CCNode node = CCNode.node();
			node.setContentSize(CGSize.make(paint.measureText(glyph), bounds.height()));
			node.setPosition(x, -metrics.ascent - bounds.bottom);
			addChild(node, i, i);
			x += paint.measureText(glyph);
		}
		setContentSize(CGSize.make(paint.measureText(string), lineHeight));
	}

	public String getString() {
		return string;
	}

	public void setColor(ccColor3B color) {
		this.color = ccColor3B.ccc3(color.r, color.g, color.b);
	}

	public ccColor3B getColor() {
		return ccColor3B.ccc3(color.r, color.g, color.b);
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setBlendFunc(ccBlendFunc blendFunc) {
		this.blendFunc = blendFunc;
	}
}
