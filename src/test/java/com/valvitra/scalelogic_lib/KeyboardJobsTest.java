/*
 * Tests the keyboard jobs: tapping a note circle slides that note onto the tonic line, and
 * dragging moves the keyboard live, both updating the label, key signature and played notes.
 * Positions come from AppDriver.noteX, the keyboard's x plus noteGap per note, and are compared
 * with MainLayer's tonicNotePosX. The last two tests call MusicStave.showKeySig directly to check
 * which symbols it shows and where.
 */
package com.valvitra.scalelogic_lib;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2d.nodes.CCNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3 and 4: tap a note, drag the keyboard; the scale shows and plays. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardJobsTest {
	@Rule
	public final AppDriver app = new AppDriver();

	private float tonicX() {
		return app.<Float>field("tonicNotePosX");
	}

	@Test
	public void tapNoteSlidesItOntoTonicLineAndPlaysItsScale() {
		app.launch();

		// D major: two sharps, no flats, and eight violin notes from D to the D above.
		app.tapNote(26);
		assertEquals(tonicX(), app.noteX(26), 0.01f);
		assertEquals("D MAJOR", app.label());
		assertEquals(2, app.keySig(true));
		assertEquals(0, app.keySig(false));
		assertEquals(Arrays.asList("violin_oct1_d", "violin_oct1_e", "violin_oct1_fs", "violin_oct1_g",
				"violin_oct1_a", "violin_oct1_b", "violin_oct2_cs", "violin_oct2_d"), app.played());

		// Each tap moves the keyboard again; F major gives one flat.
		app.tapNote(29);
		assertEquals(tonicX(), app.noteX(29), 0.01f);
		assertEquals("F MAJOR", app.label());
		assertEquals(0, app.keySig(true));
		assertEquals(1, app.keySig(false));
		assertEquals(Arrays.asList("violin_oct1_f", "violin_oct1_g", "violin_oct1_a", "violin_oct1_as",
				"violin_oct2_c", "violin_oct2_d", "violin_oct2_e", "violin_oct2_f"), app.played());
	}

	@Test
	public void dragFollowsTheTonicLineThenSnapsAndPlays() {
		app.launch();
		float gap = MainLayer.noteGap;
		// The note on the tonic line is 24 plus the gaps dragged: 2 gives 26 (D); 7.1 gives about
		// 31.1, shown as G (31); release snaps note 31 exactly onto the line.
		float x = app.noteX(30);

		app.touch(MotionEvent.ACTION_DOWN, x, app.noteY());
		app.touch(MotionEvent.ACTION_MOVE, x - gap * 2, app.noteY());
		assertEquals("D MAJOR", app.label());
		assertEquals(2, app.keySig(true));
		app.touch(MotionEvent.ACTION_MOVE, x - gap * 7.1f, app.noteY());
		assertEquals("G MAJOR", app.label());
		assertEquals(1, app.keySig(true));
		app.touch(MotionEvent.ACTION_UP, x - gap * 7.1f, app.noteY());
		app.idle(10000);
		assertEquals(tonicX(), app.noteX(31), 0.01f);
		assertEquals("G MAJOR", app.label());
		assertEquals(8, app.played().size());

		// past the right end the keyboard jumps an octave: A 33 becomes A 21
		x = app.noteX(33);
		// Starting from G on the line, two more gaps bring A, note 33.
		app.touch(MotionEvent.ACTION_DOWN, x, app.noteY());
		app.touch(MotionEvent.ACTION_MOVE, x - gap * 2, app.noteY());
		app.touch(MotionEvent.ACTION_MOVE, x - gap * 2, app.noteY());
		app.touch(MotionEvent.ACTION_UP, x - gap * 2, app.noteY());
		app.idle(10000);
		assertEquals(tonicX(), app.noteX(21), 0.01f);
		assertEquals("A MAJOR", app.label());
		assertEquals(3, app.keySig(true));
	}

	@Test
	public void soundsOffPlaysNothing() throws Exception {
		// With the last settings field false, the tap still changes the label but nothing plays.
		AppDriver.saveFile("settings", "24|0|false|false|false|true|false|false|0|false");
		app.launch();
		app.tapNote(26);
		assertEquals("D MAJOR", app.label());
		assertEquals(Collections.emptyList(), app.played());
	}

	@Test
	public void tappingTheRouteNoteOrItsOctaveReplaysWithoutMoving() {
		app.launch();
		float keyboardX = app.keyboard().getPosition().x;
		// Note 36 is twelve above route note 24: the eight notes replay and the keyboard stays.
		app.tapNote(36);
		assertEquals(keyboardX, app.keyboard().getPosition().x, 0.01f);
		assertEquals("C MAJOR", app.label());
		assertEquals(8, app.played().size());
	}

	@Test
	public void touchOutsideTheNoteBandMovesNothing() {
		app.launch();
		float keyboardX = app.keyboard().getPosition().x;
		// One band height above the note middle, outside the circles.
		float y = app.noteY() - (app.keyboard().notesY1 - app.keyboard().notesY0);
		app.touch(MotionEvent.ACTION_DOWN, app.noteX(27), y);
		app.touch(MotionEvent.ACTION_UP, app.noteX(27), y);
		app.idle(2000);
		assertEquals(keyboardX, app.keyboard().getPosition().x, 0.01f);
		assertEquals("C MAJOR", app.label());
	}

	@Test
	public void spellingFollowsTheDirectionAndLongNamesSplitOnTheHyphen() throws Exception {
		// Natural minor: 27 reached upwards from 24 is spelled D# with six sharps; after 29, the
		// same note reached downwards is E% with six flats.
		AppDriver.saveFile("settings", "24|1|false|false|false|true|false|false|0|true");
		app.launch();
		assertEquals("C MINOR / NATURAL", app.label());
		app.tapNote(27);
		assertEquals("D# MINOR / NATURAL", app.label());
		assertEquals(6, app.keySig(true));
		app.tapNote(29);
		app.tapNote(27);
		assertEquals("E% MINOR / NATURAL", app.label());
		assertEquals(6, app.keySig(false));
	}

	@Test
	public void keySignatureCodes() {
		app.launch();
		MusicStave stave = MainLayer.stave;
		// Each row passes a route note and a scale, with a label in the C# or C% form, then counts
		// the visible sharp and flat symbols; row {2, 2, 0, 0, 1} expects one flat.
		int[][] cases = {
				// routeNote, scale, name (0 = sharp form, 1 = flat form), sharps, flats
				{0, 0, 0, 0, 0}, // N
				{2, 0, 0, 2, 0}, // S
				{5, 0, 0, 0, 1}, // F
				{2, 2, 0, 0, 1}, // D
				{11, 0, 0, 5, 0}, // B
				{11, 0, 1, 0, 7}, // B with %
				{1, 0, 0, 7, 0}, // X with #
				{1, 0, 1, 0, 5}, // X without #
		};
		for (int[] c : cases) {
			stave.showKeySig(c[0], c[1], 24, 24, c[2] == 0 ? "C# MAJOR" : "C% MAJOR");
			assertEquals("sharps for " + Arrays.toString(c), c[3], app.keySig(true));
			assertEquals("flats for " + Arrays.toString(c), c[4], app.keySig(false));
		}
	}

	@Test
	public void sevenSymbolsAreRecentred() {
		app.launch();
		MusicStave stave = MainLayer.stave;
		float[] x = app.field(stave, "iconPosX");
		int lineWidth = app.field(stave, "lineWidth");
		// Seven sharps shift symbol 6 left by six line widths from its stored x; a later
		// five-sharp key puts symbols back at their stored x.
		stave.showKeySig(1, 0, 24, 24, "C# MAJOR");
		CCNode seventh = stave.getChildByTag(6);
		assertEquals(x[6] - lineWidth * 6, seventh.getPosition().x, 0.01f);
		stave.showKeySig(11, 0, 24, 24, "B MAJOR");
		assertEquals(x[4], stave.getChildByTag(4).getPosition().x, 0.01f);
		assertEquals(x[6], seventh.getPosition().x, 0.01f);
	}
}
