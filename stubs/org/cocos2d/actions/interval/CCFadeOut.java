/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCRGBANode;

/** Fades its node out from opaque to clear. */
public class CCFadeOut extends CCIntervalAction {
	private CCFadeOut(float duration) {
		super(duration);
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}

	@Override
	protected void update(float t) {
		((CCRGBANode) target).setOpacity(Math.round(255 * (1 - t)));
	}
}
