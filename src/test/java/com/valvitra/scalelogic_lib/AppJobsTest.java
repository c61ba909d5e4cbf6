/*
 * Drives whole-app jobs through AppDriver, the JUnit rule that launches MainActivity under
 * Robolectric, touches the GL view and advances the main looper. Each test starts either through
 * the ad-free launcher or, via startAdEdition, with ADVERTS true. It then checks dialogs, the
 * settings and exit files in app storage, key handling, and the director and sound engine after
 * destroy. A restart or close is needed before a new activity reads the saved files.
 */
package com.valvitra.scalelogic_lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 2 and 9 to 13: welcome, settings kept, back key, ad edition, lifecycle, volume keys. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
	/**
	 * Public and marked as a rule so JUnit runs its after step, which destroys the activity even
	 * when an assertion fails.
	 */
	@Rule
	public final AppDriver app = new AppDriver();

	/**
	 * Calls onKeyDown directly rather than dispatching, so the result shows whether the activity
	 * claimed the key; false leaves it to the system.
	 */
	private boolean keyDown(int keyCode) {
		return app.activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/**
	 * Sets ADVERTS true, the opposite of what the ad-free launcher sends, so the banner and the
	 * exit question are active.
	 */
	private AppDriver startAdEdition() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		return app.start(intent.putExtra("ADVERTS", true));
	}

	/**
	 * The welcome dialog comes back on each start until its OK is pressed; OK writes false into
	 * field 4 of the pipe-separated settings file.
	 */
	@Test
	public void welcomeShowsOnceUntilConfirmed() throws Exception {
		app.launch();
		AlertDialog welcome = app.dialog();
		assertEquals("Welcome to Scale Logic (ad-free)", shadowOf(welcome).getTitle().toString());
		assertEquals(app.activity.getString(R.string.adfree_msg) + app.activity.getString(R.string.welcome_msg),
				((TextView) welcome.findViewById(R.id.welcomeTxt)).getText().toString());
		app.restart();
		// A different dialog object shows the restart built a fresh activity.
		assertNotSame(welcome, app.dialog());
		app.ok();
		app.restart();
		assertFalse(app.dialog().isShowing());
		assertEquals("false", AppDriver.readFile("settings").split("\\|")[4]);
	}

	@Test
	public void settingsAreKeptAcrossStarts() {
		app.launch();
		app.ok();
		// Scale radio 2 is the harmonic minor, as the label checked after the restart shows.
		app.options(2, 0);
		((CheckBox) app.dialogView(R.id.degreeName)).setChecked(true);
		app.ok();
		app.restart();
		assertEquals("C MINOR / HARMONIC", app.label());
		assertTrue(app.<CCNode>field("degreeNames").getVisible());

		// Second round: major scale, theme 3, sounds and degree names off, route moved to D; two
		// extras taps leave the piano view, and the idle lets it settle before the save on
		// restart.
		app.options(0, 3);
		((CheckBox) app.dialogView(R.id.sounds)).setChecked(false);
		((CheckBox) app.dialogView(R.id.degreeName)).setChecked(false);
		app.ok();
		app.tapNote(26);
		app.tap("rectShowExtras");
		app.tap("rectShowExtras");
		app.idle(3000);
		app.restart();
		assertFalse(app.dialog().isShowing());
		assertEquals("D MAJOR", app.label());
		assertEquals(2, app.keySig(true));
		assertEquals(AppDriver.rgb(MainLayer.colours.bkgdTheme[3]), AppDriver.rgb(app.layer().getColor()));
		// Keys at y 0 means the piano view came back after the restart.
		assertEquals(0, app.<CCNode>field(app.keyboard(), "keys").getPosition().y, 0.01f);
		assertFalse(app.<CCNode>field("degreeNames").getVisible());
		// Clears the record of sounds so far, so the next check sees only the tap on F.
		app.played();
		app.tapNote(29);
		assertTrue(app.played().isEmpty());
	}

	@Test
	public void damagedSettingsFallBackToDefaults() throws Exception {
		// A non-numeric scale field, a line of only two fields, and a route note of 60, past the
		// note tags 0 to 59; each must start in C major with theme 0. Closing between rounds makes
		// the next launch read the file again.
		for (String damaged : new String[] {"26|x|true|false|false|true|false|false|2|true", "26|1",
				"60|1|true|false|false|true|false|false|2|true"}) {
			AppDriver.saveFile("settings", damaged);
			app.launch();
			assertEquals(damaged, "C MAJOR", app.label());
			assertEquals(AppDriver.rgb(MainLayer.colours.bkgdTheme[0]), AppDriver.rgb(app.layer().getColor()));
			app.close();
		}
	}

	@Test
	public void backKeyFinishesTheAdFreeEdition() {
		app.launch();
		// Ad-free: back finishes at once, with no exit question.
		assertTrue(app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(app.activity.isFinishing());
	}

	@Test
	public void adEditionLoadsBannerAndAsksBeforeExit() throws Exception {
		startAdEdition();
		assertEquals("Welcome to Scale Logic", shadowOf(app.dialog()).getTitle().toString());
		RelativeLayout mainView = app.activity.findViewById(R.id.mainView);
		View adView = app.activity.findViewById(R.id.adView);
		// The ad view is not the last child of mainView at first; after 1.5 seconds of looper time
		// it is.
		assertNotEquals(adView, mainView.getChildAt(mainView.getChildCount() - 1));
		app.idle(1500);
		assertEquals(adView, mainView.getChildAt(mainView.getChildCount() - 1));

		// Back is consumed but the activity stays, showing the exit dialog instead.
		assertTrue(keyDown(KeyEvent.KEYCODE_BACK));
		assertFalse(app.activity.isFinishing());
		assertEquals("Before you go...", shadowOf(app.dialog()).getTitle().toString());
		app.dialogView(R.id.adfreeBtn).performClick();
		Intent market = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.valvitra.scalelogicadfree", market.getDataString());

		((CheckBox) app.dialogView(R.id.exitChkBox)).setChecked(true);
		app.ok();
		assertTrue(app.activity.isFinishing());
		// With the box ticked, OK finishes and writes 1 to exitFile; the next start reads it, so
		// back finishes without a new dialog.
		assertEquals("1", AppDriver.readFile("exitFile"));

		app.close();
		startAdEdition();
		AlertDialog before = app.dialog();
		assertTrue(keyDown(KeyEvent.KEYCODE_BACK));
		assertSame(before, app.dialog());
		assertTrue(app.activity.isFinishing());
	}

	@Test
	public void adEditionExitWithoutTickLeavesTheQuestion() throws Exception {
		startAdEdition();
		keyDown(KeyEvent.KEYCODE_BACK);
		app.ok();
		assertTrue(app.activity.isFinishing());
		// Without the tick, OK still finishes but exitFile reads back empty.
		assertEquals("", new ReadWrite().readSettings("exitFile"));
	}

	@Test
	public void pauseStopsTheBoardAndDestroyReleasesIt() throws Exception {
		app.launch();
		float keyboardX = app.keyboard().getPosition().x;
		float x = app.noteX(26);
		app.touch(android.view.MotionEvent.ACTION_DOWN, x, app.noteY());
		app.touch(android.view.MotionEvent.ACTION_UP, x, app.noteY());
		app.controller.pause();
		app.idle(3000);
		assertEquals(keyboardX, app.keyboard().getPosition().x, 0.01f);
		app.controller.resume();
		app.idle(10000);
		assertEquals("D MAJOR", app.label());

		// Destroy ends the director's scene, releases the sound pool and saves route note 26 as
		// settings field 0.
		app.close();
		assertNull(CCDirector.sharedDirector().getRunningScene());
		assertNull(ReflectionHelpers.getField(SoundEngine.sharedEngine(), "soundPool"));
		assertEquals("26", AppDriver.readFile("settings").split("\\|")[0]);
	}

	@Test
	public void volumeKeysAreLeftToTheSystem() {
		app.launch();
		app.ok();
		assertFalse(keyDown(KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(keyDown(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(app.dialog().isShowing());
		assertTrue(keyDown(KeyEvent.KEYCODE_MENU));
		assertTrue(app.dialog().isShowing());
	}
}
