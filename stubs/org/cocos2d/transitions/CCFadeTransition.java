/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

/**
 * A fade into another scene. Nothing is drawn here, so once it runs it hands over to that scene at
 * once.
 */
public class CCFadeTransition extends CCScene {
	private final CCScene inScene;

	private CCFadeTransition(CCScene inScene) {
		this.inScene = inScene;
	}

	public static CCFadeTransition transition(float duration, CCScene scene) {
		return new CCFadeTransition(scene);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		CCDirector.sharedDirector().replaceScene(inScene);
	}
}
