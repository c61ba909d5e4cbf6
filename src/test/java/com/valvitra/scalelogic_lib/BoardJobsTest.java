/*
 * Tests the board controls: the extras button's three-step cycle, the Options dialog opened by
 * button or MENU key, the relative major/minor button and the degree names. Board state is read by
 * reflection on MainLayer fields such as logicBrd and degreeNames and on the static stave. The
 * helpers here turn the board's tagged label nodes into lists and strings that the tests compare.
 */
package com.valvitra.scalelogic_lib;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 to 8: extras button, Options dialog and MENU key, relative scale, degree names. */
@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {
	@Rule
	public final AppDriver app = new AppDriver();

	/** The interval labels shown on the board, left to right by gap. */
	private List<String> gapLabels() {
		LogicBoard board = app.field("logicBrd");
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < 7; i++) {
			CCBitmapFontAtlas l1 = (CCBitmapFontAtlas) board.getChildByTag(120 + i);
			CCBitmapFontAtlas l2 = (CCBitmapFontAtlas) board.getChildByTag(140 + i);
			if (l1.getPosition().x < MainLayer.screenSize.width) {
				labels.add(l2.getPosition().x < MainLayer.screenSize.width
						? l1.getString() + " " + l2.getString() : l1.getString());
			}
		}
		return labels;
	}

	private String degreeName(int tag) {
		CCNode names = app.field("degreeNames");
		// Degree labels start at tag 10, so degree 0 is tag 10.
		return ((CCBitmapFontAtlas) names.getChildByTag(tag + 10)).getString();
	}

	private boolean degreeNamesShown() {
		return app.<CCNode>field("degreeNames").getVisible();
	}

	@Test
	public void extrasButtonCyclesIntervalsPianoAndOff() {
		app.launch();
		CCNode octBg = app.field("octBg");
		float bgY = octBg.getPosition().y;

		// First tap: seven C major gap labels appear, the scale label dims to opacity 60 and the
		// octave background rises by one unitVert.
		app.tap("rectShowExtras");
		app.idle(1000);
		assertEquals(Arrays.asList("TONE", "TONE", "SEMITONE", "TONE", "TONE", "TONE", "SEMITONE"), gapLabels());
		assertEquals(60, app.<CCBitmapFontAtlas>field("scaleLblL1").getOpacity());
		assertEquals(bgY + MainLayer.unitVert, octBg.getPosition().y, 0.01f);

		// Second tap: the piano keys reach y 0 and the scale plays on piano from C to the C above;
		// key 240+26 (D, in the scale) is squashed to 0.35 high, while 240+27 (D sharp) is not.
		app.tap("rectShowExtras");
		app.idle(10000);
		assertEquals(0, app.<CCNode>field(app.keyboard(), "keys").getPosition().y, 0.01f);
		assertEquals(Arrays.asList("piano_oct1_c", "piano_oct1_d", "piano_oct1_e", "piano_oct1_f",
				"piano_oct1_g", "piano_oct1_a", "piano_oct1_b", "piano_oct2_c"), app.played());
		CCNode keys = app.field(app.keyboard(), "keys");
		assertEquals(0.35f, keys.getChildByTag(240 + 26).getScaleY(), 0.001f);
		assertEquals(1f, keys.getChildByTag(240 + 27).getScaleY(), 0.001f);

		// Third tap turns extras off: labels gone, full opacity, background back, and a tapped
		// note sounds on violin again.
		app.tap("rectShowExtras");
		app.idle(2000);
		assertTrue(gapLabels().isEmpty());
		assertEquals(255, app.<CCBitmapFontAtlas>field("scaleLblL1").getOpacity());
		assertEquals(bgY, octBg.getPosition().y, 0.01f);
		app.tapNote(26);
		assertEquals("violin_oct1_d", app.played().get(0));
	}

	@Test
	public void optionsApplyScaleThenTheme() throws Exception {
		app.launch();
		app.dialog().dismiss();
		app.tap("rectSettingsBtn");
		RadioGroup scales = app.dialogView(R.id.scaleRadios);
		RadioGroup themes = app.dialogView(R.id.themeRadios);
		// At defaults the first scale and theme are checked and sounds is ticked; the About text
		// begins with the ad-free message.
		assertEquals(7, scales.getChildCount());
		assertEquals("Minor Pentatonic Blues", ((TextView) scales.getChildAt(4)).getText().toString());
		assertEquals(4, themes.getChildCount());
		assertEquals(scales.getChildAt(0).getId(), scales.getCheckedRadioButtonId());
		assertEquals(themes.getChildAt(0).getId(), themes.getCheckedRadioButtonId());
		assertTrue(((CheckBox) app.dialogView(R.id.sounds)).isChecked());
		assertEquals("About ScaleLogic (ad-free) 1.0", ((TextView) app.dialogView(R.id.infoLbl)).getText().toString());
		assertTrue(((TextView) app.dialogView(R.id.infoTxt)).getText().toString()
				.startsWith(app.activity.getString(R.string.adfree_msg)));

		// scale change: the board lines move and the label changes
		LogicBoard board = app.field("logicBrd");
		((RadioGroup) app.dialogView(R.id.scaleRadios)).getChildAt(1).performClick();
		app.ok();
		assertEquals("C MINOR / NATURAL", app.label());
		assertEquals(MainLayer.noteGap * 3 + LogicBoard.boardPadding, board.getLinePos(2), 0.01f);
		assertEquals(3, app.keySig(false));

		// theme change: the scene is rebuilt in the new theme's colours and the theme is saved
		MainLayer before = app.layer();
		// Scale 1 again with theme 1: OK replaces the MainLayer with one in theme 1's background,
		// keeps the scale and saves 1 as settings field 8.
		app.options(1, 1);
		app.ok();
		assertNotSame(before, app.layer());
		assertEquals(AppDriver.rgb(MainLayer.colours.bkgdTheme[1]), AppDriver.rgb(app.layer().getColor()));
		assertEquals("C MINOR / NATURAL", app.label());
		assertEquals("1", AppDriver.readFile("settings").split("\\|")[8]);
	}

	@Test
	public void menuKeyOpensOptionsWhoseCheckboxesApply() {
		app.launch();
		// MENU via dispatchKeyEvent opens the same Options dialog.
		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(7, ((RadioGroup) app.dialogView(R.id.scaleRadios)).getChildCount());
		((CheckBox) app.dialogView(R.id.extraSFs)).setChecked(true);
		((CheckBox) app.dialogView(R.id.sounds)).setChecked(false);
		app.ok();
		app.played();
		// B reached from above is spelled C% with extra sharps/flats; sounds off plays nothing
		app.tapNote(23);
		assertEquals("C% MAJOR", app.label());
		assertEquals(7, app.keySig(false));
		assertTrue(app.played().isEmpty());
	}

	/**
	 * Cancelling drops scale 5, theme 3 and degree names; the file written on close is the default
	 * line, its welcome field still true.
	 */
	@Test
	public void optionsCancelledChangeNothing() throws Exception {
		app.launch();
		app.options(5, 3);
		((CheckBox) app.dialogView(R.id.degreeName)).setChecked(true);
		app.dialog().cancel();
		app.idle(3000);
		app.close();
		assertEquals("24|0|false|false|true|true|false|false|0|true", AppDriver.readFile("settings"));
	}

	@Test
	public void staveAndRelativeButtonFollowTheScale() {
		app.launch();
		// The stave shows only for scales 0 to 3, and the relative button only for scales 0 and 1.
		for (int scale = 0; scale < 7; scale++) {
			app.options(scale, 0);
			app.ok();
			assertEquals("stave, scale " + scale, scale < 4, MainLayer.stave.getVisible());
			assertEquals("relative button, scale " + scale, scale < 2,
					app.<CCNode>field("relativeBtnFill").getVisible());
		}
	}

	@Test
	public void relativeButtonSwitchesMajorAndMinor() {
		app.launch();
		float tonicX = app.<Float>field("tonicNotePosX");
		// C major's relative is A minor: note 21 slides onto the tonic line, and the second tap
		// brings note 24 back.
		app.tap("rectRelativeBtn");
		app.idle(3000);
		assertEquals("A MINOR / NATURAL", app.label());
		assertEquals(tonicX, app.noteX(21), 0.01f);
		app.tap("rectRelativeBtn");
		app.idle(3000);
		assertEquals("C MAJOR", app.label());
		assertEquals(tonicX, app.noteX(24), 0.01f);
	}

	@Test
	public void degreeNamesShowAfterMovesAndHideWhileDragging() {
		app.launch();
		assertFalse(degreeNamesShown());
		app.tap("rectSettingsBtn");
		((CheckBox) app.dialogView(R.id.degreeName)).setChecked(true);
		app.ok();
		assertTrue(degreeNamesShown());
		assertEquals("TONIC", degreeName(0));
		assertEquals("DOMINANT", degreeName(4));
		assertEquals("LEAD TONE", degreeName(6));

		float x = app.noteX(26);
		app.touch(MotionEvent.ACTION_DOWN, x, app.noteY());
		// A drag that moves the keyboard hides the names at once; they return after release and
		// the slide.
		app.touch(MotionEvent.ACTION_MOVE, x - MainLayer.noteGap, app.noteY());
		assertFalse(degreeNamesShown());
		app.touch(MotionEvent.ACTION_UP, x - MainLayer.noteGap, app.noteY());
		app.idle(2000);
		assertTrue(degreeNamesShown());

		// natural minor's seventh degree is the subtonic
		app.tap("rectRelativeBtn");
		app.idle(3000);
		assertTrue(degreeNamesShown());
		assertEquals("SUBTONIC", degreeName(6));
	}

	@Test
	public void gapLabelsFollowTheGapWidth() throws Exception {
		// Scale field 2 is harmonic minor, and field 3 true shows the labels at launch; the
		// augmented second lies between the sixth and seventh degrees. Scale 6 has five gaps, with
		// minor thirds where notes are skipped.
		AppDriver.saveFile("settings", "24|2|false|true|false|true|false|false|0|true");
		app.launch();
		assertEquals(Arrays.asList("TONE", "SEMITONE", "TONE", "TONE", "SEMITONE", "AUGMENTED SECOND", "SEMITONE"),
				gapLabels());
		app.options(6, 0);
		app.ok();
		assertEquals(Arrays.asList("MINOR THIRD", "TONE", "TONE", "MINOR THIRD", "TONE"), gapLabels());
	}
}
