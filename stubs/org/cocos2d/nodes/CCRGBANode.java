/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.nodes;

import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor3B;

/** A node with a colour, an opacity and a blend function: what the fade actions change. */
public abstract class CCRGBANode extends CCNode {
	private ccColor3B color = ccColor3B.ccWHITE;
	private int opacity = 255;
	private ccBlendFunc blendFunc;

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
