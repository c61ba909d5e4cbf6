/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.protocols;

import org.cocos2d.types.ccColor3B;

/** Nodes with a colour and an opacity: what the fade actions change. */
public interface CCRGBAProtocol {
	void setColor(ccColor3B color);

	ccColor3B getColor();

	void setOpacity(int opacity);

	int getOpacity();
}
