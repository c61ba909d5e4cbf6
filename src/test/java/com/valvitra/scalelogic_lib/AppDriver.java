package com.valvitra.scalelogic_lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.valvitra.scalelogicadfree.StartActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app as a user would: launcher, touches on the GL view, time on the main looper. */
public class AppDriver extends ExternalResource {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	/** The launcher of the ad-free edition, followed to the activity it starts. */
	AppDriver launch() {
		StartActivity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
		return start(shadowOf(launcher).getNextStartedActivity());
	}

	AppDriver start(Intent intent) {
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		idle(2000);
		return this;
	}

	/** Destroys the activity (the director ends, settings are saved) and launches again. */
	AppDriver restart() {
		close();
		return launch();
	}

	/** Writes a file into the app's storage, as a run before this one would have. */
	static void saveFile(String file, String contents) throws IOException {
		OutputStream out = RuntimeEnvironment.getApplication().openFileOutput(file, Context.MODE_PRIVATE);
		out.write(contents.getBytes());
		out.close();
	}

	static String readFile(String file) throws IOException {
		InputStream in = RuntimeEnvironment.getApplication().openFileInput(file);
		String contents = new String(in.readAllBytes());
		in.close();
		return contents;
	}

	void close() {
		if (controller != null) {
			controller.pause().stop().destroy();
			controller = null;
		}
	}

	@Override
	protected void after() {
		close();
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	MainLayer layer() {
		return (MainLayer) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	@SuppressWarnings("unchecked")
	<T> T field(Object owner, String name) {
		return (T) ReflectionHelpers.getField(owner, name);
	}

	<T> T field(String name) {
		return field(layer(), name);
	}

	Keyboard keyboard() {
		return field("octaves");
	}

	/** The scale label as shown: line 1, and line 2 when it is visible. */
	String label() {
		CCBitmapFontAtlas l1 = field("scaleLblL1");
		CCBitmapFontAtlas l2 = field("scaleLblL2");
		return l2.getVisible() ? l1.getString() + " / " + l2.getString() : l1.getString();
	}

	/** Visible key-signature symbols: sharps (tags 0-6) when sharps is true, else flats (7-13). */
	int keySig(boolean sharps) {
		int count = 0;
		for (int tag = sharps ? 0 : 7; tag < (sharps ? 7 : 14); tag++) {
			if (MainLayer.stave.getChildByTag(tag).getVisible()) {
				count++;
			}
		}
		return count;
	}

	void touch(int action, float x, float viewY) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, viewY, 0);
		activity._glSurfaceView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The view y of the middle of the note circles. */
	float noteY() {
		Keyboard keys = keyboard();
		return MainLayer.screenSize.height - (MainLayer.octPosY + (keys.notesY0 + keys.notesY1) / 2);
	}

	float noteX(int note) {
		return keyboard().getPosition().x + MainLayer.noteGap * note;
	}

	/** Taps a note circle, then lets the slide and the scale's notes run. */
	void tapNote(int note) {
		float x = noteX(note);
		touch(MotionEvent.ACTION_DOWN, x, noteY());
		touch(MotionEvent.ACTION_UP, x, noteY());
		idle(10000);
	}

	void tap(String rectField) {
		CGRect rect = field(rectField);
		float x = rect.origin.x + rect.size.width / 2;
		float y = MainLayer.screenSize.height - (rect.origin.y + rect.size.height / 2);
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@SuppressWarnings("unchecked")
	<T extends View> T dialogView(int id) {
		return (T) dialog().findViewById(id);
	}

	/** Clicks the latest dialog's positive button and lets the main looper run. */
	void ok() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(3000);
	}

	/** Opens Options with the settings button and picks a scale and a theme radio button. */
	void options(int scale, int theme) {
		tap("rectSettingsBtn");
		((RadioGroup) dialogView(R.id.scaleRadios)).getChildAt(scale).performClick();
		((RadioGroup) dialogView(R.id.themeRadios)).getChildAt(theme).performClick();
	}

	/** The raw sounds played since the last call, by name. */
	List<String> played() {
		SoundPool pool = field(SoundEngine.sharedEngine(), "soundPool");
		List<String> names = new ArrayList<String>();
		for (String[] set : new SoundTheme().audioFile) {
			for (String name : set) {
				int id = activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
				if (shadowOf(pool).wasResourcePlayed(id)) {
					names.add(name);
				}
			}
		}
		shadowOf(pool).clearPlayed();
		return names;
	}

	/** The keyboard's note circles, labels and outlines (tags 0-59, 60-119, 180-239). */
	CCNode notes() {
		return field(keyboard(), "notes");
	}

	static int rgb(ccColor3B c) {
		return (c.r << 16) | (c.g << 8) | c.b;
	}
}
