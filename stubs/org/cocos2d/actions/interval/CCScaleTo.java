/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** Scales its node to the given x and y scales. */
public class CCScaleTo extends CCIntervalAction {
	private final float endX;
	private final float endY;
	private float fromX;
	private float fromY;

	private CCScaleTo(float duration, float scaleX, float scaleY) {
		super(duration);
		endX = scaleX;
		endY = scaleY;
	}

	public static CCScaleTo action(float duration, float scaleX, float scaleY) {
		return new CCScaleTo(duration, scaleX, scaleY);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		fromX = target.getScaleX();
		fromY = target.getScaleY();
	}

	@Override
	protected void update(float t) {
		target.setScaleX(fromX + (endX - fromX) * t);
		target.setScaleY(fromY + (endY - fromY) * t);
	}
}
