/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.actions.instant;

/** Shows a hidden node, or hides a shown one. */
public class CCToggleVisibility extends CCInstantAction {
	public static CCToggleVisibility action() {
		return new CCToggleVisibility();
	}

	@Override
	protected void update() {
		target.setVisible(!target.getVisible());
	}
}
