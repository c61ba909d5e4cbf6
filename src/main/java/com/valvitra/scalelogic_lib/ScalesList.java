/*
 * Builds a fixed table of seven musical scales, each reached by a scale index from 0 to 6. The
 * constructor fills six parallel public arrays in one pass: display titles, dialog names, semitone
 * offsets, note letters for each semitone slot, a sharp/flat count pair for each semitone slot,
 * and a one-character stave code for each semitone slot. The same first index selects the same
 * scale in every array, so adding or reordering a scale means changing every array together. There
 * are no methods, so the data is reached only through the public arrays.
 */
package com.valvitra.scalelogic_lib;

// HOLDS ALL THE DATA FOR THE SCALES USED IN THE APP.
public class ScalesList{
    // SCALENOTES - SEMITONE OFFSETS FROM THE ROOT FOR EACH SCALE.
    // THE 99 SET AT ANY POSITION MEANS FINISHED. IE THERE WILL NOT BE ANY VALUES AFTER 99.
    // THIS IS INTERROGATED FOR TO FIND THE END OF THE SCALE ENTRIES. THIS ALLOWS SHORTER
    // SCALES THAN FOR EXAMPLE THE MINOR AT 7 NOTES PLUS THE REPEAT
       private final int scaleCount = 7;
       /**
        * The first index is the scale index. Indices 0 to 7 are assigned for every scale, so
        * indices 8 and 9 keep Java's default of 0. Offsets count semitones up from the root, and
        * 12 is the root again an octave higher. Because the arrays are final, only the array
        * references are fixed, and any holder of this object can still overwrite entries.
        */
       public final byte scaleNOTES[][] = new byte[scaleCount][10];
    //----------------------------------------------------------------------------------------------
       // SET UP THE NOTE LETTERS THAT MATCH THE SCALES ARRAY
       // UPPER BOUND 11 MAKES 12 STAVE LOCATIONS TO ALLOW FOR FLATS AND SHARPS
       // '%' MARKS A FLAT, '|' SEPARATES ALTERNATIVE SPELLINGS OF THE SAME NOTE
        public final String scaleLETTER[][] = new String[scaleCount][12];
    //----------------------------------------------------------------------------------------------
       // DATA FOR UP TO 12 SHARPS/FLATS.
       // 0|1  0 = SHARP LEVEL 1 = FLAT LEVEL

    public final String scaleTITLE[] = new String[scaleCount];     // String title of the scale
    /**
     * Indexed like scaleTITLE, so entry 4 of each array names the same blues scale. These are the
     * plain-word names, with no leading space.
     */
    public final  String scaleDialogTxt[] = new String[scaleCount]; // DIALOG TEXT FOR MAIN LIST

    /**
     * Laid out as [scale][semitone slot][0 = sharps, 1 = flats]. For row 0, the pairs match the
     * standard major key signatures counted by semitone from C. Slot 2 (D) gives 2 sharps and 0
     * flats, slot 10 gives 0 and 2, and slot 6 gives 6 and 6 because both spellings of that key
     * are written.
     */
    public final byte scaleSFCOUNT[][][] = new byte[scaleCount][12][2];    // SHARPS or FLATS or BOTH SRC FOR SCALES

    // STAVE CODES FOR THE 12 SEMITONE POSITIONS OF EACH SCALE
    public final  Character staveSF[][] = new Character[scaleCount][12];
    /**
     * Takes no arguments and fills every array. Each row of scaleLETTER, staveSF and scaleSFCOUNT
     * has all 12 slots set. Because staveSF holds boxed Characters, an unset slot would read as
     * null rather than a character.
     */
    public ScalesList() {
        // THE VALUE TITLE AREA
        scaleTITLE[0] = " MAJOR";
        // Every title begins with a space, and the order here fixes the scale index that all the
        // other arrays must follow.
        scaleTITLE[1] = " MINOR-NATURAL";
        scaleTITLE[2] = " MINOR-HARMONIC";
        scaleTITLE[3] = " MINOR-ASCENDING0MELODIC";
        scaleTITLE[4] = " BLUES-MINOR0PENTATONIC";
        scaleTITLE[5] = " MAJOR-PENTATONIC";
        scaleTITLE[6] = " MINOR-PENTATONIC";
    //---------------------------------------------------------------------------------------------------------
        scaleDialogTxt[0] = "Major";
        scaleDialogTxt[1] = "Minor Natural";
        scaleDialogTxt[2] = "Minor Harmonic";
        scaleDialogTxt[3] = "Minor Ascending Melodic";
        scaleDialogTxt[4] = "Minor Pentatonic Blues";
        scaleDialogTxt[5] = "Major Pentatonic";
        scaleDialogTxt[6] = "Minor Pentatonic";
    //----------------------------------------------------------------------------------------------------------
    /*
        NOTE THAT THIS ARRAY IS DATA ONLY.
        NOTE CODES STAVE COLUMN VALUES ARE :-

       S = SHARP
       F = FLAT
       X = UNUSED
       N = NATURAL IE NOT A HALF TONE
       A = DOUBLE SHARP
       B = DOUBLE FLAT
                     THE STAVE VALUE CODES ARE USED TO RENDER THE IMAGE TO THE MUSIC STAFF

      */

        // MAJOR
        scaleNOTES[0][0] = 0;
        // Steps between neighbouring offsets are 2,2,1,2,2,2,1. With the offsets used as
        // scaleLETTER indices, 0,2,4,5,7,9,11 give C, D, E, F, G, A, B|C%, and 12 closes the
        // octave.
        scaleNOTES[0][1] = 2;
        scaleNOTES[0][2] = 4;
        scaleNOTES[0][3] = 5;
        scaleNOTES[0][4] = 7;
        scaleNOTES[0][5] = 9;
        scaleNOTES[0][6] = 11;
        scaleNOTES[0][7] = 12;


        scaleLETTER[0][0] = "C";
        // The letter index is the semitone slot counted from C, so a scaleNOTES offset can be used
        // directly as an index here. For example, offset 4 gives "E".
        scaleLETTER[0][1] = "C#|D%";
        scaleLETTER[0][2] = "D";
        scaleLETTER[0][3] = "E%";
        scaleLETTER[0][4] = "E";
        scaleLETTER[0][5] = "F";
        scaleLETTER[0][6] = "F#|G%";
        scaleLETTER[0][7] = "G";
        scaleLETTER[0][8] = "A%";
        scaleLETTER[0][9] = "A";
        scaleLETTER[0][10] = "B%";
        scaleLETTER[0][11] = "B|C%";




        scaleSFCOUNT[0][0][0] = 0;        // KEY WHETHER FLAT OR SHARP POSITIONING
        scaleSFCOUNT[0][0][1] = 0;
        // Slot 1 holds 7 sharps and 5 flats, the two ways of writing the key a semitone above C.
        // Slot 7 (G) holds 1 sharp and 0 flats.
        scaleSFCOUNT[0][1][0] = 7;
        scaleSFCOUNT[0][1][1] = 5;
        scaleSFCOUNT[0][2][0] = 2;
        scaleSFCOUNT[0][2][1] = 0;
        scaleSFCOUNT[0][3][0] = 0;
        scaleSFCOUNT[0][3][1] = 3;
        scaleSFCOUNT[0][4][0] = 4;
        scaleSFCOUNT[0][4][1] = 0;
        scaleSFCOUNT[0][5][0] = 0;
        scaleSFCOUNT[0][5][1] = 1;
        scaleSFCOUNT[0][6][0] = 6;
        scaleSFCOUNT[0][6][1] = 6;
        scaleSFCOUNT[0][7][0] = 1;
        scaleSFCOUNT[0][7][1] = 0;
        scaleSFCOUNT[0][8][0] = 0;
        scaleSFCOUNT[0][8][1] = 4;
        scaleSFCOUNT[0][9][0] = 3;
        scaleSFCOUNT[0][9][1] = 0;
        scaleSFCOUNT[0][10][0] = 0;
        scaleSFCOUNT[0][10][1] = 2;
        scaleSFCOUNT[0][11][0] = 5;
        scaleSFCOUNT[0][11][1] = 7;
        // There is one code for each of the 12 semitone slots, aligned with scaleLETTER, and the
        // letters are decoded by the legend in the block comment above. For example, slot 0 is 'N'
        // and slot 11 is 'B'.
        staveSF[0][0] = 'N';
        staveSF[0][1] = 'X';
        staveSF[0][2] = 'S';
        staveSF[0][3] = 'F';
        staveSF[0][4] = 'S';    // SCALE SF SHARPS OR FLATS FOR 12 STAVE LOCATIONS
        staveSF[0][5] = 'F';
        staveSF[0][6] = 'X';
        staveSF[0][7] = 'S';
        staveSF[0][8] = 'F';
        staveSF[0][9] = 'S';
        staveSF[0][10] = 'F';
        staveSF[0][11] = 'B';

    //---------------------------------------------------------------------------------------------------------
        // MINOR NATURAL
        scaleNOTES[1][0] = 0;
        // Steps are 2,1,2,2,1,2,2. Read through row 1 letters, the offsets give C, D, D#|E%, F, G,
        // G#|A%, A#|B%.
        scaleNOTES[1][1] = 2;
        scaleNOTES[1][2] = 3;
        scaleNOTES[1][3] = 5;
        scaleNOTES[1][4] = 7;
        scaleNOTES[1][5] = 8;
        scaleNOTES[1][6] = 10;
        scaleNOTES[1][7] = 12;


        scaleLETTER[1][0] = "C";
        // Alternative spellings appear only at slots 3, 8 and 10, which are the slots that offsets
        // 3, 8 and 10 of this scale land on. Slots 1 and 6 keep a single sharp spelling.
        scaleLETTER[1][1] = "C#";
        scaleLETTER[1][2] = "D";
        scaleLETTER[1][3] = "D#|E%";
        scaleLETTER[1][4] = "E";
        scaleLETTER[1][5] = "F";
        scaleLETTER[1][6] = "F#";
        scaleLETTER[1][7] = "G";
        scaleLETTER[1][8] = "G#|A%";
        scaleLETTER[1][9] = "A";
        scaleLETTER[1][10] = "A#|B%";
        scaleLETTER[1][11] = "B";




        // These pairs follow minor key signatures by slot: slot 0 (C) gives 0 sharps and 3 flats,
        // slot 9 (A) gives 0 and 0, and slot 1 gives 4 sharps.
        scaleSFCOUNT[1][0][0] = 0;        // KEY WHETHER F OR S  POSITIONING
        scaleSFCOUNT[1][0][1] = 3;
        scaleSFCOUNT[1][1][0] = 4;
        scaleSFCOUNT[1][1][1] = 0;
        scaleSFCOUNT[1][2][0] = 0;
        scaleSFCOUNT[1][2][1] = 1;
        scaleSFCOUNT[1][3][0] = 6;
        scaleSFCOUNT[1][3][1] = 6;
        scaleSFCOUNT[1][4][0] = 1;
        scaleSFCOUNT[1][4][1] = 0;
        scaleSFCOUNT[1][5][0] = 0;
        scaleSFCOUNT[1][5][1] = 4;
        scaleSFCOUNT[1][6][0] = 3;
        scaleSFCOUNT[1][6][1] = 0;
        scaleSFCOUNT[1][7][0] = 0;
        scaleSFCOUNT[1][7][1] = 2;
        scaleSFCOUNT[1][8][0] = 5;
        scaleSFCOUNT[1][8][1] = 7;
        scaleSFCOUNT[1][9][0] = 0;
        scaleSFCOUNT[1][9][1] = 0;
        scaleSFCOUNT[1][10][0] = 7;
        scaleSFCOUNT[1][10][1] = 5;
        scaleSFCOUNT[1][11][0] = 2;
        scaleSFCOUNT[1][11][1] = 0;
        staveSF[1][0] = 'F';
        staveSF[1][1] = 'S';
        staveSF[1][2] = 'F';
        staveSF[1][3] = 'X';
        staveSF[1][4] = 'S';
        staveSF[1][5] = 'F';
        staveSF[1][6] = 'S';
        staveSF[1][7] = 'F';
        staveSF[1][8] = 'X';
        staveSF[1][9] = 'N';
        staveSF[1][10] = 'X';
        staveSF[1][11] = 'S';

    //---------------------------------------------------------------------------------------------------------
        // MINOR HARMONIC
        scaleNOTES[2][0] = 0;
        scaleNOTES[2][1] = 2;
        scaleNOTES[2][2] = 3;
        scaleNOTES[2][3] = 5;
        scaleNOTES[2][4] = 7;
        scaleNOTES[2][5] = 8;
        // This row differs from the natural minor row only at index 6, where 11 replaces 10.
        scaleNOTES[2][6] = 11;
        scaleNOTES[2][7] = 12;


        scaleLETTER[2][0] = "C";
        scaleLETTER[2][1] = "C#";
        scaleLETTER[2][2] = "D";
        scaleLETTER[2][3] = "D#|E%";
        scaleLETTER[2][4] = "E";
        scaleLETTER[2][5] = "F";
        scaleLETTER[2][6] = "F#";
        scaleLETTER[2][7] = "G";
        scaleLETTER[2][8] = "G#|A%";
        scaleLETTER[2][9] = "A";
        scaleLETTER[2][10] = "A#|B%";
        scaleLETTER[2][11] = "B";




        // The count pairs for rows 1, 2 and 3 are identical, so a change meant for all three minor
        // forms has to be made in each row.
        scaleSFCOUNT[2][0][0] = 0;        // KEY WHETHER F OR S  POSITIONING
        scaleSFCOUNT[2][0][1] = 3;
        scaleSFCOUNT[2][1][0] = 4;
        scaleSFCOUNT[2][1][1] = 0;
        scaleSFCOUNT[2][2][0] = 0;
        scaleSFCOUNT[2][2][1] = 1;
        scaleSFCOUNT[2][3][0] = 6;
        scaleSFCOUNT[2][3][1] = 6;
        scaleSFCOUNT[2][4][0] = 1;
        scaleSFCOUNT[2][4][1] = 0;
        scaleSFCOUNT[2][5][0] = 0;
        scaleSFCOUNT[2][5][1] = 4;
        scaleSFCOUNT[2][6][0] = 3;
        scaleSFCOUNT[2][6][1] = 0;
        scaleSFCOUNT[2][7][0] = 0;
        scaleSFCOUNT[2][7][1] = 2;
        scaleSFCOUNT[2][8][0] = 5;
        scaleSFCOUNT[2][8][1] = 7;
        scaleSFCOUNT[2][9][0] = 0;
        scaleSFCOUNT[2][9][1] = 0;
        scaleSFCOUNT[2][10][0] = 7;
        scaleSFCOUNT[2][10][1] = 5;
        scaleSFCOUNT[2][11][0] = 2;
        scaleSFCOUNT[2][11][1] = 0;
        // Rows 2 and 3 carry identical stave codes and differ from row 1 only at slot 2, which
        // holds 'D'.
        staveSF[2][0] = 'F';
        staveSF[2][1] = 'S';
        staveSF[2][2] = 'D';
        staveSF[2][3] = 'X';
        staveSF[2][4] = 'S';    // SCALE SF SHARPS OR FLATS FOR 12 STAVE LOCATIONS
        staveSF[2][5] = 'F';
        staveSF[2][6] = 'S';
        staveSF[2][7] = 'F';
        staveSF[2][8] = 'X';
        staveSF[2][9] = 'N';
        staveSF[2][10] = 'X';
        staveSF[2][11] = 'S';

    //---------------------------------------------------------------------------------------------------------
        //MINOR ASC MELODIC
        scaleNOTES[3][0] = 0;
        scaleNOTES[3][1] = 2;
        scaleNOTES[3][2] = 3;
        scaleNOTES[3][3] = 5;
        scaleNOTES[3][4] = 7;
        // This row differs from the natural minor row at indices 5 and 6, where 9 and 11 replace 8
        // and 10.
        scaleNOTES[3][5] = 9;
        scaleNOTES[3][6] = 11;
        scaleNOTES[3][7] = 12;

        scaleLETTER[3][0] = "C";
        scaleLETTER[3][1] = "C#";
        scaleLETTER[3][2] = "D";
        scaleLETTER[3][3] = "D#|E%";
        scaleLETTER[3][4] = "E";
        scaleLETTER[3][5] = "F";
        scaleLETTER[3][6] = "F#";
        scaleLETTER[3][7] = "G";
        scaleLETTER[3][8] = "G#|A%";
        scaleLETTER[3][9] = "A";
        scaleLETTER[3][10] = "A#|B%";
        scaleLETTER[3][11] = "B";




        scaleSFCOUNT[3][0][0] = 0;        // KEY WHETHER F OR S  POSITIONING
        scaleSFCOUNT[3][0][1] = 3;
        scaleSFCOUNT[3][1][0] = 4;
        scaleSFCOUNT[3][1][1] = 0;
        scaleSFCOUNT[3][2][0] = 0;
        scaleSFCOUNT[3][2][1] = 1;
        scaleSFCOUNT[3][3][0] = 6;
        scaleSFCOUNT[3][3][1] = 6;
        scaleSFCOUNT[3][4][0] = 1;
        scaleSFCOUNT[3][4][1] = 0;
        scaleSFCOUNT[3][5][0] = 0;
        scaleSFCOUNT[3][5][1] = 4;
        scaleSFCOUNT[3][6][0] = 3;
        scaleSFCOUNT[3][6][1] = 0;
        scaleSFCOUNT[3][7][0] = 0;
        scaleSFCOUNT[3][7][1] = 2;
        scaleSFCOUNT[3][8][0] = 5;
        scaleSFCOUNT[3][8][1] = 7;
        scaleSFCOUNT[3][9][0] = 0;
        scaleSFCOUNT[3][9][1] = 0;
        scaleSFCOUNT[3][10][0] = 7;
        scaleSFCOUNT[3][10][1] = 5;
        scaleSFCOUNT[3][11][0] = 2;
        scaleSFCOUNT[3][11][1] = 0;
        staveSF[3][0] = 'F';
        staveSF[3][1] = 'S';
        staveSF[3][2] = 'D';
        staveSF[3][3] = 'X';
        staveSF[3][4] = 'S';    // SCALE SF SHARPS OR FLATS FOR 12 STAVE LOCATIONS
        staveSF[3][5] = 'F';
        staveSF[3][6] = 'S';
        staveSF[3][7] = 'F';
        staveSF[3][8] = 'X';
        staveSF[3][9] = 'N';
        staveSF[3][10] = 'X';
        staveSF[3][11] = 'S';

    //--------------------------------------------------------------------------------------------------------------
        //BLUES - MINOR
        scaleNOTES[4][0] = 0;
        // This row uses six distinct offsets (0, 3, 5, 6, 7 and 10) plus 12 for the octave.
        // Compared with the minor pentatonic row, it adds only 6.
        scaleNOTES[4][1] = 3;
        scaleNOTES[4][2] = 5;
        scaleNOTES[4][3] = 6;
        scaleNOTES[4][4] = 7;
        scaleNOTES[4][5] = 10;
        scaleNOTES[4][6] = 12;
        // The 99 terminator at index 7 ends this scale, so a scan stopping at 99 reads seven
        // entries. Indices 8 and 9 stay 0.
        scaleNOTES[4][7] = 99;


        scaleLETTER[4][0] = "C";
        // The letters match row 0 except at slots 8 and 10, which list both spellings, "G#|A%" and
        // "A#|B%".
        scaleLETTER[4][1] = "C#|D%";
        scaleLETTER[4][2] = "D";
        scaleLETTER[4][3] = "E%";
        scaleLETTER[4][4] = "E";
        scaleLETTER[4][5] = "F";
        scaleLETTER[4][6] = "F#|G%";
        scaleLETTER[4][7] = "G";
        scaleLETTER[4][8] = "G#|A%";
        scaleLETTER[4][9] = "A";
        scaleLETTER[4][10] = "A#|B%";
        scaleLETTER[4][11] = "B";




        // Same [slot][sharps, flats] layout as the other rows, but several slots carry both counts
        // non-zero. For example, slot 1 gives 3 and 3, and slot 8 gives 4 and 4.
        scaleSFCOUNT[4][0][0] = 0;        // KEY WHETHER FLAT OR SHARP POSITIONING
        scaleSFCOUNT[4][0][1] = 3;
        scaleSFCOUNT[4][1][0] = 3;
        scaleSFCOUNT[4][1][1] = 3;
        scaleSFCOUNT[4][2][0] = 1;
        scaleSFCOUNT[4][2][1] = 0;
        scaleSFCOUNT[4][3][0] = 0;
        scaleSFCOUNT[4][3][1] = 5;
        scaleSFCOUNT[4][4][0] = 1;
        scaleSFCOUNT[4][4][1] = 0;
        scaleSFCOUNT[4][5][0] = 0;
        scaleSFCOUNT[4][5][1] = 3;
        scaleSFCOUNT[4][6][0] = 2;
        scaleSFCOUNT[4][6][1] = 2;
        scaleSFCOUNT[4][7][0] = 2;
        scaleSFCOUNT[4][7][1] = 0;
        scaleSFCOUNT[4][8][0] = 4;
        scaleSFCOUNT[4][8][1] = 4;
        scaleSFCOUNT[4][9][0] = 1;
        scaleSFCOUNT[4][9][1] = 0;
        scaleSFCOUNT[4][10][0] = 4;
        scaleSFCOUNT[4][10][1] = 4;
        scaleSFCOUNT[4][11][0] = 1;
        scaleSFCOUNT[4][11][1] = 0;
        staveSF[4][0] = 'F';
        staveSF[4][1] = 'X';
        staveSF[4][2] = 'S';    // SCALE SF SHARPS OR FLATS FOR 12 STAVE LOCATIONS
        staveSF[4][3] = 'F';
        staveSF[4][4] = 'S';
        staveSF[4][5] = 'F';
        staveSF[4][6] = 'X';
        staveSF[4][7] = 'S';
        staveSF[4][8] = 'F';
        staveSF[4][9] = 'S';
        staveSF[4][10] = 'F';
        staveSF[4][11] = 'S';

    //--------------------------------------------------------------------------------------------------------------
        // MAJOR PENTA
        scaleNOTES[5][0] = 0;
        // Steps are 2,2,3,2,3. Read through the letters, the offsets give C, D, E, G, A, then the
        // octave.
        scaleNOTES[5][1] = 2;
        scaleNOTES[5][2] = 4;
        scaleNOTES[5][3] = 7;
        scaleNOTES[5][4] = 9;
        scaleNOTES[5][5] = 12;
        // The first 99 is at index 6, so a scan that stops there reads six entries. The second 99
        // at index 7 is never reached by such a scan.
        scaleNOTES[5][6] = 99;
        scaleNOTES[5][7] = 99;




        scaleLETTER[5][0] = "C";
        scaleLETTER[5][1] = "C#|D%";
        scaleLETTER[5][2] = "D";
        scaleLETTER[5][3] = "E%";
        scaleLETTER[5][4] = "E";
        scaleLETTER[5][5] = "F";
        scaleLETTER[5][6] = "F#|G%";
        scaleLETTER[5][7] = "G";
        scaleLETTER[5][8] = "G#|A%";
        scaleLETTER[5][9] = "A";
        scaleLETTER[5][10] = "A#|B%";
        scaleLETTER[5][11] = "B";




        // Every pair in this row is 0,0, so no slot records any sharp or flat count for this
        // scale.
        scaleSFCOUNT[5][0][0] = 0;        // KEY POSITIONING
        scaleSFCOUNT[5][0][1] = 0;
        scaleSFCOUNT[5][1][0] = 0;
        scaleSFCOUNT[5][1][1] = 0;
        scaleSFCOUNT[5][2][0] = 0;
        scaleSFCOUNT[5][2][1] = 0;
        scaleSFCOUNT[5][3][0] = 0;
        scaleSFCOUNT[5][3][1] = 0;
        scaleSFCOUNT[5][4][0] = 0;
        scaleSFCOUNT[5][4][1] = 0;
        scaleSFCOUNT[5][5][0] = 0;
        scaleSFCOUNT[5][5][1] = 0;
        scaleSFCOUNT[5][6][0] = 0;
        scaleSFCOUNT[5][6][1] = 0;
        scaleSFCOUNT[5][7][0] = 0;
        scaleSFCOUNT[5][7][1] = 0;
        scaleSFCOUNT[5][8][0] = 0;
        scaleSFCOUNT[5][8][1] = 0;
        scaleSFCOUNT[5][9][0] = 0;
        scaleSFCOUNT[5][9][1] = 0;
        scaleSFCOUNT[5][10][0] = 0;
        scaleSFCOUNT[5][10][1] = 0;
        scaleSFCOUNT[5][11][0] = 0;
        scaleSFCOUNT[5][11][1] = 0;

        // Slots 0, 1, 5 and 6 are 'X', which the legend defines as unused. The remaining slots
        // alternate 'S' and 'F' codes.
        staveSF[5][0] = 'X';
        staveSF[5][1] = 'X';
        staveSF[5][2] = 'S';              // SCALE SF SHARPS OR FLATS FOR 12 STAVE LOCATIONS
        staveSF[5][3] = 'F';
        staveSF[5][4] = 'S';
        staveSF[5][5] = 'X';
        staveSF[5][6] = 'X';
        staveSF[5][7] = 'S';
        staveSF[5][8] = 'F';
        staveSF[5][9] = 'S';
        staveSF[5][10] = 'F';
        staveSF[5][11] = 'S';


        //---------------------------------------------------------------------------------------------------------
        //MINOR PENTA
        scaleNOTES[6][0] = 0;
        // Steps are 3,2,2,3,2. The offsets equal the blues row with 6 removed, and here the
        // terminator starts at index 6.
        scaleNOTES[6][1] = 3;
        scaleNOTES[6][2] = 5;
        scaleNOTES[6][3] = 7;
        scaleNOTES[6][4] = 10;
        scaleNOTES[6][5] = 12;
        scaleNOTES[6][6] = 99;
        scaleNOTES[6][7] = 99;




        scaleLETTER[6][0] = "C";
        scaleLETTER[6][1] = "C#|D%";
        scaleLETTER[6][2] = "D";
        scaleLETTER[6][3] = "E%";
        scaleLETTER[6][4] = "E";
        scaleLETTER[6][5] = "F";
        scaleLETTER[6][6] = "F#|G%";
        scaleLETTER[6][7] = "G";
        scaleLETTER[6][8] = "G#|A%";
        scaleLETTER[6][9] = "A";
        scaleLETTER[6][10] = "A#|B%";
        scaleLETTER[6][11] = "B";




        // As in row 5, every pair is 0,0.
        scaleSFCOUNT[6][0][0] = 0;        // KEY POSITIONING
        scaleSFCOUNT[6][0][1] = 0;
        scaleSFCOUNT[6][1][0] = 0;
        scaleSFCOUNT[6][1][1] = 0;
        scaleSFCOUNT[6][2][0] = 0;
        scaleSFCOUNT[6][2][1] = 0;
        scaleSFCOUNT[6][3][0] = 0;
        scaleSFCOUNT[6][3][1] = 0;
        scaleSFCOUNT[6][4][0] = 0;
        scaleSFCOUNT[6][4][1] = 0;
        scaleSFCOUNT[6][5][0] = 0;
        scaleSFCOUNT[6][5][1] = 0;
        scaleSFCOUNT[6][6][0] = 0;
        scaleSFCOUNT[6][6][1] = 0;
        scaleSFCOUNT[6][7][0] = 0;
        scaleSFCOUNT[6][7][1] = 0;
        scaleSFCOUNT[6][8][0] = 0;
        scaleSFCOUNT[6][8][1] = 0;
        scaleSFCOUNT[6][9][0] = 0;
        scaleSFCOUNT[6][9][1] = 0;
        scaleSFCOUNT[6][10][0] = 0;
        scaleSFCOUNT[6][10][1] = 0;
        scaleSFCOUNT[6][11][0] = 0;
        scaleSFCOUNT[6][11][1] = 0;

        // This row uses only the codes 'F', 'X' and 'S'. 'S' appears only at slot 11.
        staveSF[6][0] = 'F';
        staveSF[6][1] = 'X';
        staveSF[6][2] = 'X';              // SCALE SF SHARPS OR FLATS FOR 12 STAVE LOCATIONS
        staveSF[6][3] = 'F';
        staveSF[6][4] = 'X';
        staveSF[6][5] = 'F';
        staveSF[6][6] = 'X';
        staveSF[6][7] = 'F';
        staveSF[6][8] = 'F';
        staveSF[6][9] = 'X';
        staveSF[6][10] = 'F';
        staveSF[6][11] = 'S';
    }
}
