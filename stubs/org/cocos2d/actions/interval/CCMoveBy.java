/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Moves its node by an offset from where it stands at the start. */
public class CCMoveBy extends CCMoveTo {
	private final CGPoint delta;

	private CCMoveBy(float duration, CGPoint delta) {
		super(duration, delta);
		this.delta = CGPoint.ccp(delta.x, delta.y);
	}

	public static CCMoveBy action(float duration, CGPoint delta) {
		return new CCMoveBy(duration, delta);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		end = CGPoint.ccp(from.x + delta.x, from.y + delta.y);
	}
}
