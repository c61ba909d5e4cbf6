/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Moves its node to a position. */
public class CCMoveTo extends CCIntervalAction {
	protected CGPoint end;
	protected CGPoint from;

	protected CCMoveTo(float duration, CGPoint end) {
		super(duration);
		this.end = CGPoint.ccp(end.x, end.y);
	}

	public static CCMoveTo action(float duration, CGPoint position) {
		return new CCMoveTo(duration, position);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		from = target.getPosition();
	}

	@Override
	protected void update(float t) {
		target.setPosition(from.x + (end.x - from.x) * t, from.y + (end.y - from.y) * t);
	}
}
