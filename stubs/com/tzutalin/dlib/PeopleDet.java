// Stand-in for the native face-landmark library: finds no real face. It always reports one face
// box in the middle of the bitmap, with 68 landmark points in dlib's 68-point order, each placed
// at a fixed proportion of that box. "Left" and "right" below are image left and right.
package com.tzutalin.dlib;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class PeopleDet {

    public PeopleDet() {
    }

    /** The model path is accepted but not read. Returns one face, or none for an empty bitmap. */
    public List<VisionDetRet> detBitmapFace(Bitmap bitmap, String landmarkModelPath) {
        List<VisionDetRet> result = new ArrayList<VisionDetRet>();
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return result;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The box is half the bitmap in each direction, centred.
        int left = w / 4;
        int top = h / 4;
        int right = left + w / 2;
        int bottom = top + h / 2;
        VisionDetRet face = new VisionDetRet(left, top, right, bottom);
        addLandmarks(face, left, top, right - left, bottom - top);
        result.add(face);
        return result;
    }

    private static void addLandmarks(VisionDetRet face, float left, float top, float width, float height) {
        List<float[]> p = new ArrayList<float[]>();

        // 0-16 jaw: a U from the left temple, down round the chin, up to the right temple.
        for (int i = 0; i <= 16; i++) {
            double t = Math.PI - i * Math.PI / 16;
            p.add(new float[]{(float) (0.5 + 0.5 * Math.cos(t)), (float) (0.3 + 0.7 * Math.sin(t))});
        }
        // 17-21 left brow and 22-26 right brow: slight arches, left to right.
        addBrow(p, 0.12f);
        addBrow(p, 0.58f);
        // 27-30 nose bridge, top to bottom.
        for (int i = 0; i < 4; i++) {
            p.add(new float[]{0.5f, 0.36f + i * 0.08f});
        }
        // 31-35 nostrils, left to right, the middle one lowest.
        for (int i = 0; i < 5; i++) {
            float dx = (i - 2) * 0.05f;
            p.add(new float[]{0.5f + dx, 0.66f - Math.abs(i - 2) * 0.01f});
        }
        // 36-41 left eye and 42-47 right eye: six-point rings starting at the ring's left corner,
        // going over the top first.
        addRing(p, 6, 0.3f, 0.4f, 0.09f, 0.035f);
        addRing(p, 6, 0.7f, 0.4f, 0.09f, 0.035f);
        // 48-59 outer lips and 60-67 inner lips, rings the same way round.
        addRing(p, 12, 0.5f, 0.8f, 0.18f, 0.07f);
        addRing(p, 8, 0.5f, 0.8f, 0.13f, 0.03f);

        for (float[] point : p) {
            face.addLandmark(Math.round(left + point[0] * width), Math.round(top + point[1] * height));
        }
    }

    private static void addBrow(List<float[]> p, float startX) {
        for (int i = 0; i < 5; i++) {
            float arch = (float) Math.sin(Math.PI * i / 4) * 0.04f;
            p.add(new float[]{startX + i * 0.075f, 0.28f - arch});
        }
    }

    /** n points round an ellipse, from its left end over the top to its right end and back below. */
    private static void addRing(List<float[]> p, int n, float cx, float cy, float rx, float ry) {
        for (int k = 0; k < n; k++) {
            double a = Math.PI - k * 2 * Math.PI / n;
            p.add(new float[]{(float) (cx + rx * Math.cos(a)), (float) (cy - ry * Math.sin(a))});
        }
    }
}
