/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;

/** Calls the public method selector(Object sender) of an object, with the running node as sender. */
public class CCCallFuncN extends CCInstantAction {
	private final Object callee;
	private final String selector;

	private CCCallFuncN(Object callee, String selector) {
		this.callee = callee;
		this.selector = selector;
	}

	public static CCCallFuncN action(Object callee, String selector) {
		return new CCCallFuncN(callee, selector);
	}

	@Override
	protected void update() {
		try {
			callee.getClass().getMethod(selector, Object.class).invoke(callee, target);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
