package com.rentenix.adapter.base;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups a 68-point landmark list (dlib's order) into the parts the sticker placement reads.
 * A list without a full face throws IndexOutOfBoundsException.
 */
public class Face {

    private final List<Landmark> landmarks;
    private final int[] rect;

    /**
     * The list must be in the 68-point order and rect must hold left, top, right, bottom; both are
     * kept by reference.
     */
    public Face(List<Landmark> landmarks, int[] rect) {
        this.landmarks = landmarks;
        this.rect = rect;
    }

    /** Points 36-41. */
    public List<Landmark> getLeftEyeLandmarks() {
        // A copy, so changes to it do not reach the stored list; the end index is exclusive,
        // giving six points.
        return new ArrayList<Landmark>(landmarks.subList(36, 42));
    }

    /** Points 42-47. */
    public List<Landmark> getRightEyeLandmarks() {
        return new ArrayList<Landmark>(landmarks.subList(42, 48));
    }

    /** Jaw points 3 then 1. */
    public List<Landmark> getLeftSlimLandmarks() {
        List<Landmark> slim = new ArrayList<Landmark>();
        slim.add(landmarks.get(3));
        slim.add(landmarks.get(1));
        return slim;
    }

    /** Jaw points 13 then 15. */
    public List<Landmark> getRightSlimLandmarks() {
        List<Landmark> slim = new ArrayList<Landmark>();
        slim.add(landmarks.get(13));
        slim.add(landmarks.get(15));
        return slim;
    }

    /** The face box {left, top, right, bottom}. */
    public Rect getFaceRect() {
        // Needs at least four entries in rect, or this throws ArrayIndexOutOfBoundsException.
        return new Rect(rect[0], rect[1], rect[2], rect[3]);
    }
}
