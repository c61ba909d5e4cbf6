/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.CCAction;
import org.cocos2d.nodes.CCNode;

/** An action that runs for a duration and updates its target by the share of it gone, 0 to 1. */
public abstract class CCIntervalAction extends CCAction {
	protected final float duration;
	private float elapsed;

	protected CCIntervalAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	public float step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return Math.max(0, elapsed - duration);
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	protected abstract void update(float t);
}
