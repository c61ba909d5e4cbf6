/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/** The root node that the director runs. */
public class CCScene extends CCNode {
	public static CCScene node() {
		return new CCScene();
	}
}
