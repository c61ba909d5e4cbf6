/*
 * Checks the first launch through the ad-free launcher: the GL view is mainView's last child, the
 * running scene holds a MainLayer, and note 24 stands on the tonic line as C major with no key
 * signature. Scale notes take the lineOn colour and others the board colour; nothing plays at
 * launch and the welcome dialog shows. The printed line sums up the board in the test output.
 */
package com.valvitra.scalelogic_lib;

import static org.junit.Assert.*;

import android.widget.RelativeLayout;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher starts MainActivity and the board comes up. README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public final AppDriver app = new AppDriver();

	@Test
	public void launcherStartsBoard() {
		app.launch();
		// The default true makes this fail unless the launcher passed ADVERTS false.
		assertFalse(app.activity.getIntent().getBooleanExtra("ADVERTS", true));
		RelativeLayout mainView = app.activity.findViewById(R.id.mainView);
		assertTrue(mainView.getChildAt(mainView.getChildCount() - 1) instanceof CCGLSurfaceView);
		assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) instanceof MainLayer);

		// note 24, a C, stands on the tonic line
		float tonicX = app.<Float>field("tonicNotePosX");
		assertEquals(tonicX, app.noteX(24), 0.01f);
		assertEquals("C MAJOR", app.label());
		assertEquals(0, app.keySig(true) + app.keySig(false));
		assertTrue(MainLayer.stave.getVisible());

		// the scale's notes are coloured, the others not; nothing sounds at launch
		CCSprite d = (CCSprite) app.notes().getChildByTag(26);
		CCSprite dSharp = (CCSprite) app.notes().getChildByTag(27);
		assertEquals(AppDriver.rgb(MainLayer.colours.lineOn[0]), AppDriver.rgb(d.getColor()));
		assertEquals(AppDriver.rgb(MainLayer.colours.board[0]), AppDriver.rgb(dSharp.getColor()));
		assertTrue(app.played().isEmpty());
		assertTrue(app.dialog().isShowing());

		System.out.println("Board: label \"" + app.label() + "\", " + app.keyboard().totalNotes
				+ " notes, note 24 on the tonic line at x " + tonicX + ", key signature "
				+ app.keySig(true) + " sharps / " + app.keySig(false) + " flats, welcome dialog "
				+ (app.dialog().isShowing() ? "showing" : "hidden"));
	}
}
