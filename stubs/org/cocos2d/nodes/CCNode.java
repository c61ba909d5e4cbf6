/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * A node of the scene graph: children ordered by z, a transform, actions and scheduled selectors.
 * The director ticks the nodes of the running scene only.
 */
public class CCNode {
	public static final int kCCNodeTagInvalid = -1;

	private final List<CCNode> children = new ArrayList<CCNode>();
	private int zOrder = 0;
	private int tag = kCCNodeTagInvalid;
	private CGPoint position = CGPoint.ccp(0, 0);
	private CGPoint anchorPoint = CGPoint.ccp(0, 0);
	private float scaleX = 1;
	private float scaleY = 1;
	private float rotation = 0;
	private boolean visible = true;
	private CGSize contentSize = CGSize.make(0, 0);
	private boolean isRunning = false;
	private final List<CCAction> actions = new ArrayList<CCAction>();
	private final Map<String, Timer> timers = new LinkedHashMap<String, Timer>();

	private static class Timer {
		final Method selector;
		float interval;
		float elapsed = 0;

		Timer(Method selector, float interval) {
			this.selector = selector;
			this.interval = interval;
		}
	}

	public static CCNode node() {
		return new CCNode();
	}

	public void addChild(CCNode child) {
		addChild(child, child.zOrder, child.tag);
	}

	public void addChild(CCNode child, int z) {
		addChild(child, z, child.tag);
	}

	public void addChild(CCNode child, int z, int tag) {
		child.zOrder = z;
		child.tag = tag;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
		if (isRunning) {
			child.onEnter();
		}
	}

	/**
	 * Removed children only get onExit here and keep their actions and scheduled selectors,
	 * whereas cocos2d's removal with cleanup also stops the actions and unschedules the selectors
	 * of each child.
	 */
	protected void removeAllChildren() {
		for (CCNode child : children) {
			if (child.isRunning) {
				child.onExit();
			}
		}
		children.clear();
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode child : children) {
			if (child.tag == tag) {
				return child;
			}
		}
		return null;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public int getTag() {
		return tag;
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.ccp(x, y);
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	/**
	 * Returns scaleX even when scaleY differs; cocos2d's getter asserts that the two scales are
	 * equal before returning one.
	 */
	public float getScale() {
		return scaleX;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleY() {
		return scaleY;
	}

	/** Degrees, clockwise. */
	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setContentSize(CGSize size) {
		contentSize = CGSize.make(size.width, size.height);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	/** The content rectangle after anchor, scale and rotation, in the parent's space. */
	public CGRect getBoundingBox() {
		double rad = -Math.toRadians(rotation);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int corner = 0; corner < 4; corner++) {
			float lx = ((corner & 1) * contentSize.width - anchorPoint.x * contentSize.width) * scaleX;
			float ly = ((corner >> 1) * contentSize.height - anchorPoint.y * contentSize.height) * scaleY;
			float x = position.x + lx * cos - ly * sin;
			float y = position.y + lx * sin + ly * cos;
			minX = Math.min(minX, x);
			minY = Math.min(minY, y);
			maxX = Math.max(maxX, x);
			maxY = Math.max(maxY, y);
		}
		return CGRect.make(minX, minY, maxX - minX, maxY - minY);
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	public void stopAllActions() {
		actions.clear();
	}

	/** Calls the public method selector(float dt) of this node every interval seconds. */
	public void schedule(String selector, float interval) {
		Timer timer = timers.get(selector);
		if (timer != null) {
			timer.interval = interval;
			return;
		}
		try {
			timers.put(selector, new Timer(getClass().getMethod(selector, float.class), interval));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void unscheduleAllSelectors() {
		timers.clear();
	}

	public void onEnter() {
		isRunning = true;
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnter();
		}
	}

	public void onExit() {
		isRunning = false;
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onExit();
		}
	}

	public boolean isRunning() {
		return isRunning;
	}

	/** One frame: advances this node's actions, fires its due selectors, then its children's. */
	void tick(float dt) {
		if (!isRunning) {
			return;
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (actions.contains(action)) {
				action.step(dt);
				if (action.isDone()) {
					actions.remove(action);
				}
			}
		}
		for (Map.Entry<String, Timer> entry : new ArrayList<Map.Entry<String, Timer>>(timers.entrySet())) {
			Timer timer = entry.getValue();
			if (timers.get(entry.getKey()) != timer) {
				continue;
			}
			timer.elapsed += dt;
			if (timer.elapsed >= timer.interval) {
				float elapsed = timer.elapsed;
				timer.elapsed = 0;
				invoke(timer.selector, elapsed);
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.tick(dt);
		}
	}

	private void invoke(Method method, Object argument) {
		try {
			method.invoke(this, argument);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
