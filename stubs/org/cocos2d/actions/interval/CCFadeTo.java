/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCRGBANode;

/** Fades its node from its opacity to another. */
public class CCFadeTo extends CCIntervalAction {
	private final int end;
	private int from;

	protected CCFadeTo(float duration, int opacity) {
		super(duration);
		end = opacity;
	}

	public static CCFadeTo action(float duration, int opacity) {
		return new CCFadeTo(duration, opacity);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		from = ((CCRGBANode) target).getOpacity();
	}

	@Override
	protected void update(float t) {
		((CCRGBANode) target).setOpacity(Math.round(from + (end - from) * t));
	}
}
