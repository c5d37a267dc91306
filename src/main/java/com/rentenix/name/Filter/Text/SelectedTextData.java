/*
 * A plain holder with a getter and setter for each field and no checks. A new instance has 0 or
 * false in every field and Java null in both strings, which is not the "null" text that marks no
 * shader.
 */
package com.rentenix.name.Filter.Text;

/**
 * The style recorded for one selected range of the text: its bounds, size, colour, font asset,
 * shadow, shader drawable name ("null" for none) and the four on/off styles.
 */
public class SelectedTextData {

    /**
     * These are the range bounds, stored as given; nothing checks that end is not before start or
     * that either one fits the text.
     */
    private int start;
    private int end;
    /**
     * The size is kept as a whole number.
     */
    private int text_size;
    /**
     * The colour is a packed colour int, like text_shadowcolor.
     */
    private int text_color;
    /**
     * This names a font asset file, not a loaded Typeface.
     */
    private String text_ttf;
    /**
     * These hold the shadow's x and y offsets and its radius; they are stored apart from its
     * colour, so a caller has to set all four.
     */
    private float text_shadowdx;
    private float text_shadowdy;
    private float text_shadowradius;
    private int text_shadowcolor;
    /**
     * This holds a drawable name or the text "null"; it is never a shader object.
     */
    private String text_shader;
    /**
     * These four flags are independent, so any mix of bold, italic, underline and strike can be
     * recorded.
     */
    private boolean text_bold;
    private boolean text_italic;
    private boolean text_underline;
    private boolean text_strike;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getText_size() {
        return text_size;
    }

    public void setText_size(int text_size) {
        this.text_size = text_size;
    }

    public int getText_color() {
        return text_color;
    }

    public void setText_color(int text_color) {
        this.text_color = text_color;
    }

    public String getText_ttf() {
        return text_ttf;
    }

    public void setText_ttf(String text_ttf) {
        this.text_ttf = text_ttf;
    }

    public float getText_shadowdx() {
        return text_shadowdx;
    }

    public void setText_shadowdx(float text_shadowdx) {
        this.text_shadowdx = text_shadowdx;
    }

    public float getText_shadowdy() {
        return text_shadowdy;
    }

    public void setText_shadowdy(float text_shadowdy) {
        this.text_shadowdy = text_shadowdy;
    }

    public float getText_shadowradius() {
        return text_shadowradius;
    }

    public void setText_shadowradius(float text_shadowradius) {
        this.text_shadowradius = text_shadowradius;
    }

    public int getText_shadowcolor() {
        return text_shadowcolor;
    }

    public void setText_shadowcolor(int text_shadowcolor) {
        this.text_shadowcolor = text_shadowcolor;
    }

    public String getText_shader() {
        return text_shader;
    }

    public void setText_shader(String text_shader) {
        this.text_shader = text_shader;
    }

    public boolean isText_bold() {
        return text_bold;
    }

    public void setText_bold(boolean text_bold) {
        this.text_bold = text_bold;
    }

    public boolean isText_italic() {
        return text_italic;
    }

    public void setText_italic(boolean text_italic) {
        this.text_italic = text_italic;
    }

    public boolean isText_underline() {
        return text_underline;
    }

    public void setText_underline(boolean text_underline) {
        this.text_underline = text_underline;
    }

    public boolean isText_strike() {
        return text_strike;
    }

    public void setText_strike(boolean text_strike) {
        this.text_strike = text_strike;
    }
}
