/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.nodes;

import android.graphics.Bitmap;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor3B;

/** A node showing a rectangle of a texture; its content size is that rectangle's. */
public class CCSprite extends CCNode implements CCRGBAProtocol {
	private final CCTexture2D texture;
	private final CGRect textureRect;
	private ccColor3B color = ccColor3B.ccWHITE;
	private int opacity = 255;
	private ccBlendFunc blendFunc;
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

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void setFlipY(boolean flipY) {
		this.flipY = flipY;
	}
}
