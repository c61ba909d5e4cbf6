/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.CCAction;
import org.cocos2d.nodes.CCNode;

/** An action done in one step. */
public abstract class CCInstantAction extends CCAction {
	private boolean done;

	@Override
	public void start(CCNode target) {
		super.start(target);
		done = false;
	}

	@Override
	public float step(float dt) {
		if (!done) {
			done = true;
			update();
		}
		return dt;
	}

	@Override
	public boolean isDone() {
		return done;
	}

	protected abstract void update();
}
