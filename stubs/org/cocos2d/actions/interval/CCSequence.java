/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.CCAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions in turn; one action may stand in it more than once. */
public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int current;

	private CCSequence(CCAction[] actions) {
		this.actions = actions;
	}

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		current = 0;
		if (actions.length > 0) {
			actions[0].start(target);
		}
	}

	@Override
	public float step(float dt) {
		while (current < actions.length) {
			dt = actions[current].step(dt);
			if (!actions[current].isDone()) {
				return 0;
			}
			current++;
			if (current < actions.length) {
				actions[current].start(target);
			}
		}
		return dt;
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}
}
