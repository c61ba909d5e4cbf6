/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions.interval;

/** Waits for its duration. */
public class CCDelayTime extends CCIntervalAction {
	private CCDelayTime(float duration) {
		super(duration);
	}

	public static CCDelayTime action(float duration) {
		return new CCDelayTime(duration);
	}

	@Override
	protected void update(float t) {
	}
}
