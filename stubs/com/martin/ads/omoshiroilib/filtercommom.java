// Stand-in for the GL filter library's shared holder: the path of the image to filter and the
// last captured (filtered) bitmap, kept in one process-wide instance.
package com.martin.ads.omoshiroilib;

import android.graphics.Bitmap;

public class filtercommom {
    private static filtercommom instance;

    public String path;
    public Bitmap bitmap;

    private filtercommom() {
    }

    public static synchronized filtercommom getInstance() {
        if (instance == null) {
            instance = new filtercommom();
        }
        return instance;
    }
}
