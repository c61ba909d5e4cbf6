/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Runs one scene at a time. Its frame loop, posted to the main looper every animation interval,
 * advances the running scene's actions and scheduled selectors; touches and keys go to the
 * scene's layers.
 */
public class CCDirector {
	private static final CCDirector sharedDirector = new CCDirector();

	private Activity activity;
	private CCScene runningScene;
	private long intervalMillis = 16;
	private long lastFrame;
	private Handler handler;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			if (runningScene != null) {
				((CCNode) runningScene).tick(dt);
			}
			handler.postDelayed(this, intervalMillis);
		}
	};

	public static CCDirector sharedDirector() {
		return sharedDirector;
	}

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
	}

	public Activity getActivity() {
		return activity;
	}

	public void setAnimationInterval(double seconds) {
		intervalMillis = Math.max(1, Math.round(seconds * 1000));
	}

	/** The attached activity's display size in pixels. */
	public CGSize winSize() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	/** A view point (y down) in GL space (y up). */
	public CGPoint convertToGL(CGPoint point) {
		return CGPoint.ccp(point.x, winSize().height - point.y);
	}

	public void runWithScene(CCScene scene) {
		if (scene != runningScene) {
			replaceScene(scene);
		}
		startAnimation();
	}

	public void replaceScene(CCScene scene) {
		CCScene old = runningScene;
		runningScene = scene;
		if (old != null) {
			old.onExit();
		}
		scene.onEnter();
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void onPause() {
		stopAnimation();
	}

	public void onResume() {
		startAnimation();
	}

	public void end() {
		stopAnimation();
		CCScene old = runningScene;
		runningScene = null;
		if (old != null) {
			old.onExit();
		}
	}

	public boolean onKeyDown(KeyEvent event) {
		for (CCLayer layer : runningLayers()) {
			if (layer.isKeyEnabled() && layer.ccKeyDown(event.getKeyCode(), event)) {
				return true;
			}
		}
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		for (CCLayer layer : runningLayers()) {
			if (!layer.isTouchEnabled()) {
				continue;
			}
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				layer.ccTouchesEnded(event);
				break;
			}
		}
		return true;
	}

	private List<CCLayer> runningLayers() {
		List<CCLayer> layers = new ArrayList<CCLayer>();
		if (runningScene != null) {
			addLayers(runningScene, layers);
		}
		return layers;
	}

	private void addLayers(CCNode node, List<CCLayer> layers) {
		if (node instanceof CCLayer && node.isRunning()) {
			layers.add((CCLayer) node);
		}
		for (CCNode child : node.getChildren()) {
			addLayers(child, layers);
		}
	}

	/** Paused time is not counted: the clock restarts with the loop. */
	private void startAnimation() {
		stopAnimation();
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, intervalMillis);
	}

	private void stopAnimation() {
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
	}
}
