package com.rentenix.name.Filter.Text;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the given typeface on the covered characters, for measuring as well as drawing.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Applies when the characters are drawn.
        tp.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        // Setting it when measuring as well keeps widths and line breaks in step with the drawn
        // font.
        tp.setTypeface(typeface);
    }
}
