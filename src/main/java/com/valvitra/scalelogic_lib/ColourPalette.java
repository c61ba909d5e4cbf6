/*
 * Named, fully opaque RGB colours with display names. Each can be turned into a cocos2d ccColor3B
 * or ccColor4B, or into a packed ARGB int.
 */
package com.valvitra.scalelogic_lib;

import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public enum ColourPalette {
    GREYDARK(77,77,79,"Dark Grey"),
    GREY(189,189,194,"Grey"),
    PAPER(236,242,242,"Paper"),
    GREYIOS(239,239,244,"iOS Grey"),
    REDDARK(217,76,76,"Dark Red"),
    RED(255,96,108,"Red"),
    PINKLIGHT(255,184,197,"Light Pink"),
    GREEN(76,217,100,"Green"),
    BLUE(20,129,228,"Blue"),
    BLUEPASTEL(42,181,245,"Blue Pastel"),
    BLUELIGHT(191,235,255,"Light Blue"),
    BROWNLIGHT(223,188,145,"Light Brown"),
    SEMITONEDEFAULT(207,239,252,"Semitone"),
    TONEDEFAULT(161,224,249,"Tone"),
    MINORTHIRDDEFAULT(116,209,246,"Minor Third"),
    SEMITONEGREEN(145,223,159,"Semitone"),
    TONEGREEN(80,229,105,"Tone"),
    MINORTHIRDGREEN(59,168,78,"Minor Third"),
    BLUEVDARK(35,39,40,"Very Dark Blue"),
    BLUEDARK(49,88,103,"Dark Blue"),
    ORANGE(235,112,9,"Orange"),
    BROWN(132,124,37,"Brown"),
    WHITE(255, 255, 255, "White"),
    BLACK(0, 0, 0, "Black");

    /**
     * Components are expected in 0 to 255; these Integer values unbox when the getters return int.
     */
    private final Integer red;
    private final Integer green;
    private final Integer blue;
    private final String colourName;

    ColourPalette(Integer red, Integer green, Integer blue, String colourName) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.colourName = colourName;
    }

    public ccColor3B getColor3B() {
        return ccColor3B.ccc3(red, green, blue);
    }

    /**
     * Alpha is fixed at 255, so every colour is fully opaque.
     */
    public ccColor4B getColor4B() {
        return ccColor4B.ccc4(red, green, blue,255);
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getARGB() {
        int alpha = 255;
        // Since & binds tighter than |, each shifted component is masked into its own byte before
        // the OR; GREEN 76,217,100 gives 0xFF4CD964.
        return (alpha << 24) & 0xFF000000 | (red << 16) & 0x00FF0000 | (green << 8)
                & 0x0000FF00 | blue & 0x000000FF;
    }

    /**
     * Names are not unique: SEMITONEDEFAULT and SEMITONEGREEN both return Semitone.
     */
    public String getName() { return colourName; }
}
