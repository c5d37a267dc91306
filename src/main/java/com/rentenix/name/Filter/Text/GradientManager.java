package com.rentenix.name.Filter.Text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

/**
 * Builds gradients of random opaque colours that span an area of the given size (the context is
 * not needed for that).
 */
public class GradientManager {

    private final Point size;
    private final Random random = new Random();

    public GradientManager(Context context, Point size) {
        // Kept by reference, so later changes to the Point reach gradients built afterwards.
        this.size = size;
    }

    /**
     * From one corner to the opposite one.
     */
    public Shader getRandomLinearGradient() {
        // MIRROR reflects the colours beyond the end points instead of jumping back to the first
        // one.
        return new LinearGradient(0, 0, size.x, size.y, getRandomColors(), null, Shader.TileMode.MIRROR);
    }

    /**
     * From the centre out to the farther half side; a radius must be above 0.
     */
    public Shader getRandomRadialGradient() {
        // Example: 300 x 200 gives a radius of 150, and a 0 x 0 size still gets 1.
        float radius = Math.max(1, Math.max(size.x, size.y) / 2f);
        return new RadialGradient(size.x / 2f, size.y / 2f, radius, getRandomColors(), null, Shader.TileMode.MIRROR);
    }

    /**
     * Around the centre; the first colour is repeated at the end so the sweep has no seam.
     */
    public Shader getRandomSweepGradient() {
        int[] colors = getRandomColors();
        int[] closed = new int[colors.length + 1];
        System.arraycopy(colors, 0, closed, 0, colors.length);
        // Example: the colours A, B, C become A, B, C, A.
        closed[colors.length] = colors[0];
        return new SweepGradient(size.x / 2f, size.y / 2f, closed, null);
    }

    /**
     * Two to four colours.
     */
    private int[] getRandomColors() {
        // nextInt(3) is 0 to 2, so there are two to four colours; a gradient needs at least two.
        int[] colors = new int[2 + random.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            // Color.rgb sets alpha to 255, so every colour is opaque.
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }
}
