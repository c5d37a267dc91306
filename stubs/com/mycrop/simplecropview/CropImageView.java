// Small replacement for the simple crop-view library: an ImageView that keeps a crop frame over
// its bitmap. The frame is the whole image in FREE mode, or the largest centred frame of a
// custom ratio. Rotating and flipping turn the bitmap itself, and getCroppedBitmap() cuts the
// frame out of the turned bitmap at full resolution. The frame is kept in bitmap pixels.
package com.mycrop.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        /** The frame covers the whole image. */
        FREE,
        /** The frame has the ratio given to setCustomRatio. */
        CUSTOM
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private int ratioX = 1;
    private int ratioY = 1;
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        updateFrame();
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode == null ? CropMode.FREE : mode;
        updateFrame();
        invalidate();
    }

    /** Switches to a frame of ratio x:y; a non-positive side falls back to FREE. */
    public void setCustomRatio(int x, int y) {
        if (x <= 0 || y <= 0) {
            setCropMode(CropMode.FREE);
            return;
        }
        ratioX = x;
        ratioY = y;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        transform(matrix);
    }

    public void flipHorizontal() {
        Matrix matrix = new Matrix();
        matrix.postScale(-1f, 1f);
        transform(matrix);
    }

    public void flipVertical() {
        Matrix matrix = new Matrix();
        matrix.postScale(1f, -1f);
        transform(matrix);
    }

    /** The part of the turned bitmap inside the frame, or null when there is no image. */
    public Bitmap getCroppedBitmap() {
        Bitmap source = bitmap;
        if (source == null) {
            return null;
        }
        Rect r = new Rect();
        frame.round(r);
        r.intersect(0, 0, source.getWidth(), source.getHeight());
        if (r.width() <= 0 || r.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
    }

    private void transform(Matrix matrix) {
        if (bitmap == null) {
            return;
        }
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        setImageBitmap(turned);
    }

    private void updateFrame() {
        if (bitmap == null) {
            frame.setEmpty();
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (cropMode == CropMode.FREE) {
            frame.set(0, 0, w, h);
            return;
        }
        float frameW = w;
        float frameH = w * ratioY / ratioX;
        if (frameH > h) {
            frameH = h;
            frameW = h * ratioX / ratioY;
        }
        float left = (w - frameW) / 2f;
        float top = (h - frameH) / 2f;
        frame.set(left, top, left + frameW, top + frameH);
    }

    /**
     * This stub has no touch handling, so the frame stays where updateFrame puts it; in the simple
     * crop-view library the user can drag and resize it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        RectF shown = new RectF();
        getImageMatrix().mapRect(shown, frame);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, framePaint);
    }
}
