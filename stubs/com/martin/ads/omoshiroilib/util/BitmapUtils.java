// Stand-in for the GL filter library's bitmap helper: decodes an image file.
package com.martin.ads.omoshiroilib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    private BitmapUtils() {
    }

    /** The decoded file, or null when the path is null or not an image. */
    public static Bitmap loadBitmapFromFile(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
