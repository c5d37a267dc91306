package com.rentenix.adapter.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResizeImage {

    /**
     * Decodes the file no wider than width, keeping its aspect ratio; a narrower picture keeps its
     * size. Null when the file does not decode.
     */
    public Bitmap getScaledBitamp(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size; if the file cannot be decoded, outWidth is -1 and the loop never
        // runs.
        BitmapFactory.decodeFile(path, options);
        // Subsample by powers of two while the picture stays at least width wide.
        options.inSampleSize = 1;
        // Example: with outWidth 4000 and width 1000 the sample size goes to 2 and then 4, so the
        // decode is 1000 wide.
        while (options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || bitmap.getWidth() <= width) {
            return bitmap;
        }
        // The height scales in integer arithmetic: 1500 wide by 1000 high, scaled to 1000 wide,
        // gives 666.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width,
                bitmap.getHeight() * width / bitmap.getWidth(), true);
        // The full-size decode is recycled only after the scaled copy exists.
        bitmap.recycle();
        return scaled;
    }
}
