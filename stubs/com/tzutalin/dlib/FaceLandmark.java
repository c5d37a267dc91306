// Stand-in for the native face-landmark library: holds the landmark points of the last face
// the app looked at (the app fills and reads this list itself).
package com.tzutalin.dlib;

import android.graphics.Point;

import java.util.ArrayList;

public class FaceLandmark {
    public static ArrayList<Point> mLandmarkPoints = new ArrayList<Point>();
}
