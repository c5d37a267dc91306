/*
 * Text span that draws a shadow under its characters. The public radius, offsets and color are
 * read on every draw, so a change shows at the next redraw.
 */
package com.rentenix.name.Filter.Text;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class CustomShadowSpan extends CharacterStyle {


    public float Radius;
    public float dx;
    public float dy;
    public int color;

    public CustomShadowSpan(float Radius, float dx, float dy, int color){

        this.Radius = Radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;

    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShadowLayer(Radius, dx, dy, color);
    }
}
