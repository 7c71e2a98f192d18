/*
 * Text settings for a themed label: size, text, and a normal and a highlight color. Colors are
 * kept both as strings and as parsed ints. The getters return the ints, so either constructor or
 * initIntColor must have filled them before they are read.
 */
package com.meltatix.skinresourcecenter.entity;

import com.meltatix.skinresourcecenter.util.ThemeColors;

public class ThemeText {
    public int size;
    public String color;
    public String text;
    public String colorHighlight;
    /**
     * Transient keeps the parsed ints out of Java serialization. After deserialization both are 0
     * until initIntColor runs again.
     */
    private transient int intColor;
    private transient int intColorHighlight;

    /**
     * Stores colors as decimal strings and sets both int colors directly, without initIntColor.
     */
    public ThemeText(int size, int color, int colorHighlight, String text) {
        this.size = size;
        this.color = String.valueOf(color);
        this.colorHighlight = String.valueOf(colorHighlight);
        this.intColor = color;
        this.intColorHighlight = colorHighlight;
        this.text = text;
    }

    public  ThemeText(int size, String color,String colorHighlight, String text) {
        this.size = size;
        this.color = color;
        this.colorHighlight = colorHighlight;
        this.text = text;
        initIntColor();
    }

    /**
     * Parses only a color whose int is still 0, so colors set by the int constructor are kept. A
     * string that is empty or that parseColor cannot read leaves the int at 0, which is fully
     * transparent.
     */
    public void initIntColor() {
        if (intColor == 0)
            intColor = ThemeColors.parseColor(color);

        if (intColorHighlight == 0)
            intColorHighlight = ThemeColors.parseColor(colorHighlight);

    }

    public int getDefaultColor() {
        return intColor;
    }

    public int getHightLightColor() {
        return intColorHighlight;
    }

    public CharSequence getText() {
        return text;
    }

}
