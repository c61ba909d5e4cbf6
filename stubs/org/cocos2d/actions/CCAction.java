/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions;

import org.cocos2d.nodes.CCNode;

/** Something a node runs over time; its node steps it once a frame until it is done. */
public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode target) {
		this.target = target;
	}

	/** Advances by dt seconds and returns the part of dt left over once done. */
	public abstract float step(float dt);

	public abstract boolean isDone();
}
