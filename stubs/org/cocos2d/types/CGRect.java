/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.types;

public class CGRect {
	public CGPoint origin;
	public CGSize size;

	public static CGRect make(float x, float y, float width, float height) {
		CGRect r = new CGRect();
		r.origin = CGPoint.ccp(x, y);
		r.size = CGSize.make(width, height);
		return r;
	}

	public static boolean containsPoint(CGRect r, CGPoint p) {
		return p.x >= r.origin.x && p.x <= r.origin.x + r.size.width
				&& p.y >= r.origin.y && p.y <= r.origin.y + r.size.height;
	}
}
