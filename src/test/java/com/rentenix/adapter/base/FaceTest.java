/*
 * Builds a Face from 68 synthetic landmarks whose x equals their index, so each asserted x list
 * names the landmark indices Face picks for the eyes and slim points. A second test checks that an
 * empty landmark list makes the grouping throw.
 */
package com.rentenix.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceTest {

    private static float[] xs(List<Landmark> landmarks) {
        float[] xs = new float[landmarks.size()];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = landmarks.get(i).getPosition().x;
        }
        return xs;
    }

    @Test
    public void groupsSixtyEightPointsIntoEyesAndSlimPoints() {
        List<Landmark> points = new ArrayList<Landmark>();
        for (int i = 0; i < 68; i++) {
            points.add(new Landmark(new PointF(i, 0), i));
        }
        // The four ints act as left, top, right, bottom: 110 − 10 = 100 wide and 140 − 20 = 120
        // high.
        Face face = new Face(points, new int[]{10, 20, 110, 140});

        assertEquals("[36.0, 37.0, 38.0, 39.0, 40.0, 41.0]", java.util.Arrays.toString(xs(face.getLeftEyeLandmarks())));
        assertEquals("[42.0, 43.0, 44.0, 45.0, 46.0, 47.0]", java.util.Arrays.toString(xs(face.getRightEyeLandmarks())));
        // The order of slim points is checked as well: 3 then 1 on the left, 13 then 15 on the
        // right.
        assertEquals("[3.0, 1.0]", java.util.Arrays.toString(xs(face.getLeftSlimLandmarks())));
        assertEquals("[13.0, 15.0]", java.util.Arrays.toString(xs(face.getRightSlimLandmarks())));
        assertEquals(100, face.getFaceRect().width());
        assertEquals(120, face.getFaceRect().height());
    }

    @Test
    public void noFaceFailsTheGrouping() {
        // FaceDetectTask relies on this to show "Could not find face...".
        try {
            new Face(new ArrayList<Landmark>(), new int[4]).getLeftEyeLandmarks();
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }
}
