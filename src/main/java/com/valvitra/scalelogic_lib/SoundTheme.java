/*
 * Fills a fixed two-row table of audio names in which the row picks the instrument and the column
 * picks the note, covering twenty-four semitones from the lower C.
 */
package com.valvitra.scalelogic_lib;

public class SoundTheme 
{
	public SoundTheme()
	{
		// Row 0 holds violin names and row 1 piano names, so a lookup is
		// audioFile[instrument][semitone].
		audioFile = new String[2][24];
		
		audioFile[0][0] = "violin_oct1_c";
		audioFile[0][1] = "violin_oct1_cs";
		audioFile[0][2] = "violin_oct1_d";
		audioFile[0][3] = "violin_oct1_ds";
		audioFile[0][4] = "violin_oct1_e";
		audioFile[0][5] = "violin_oct1_f";
		audioFile[0][6] = "violin_oct1_fs";
		audioFile[0][7] = "violin_oct1_g";
		audioFile[0][8] = "violin_oct1_gs";
		audioFile[0][9] = "violin_oct1_a";
		audioFile[0][10] = "violin_oct1_as";
		audioFile[0][11] = "violin_oct1_b";
		
		// Columns 12 to 23 repeat the twelve-note order for the second octave, so column = octave
		// * 12 + note; for example 12 + 2 = 14 gives "violin_oct2_d".
		audioFile[0][12] = "violin_oct2_c";
		audioFile[0][13] = "violin_oct2_cs";
		audioFile[0][14] = "violin_oct2_d";
		audioFile[0][15] = "violin_oct2_ds";
		audioFile[0][16] = "violin_oct2_e";
		audioFile[0][17] = "violin_oct2_f";
		audioFile[0][18] = "violin_oct2_fs";
		audioFile[0][19] = "violin_oct2_g";
		audioFile[0][20] = "violin_oct2_gs";
		audioFile[0][21] = "violin_oct2_a";
		audioFile[0][22] = "violin_oct2_as";
		audioFile[0][23] = "violin_oct2_b";
		
		// The piano row uses the same column layout as the violin row, so one column index names
		// the same note in either row.
		audioFile[1][0] = "piano_oct1_c";
		audioFile[1][1] = "piano_oct1_cs";
		audioFile[1][2] = "piano_oct1_d";
		audioFile[1][3] = "piano_oct1_ds";
		audioFile[1][4] = "piano_oct1_e";
		audioFile[1][5] = "piano_oct1_f";
		audioFile[1][6] = "piano_oct1_fs";
		audioFile[1][7] = "piano_oct1_g";
		audioFile[1][8] = "piano_oct1_gs";
		audioFile[1][9] = "piano_oct1_a";
		audioFile[1][10] = "piano_oct1_as";
		audioFile[1][11] = "piano_oct1_b";
		
		audioFile[1][12] = "piano_oct2_c";
		audioFile[1][13] = "piano_oct2_cs";
		audioFile[1][14] = "piano_oct2_d";
		audioFile[1][15] = "piano_oct2_ds";
		audioFile[1][16] = "piano_oct2_e";
		audioFile[1][17] = "piano_oct2_f";
		audioFile[1][18] = "piano_oct2_fs";
		audioFile[1][19] = "piano_oct2_g";
		audioFile[1][20] = "piano_oct2_gs";
		audioFile[1][21] = "piano_oct2_a";
		audioFile[1][22] = "piano_oct2_as";
		audioFile[1][23] = "piano_oct2_b";		
	}
	
	/**
	 * Being final fixes only the array reference; the names inside can still be reassigned.
	 */
	public final String[][] audioFile;


} //End themes
