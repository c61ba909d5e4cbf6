/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.nodes;

import android.graphics.Bitmap;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

/** A node showing a rectangle of a texture; its content size is that rectangle's. */
public class CCSprite extends CCRGBANode {
	private final CCTexture2D texture;
	private final CGRect textureRect;
	private boolean flipX;
	private boolean flipY;

	protected CCSprite(CCTexture2D texture, CGRect rect) {
		this.texture = texture;
		textureRect = CGRect.make(rect.origin.x, rect.origin.y, rect.size.width, rect.size.height);
		setContentSize(rect.size);
		setAnchorPoint(0.5f, 0.5f);
	}

	public static CCSprite sprite(Bitmap bitmap, String key) {
		return sprite(new CCTexture2D(bitmap));
	}

	public static CCSprite sprite(CCTexture2D texture) {
		return sprite(texture, CGRect.make(0, 0, texture.getWidth(), texture.getHeight()));
	}

	public static CCSprite sprite(CCTexture2D texture, CGRect rect) {
		return new CCSprite(texture, rect);
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public CGRect getTextureRect() {
		return CGRect.make(textureRect.origin.x, textureRect.origin.y, textureRect.size.width, textureRect.size.height);
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void setFlipY(boolean flipY) {
		this.flipY = flipY;
	}
}
