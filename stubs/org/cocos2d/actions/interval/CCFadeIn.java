/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCRGBANode;

/** Fades its node in from clear to opaque. */
public class CCFadeIn extends CCIntervalAction {
	private CCFadeIn(float duration) {
		super(duration);
	}

	public static CCFadeIn action(float duration) {
		return new CCFadeIn(duration);
	}

	@Override
	protected void update(float t) {
		((CCRGBANode) target).setOpacity(Math.round(255 * t));
	}
}
