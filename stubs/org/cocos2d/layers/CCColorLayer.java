/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.layers;

import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/** A layer filled with one colour. */
public class CCColorLayer extends CCLayer {
	private ccColor3B color;

	protected CCColorLayer(ccColor4B color) {
		this.color = ccColor3B.ccc3(color.r, color.g, color.b);
	}

	public void setColor(ccColor3B color) {
		this.color = ccColor3B.ccc3(color.r, color.g, color.b);
	}

	public ccColor3B getColor() {
		return ccColor3B.ccc3(color.r, color.g, color.b);
	}
}
