/*
 * Stand-in for the cocos2d-android engine (org.cocos2d), written from this app's calls: it draws
 * nothing, but keeps every value that the app reads back.
 */
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/** Short sound effects by raw resource id, handed on to android.media.SoundPool. */
public class SoundEngine {
	private static final SoundEngine sharedEngine = new SoundEngine();

	private SoundPool soundPool;
	private final Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

	public static SoundEngine sharedEngine() {
		return sharedEngine;
	}

	public void preloadEffect(Context context, int resId) {
		if (soundPool == null) {
			soundPool = new SoundPool.Builder().setMaxStreams(8).build();
		}
		if (!soundIds.containsKey(resId)) {
			soundIds.put(resId, soundPool.load(context, resId, 1));
		}
	}

	public void playEffect(Context context, int resId) {
		preloadEffect(context, resId);
		soundPool.play(soundIds.get(resId), 1f, 1f, 1, 0, 1f);
	}

	public void pauseSound() {
		if (soundPool != null) {
			soundPool.autoPause();
		}
	}

	public void resumeSound() {
		if (soundPool != null) {
			soundPool.autoResume();
		}
	}

	public void realesAllSounds() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		soundIds.clear();
	}
}
