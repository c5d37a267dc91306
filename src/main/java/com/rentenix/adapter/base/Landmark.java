package com.rentenix.adapter.base;

import android.graphics.PointF;

/**
 * One face-landmark point, with its number in the detector's 68-point order.
 */
public class Landmark {

    private final PointF position;
    private final int type;

    /**
     * The point is kept by reference, so changes to the PointF show through getPosition.
     */
    public Landmark(PointF position, int type) {
        this.position = position;
        this.type = type;
    }

    public PointF getPosition() {
        return position;
    }
}
