/*
 * Holds the colours for four themes as parallel arrays, one array per screen role. The colour for
 * a role under theme t is read as role[t], with t from 0 to 3. The constructor fills all four
 * indices of each role it assigns, picking from ColourPalette. An index outside 0 to 3 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.valvitra.scalelogic_lib;

import org.cocos2d.types.ccColor3B;

public class ColourTheme {
    /**
     * Each array has one slot per theme; final fixes the array itself, not its entries, so callers
     * can still replace an element.
     */
    public final ccColor3B[] bkgdTheme = new ccColor3B[4];
    public final ccColor3B[] board = new ccColor3B[4];
    public final ccColor3B[] scaleTxt = new ccColor3B[4];
    public final ccColor3B[] lineOff = new ccColor3B[4];
    public final ccColor3B[] lineOn = new ccColor3B[4];
    public final ccColor3B[] staveLine = new ccColor3B[4];
    public final ccColor3B[] staveSymbl = new ccColor3B[4];
    public final ccColor3B[] shine = new ccColor3B[4];
    public final ccColor3B[] btns = new ccColor3B[4];
    public final ccColor3B[] degree = new ccColor3B[4];
    public final ccColor3B[] toneFill = new ccColor3B[4];
    public final ccColor3B[] semitoneFill = new ccColor3B[4];
    public final ccColor3B[] minorthirdFill = new ccColor3B[4];
    public final ccColor3B[] toneLbl = new ccColor3B[4];
    public final ccColor3B[] semitoneLbl = new ccColor3B[4];

    /**
     * Each block below sets one theme index. Adding a theme means enlarging every array and adding
     * a block that assigns the same roles.
     */
    public ColourTheme() {
        //1
        bkgdTheme[0] = ColourPalette.WHITE.getColor3B();
        // Theme 0 has a white background and board, red scale text and stave symbols, and grey
        // lines that turn pastel blue when on. Its blue fills darken from semitone to tone to
        // minor third.
        board[0] = ColourPalette.WHITE.getColor3B();
        scaleTxt[0] = ColourPalette.RED.getColor3B();
        lineOff[0] = ColourPalette.GREY.getColor3B();
        lineOn[0] = ColourPalette.BLUEPASTEL.getColor3B();
        staveLine[0] = ColourPalette.GREY.getColor3B();
        staveSymbl[0] = ColourPalette.RED.getColor3B();
        btns[0] = ColourPalette.GREY.getColor3B();
        degree[0] = ColourPalette.GREEN.getColor3B();
        semitoneFill[0] = ColourPalette.SEMITONEDEFAULT.getColor3B();
        toneFill[0] = ColourPalette.TONEDEFAULT.getColor3B();
        minorthirdFill[0] = ColourPalette.MINORTHIRDDEFAULT.getColor3B();
        toneLbl[0] = ColourPalette.WHITE.getColor3B();
        semitoneLbl[0] = ColourPalette.MINORTHIRDDEFAULT.getColor3B();

        //2
        bkgdTheme[1] = ColourPalette.PAPER.getColor3B();
        // Theme 1 is monochrome on paper, with dark grey for lines in both states, staves and
        // buttons. Its fills step white, grey, dark grey from semitone to minor third.
        board[1] = ColourPalette.PAPER.getColor3B();
        scaleTxt[1] = ColourPalette.GREY.getColor3B();
        lineOff[1] = ColourPalette.GREYDARK.getColor3B();
        lineOn[1] = ColourPalette.GREYDARK.getColor3B();
        staveLine[1] = ColourPalette.GREYDARK.getColor3B();
        staveSymbl[1] = ColourPalette.GREYDARK.getColor3B();
        btns[1] = ColourPalette.GREYDARK.getColor3B();
        degree[1] = ColourPalette.GREY.getColor3B();
        semitoneFill[1] = ColourPalette.WHITE.getColor3B();
        toneFill[1] = ColourPalette.GREY.getColor3B();
        minorthirdFill[1] = ColourPalette.GREYDARK.getColor3B();
        toneLbl[1] = ColourPalette.WHITE.getColor3B();
        semitoneLbl[1] = ColourPalette.GREYDARK.getColor3B();

        //3
        bkgdTheme[2] = ColourPalette.BLUELIGHT.getColor3B();
        // Theme 2 puts white off-lines and staves on a light blue background and board, with blue
        // for active lines, symbols, buttons and degrees; its tone fill matches the board.
        board[2] = ColourPalette.BLUELIGHT.getColor3B();
        scaleTxt[2] = ColourPalette.BLUEPASTEL.getColor3B();
        lineOff[2] = ColourPalette.WHITE.getColor3B();
        lineOn[2] = ColourPalette.BLUE.getColor3B();
        staveLine[2] = ColourPalette.WHITE.getColor3B();
        staveSymbl[2] = ColourPalette.BLUE.getColor3B();
        btns[2] = ColourPalette.BLUE.getColor3B();
        degree[2] = ColourPalette.BLUE.getColor3B();
        semitoneFill[2] = ColourPalette.WHITE.getColor3B();
        toneFill[2] = ColourPalette.BLUELIGHT.getColor3B();
        minorthirdFill[2] = ColourPalette.MINORTHIRDDEFAULT.getColor3B();
        toneLbl[2] = ColourPalette.WHITE.getColor3B();
        semitoneLbl[2] = ColourPalette.WHITE.getColor3B();

        //4
        bkgdTheme[3] = ColourPalette.RED.getColor3B();
        // Theme 3 repeats theme 0 except for a red background behind a white board, light pink
        // stave lines, and white stave symbols and buttons.
        board[3] = ColourPalette.WHITE.getColor3B();
        scaleTxt[3] = ColourPalette.RED.getColor3B();
        lineOff[3] = ColourPalette.GREY.getColor3B();
        lineOn[3] = ColourPalette.BLUEPASTEL.getColor3B();
        staveLine[3] = ColourPalette.PINKLIGHT.getColor3B();
        staveSymbl[3] = ColourPalette.WHITE.getColor3B();
        btns[3] = ColourPalette.WHITE.getColor3B();
        degree[3] = ColourPalette.GREEN.getColor3B();
        semitoneFill[3] = ColourPalette.SEMITONEDEFAULT.getColor3B();
        toneFill[3] = ColourPalette.TONEDEFAULT.getColor3B();
        minorthirdFill[3] = ColourPalette.MINORTHIRDDEFAULT.getColor3B();
        toneLbl[3] = ColourPalette.WHITE.getColor3B();
        semitoneLbl[3] = ColourPalette.MINORTHIRDDEFAULT.getColor3B();
    }
}
