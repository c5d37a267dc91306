package com.rentenix.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker for a FrameLayout: its image lands at x,y; the view reaches padding beyond the image
 * on every side, room for the selection outline drawn round the image until disableAll().
 */
public class StickerImageView extends ImageView {

    private final Paint outlinePaint = new Paint();
    private boolean outlined = true;

    public StickerImageView(Context context, int x, int y, Bitmap bitmap, int padding) {
        super(context);
        // Example: a 100 x 60 bitmap with padding 10 gives a 120 x 80 view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth() + 2 * padding, bitmap.getHeight() + 2 * padding);
        // The margins move back by the padding, so the image itself starts at x,y.
        params.leftMargin = x - padding;
        params.topMargin = y - padding;
        setLayoutParams(params);
        setPadding(padding, padding, padding, padding);
        // FIT_XY stretches the image over the content area, which the padding keeps at the
        // bitmap's size.
        setScaleType(ScaleType.FIT_XY);
        setImageBitmap(bitmap);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2);
        outlinePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (outlined) {
            // The rectangle is the image bounds; a stroke is centred on its line, so half of it
            // falls in the padding.
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), outlinePaint);
        }
    }

    public Bitmap getImageBitmap() {
        // Throws ClassCastException if a drawable other than a BitmapDrawable was set.
        return ((BitmapDrawable) getDrawable()).getBitmap();
    }

    /** Hides the selection outline. */
    public void disableAll() {
        outlined = false;
        invalidate();
    }

    /** Takes the sticker out of its parent. */
    public void removeSticker() {
        // Does nothing when the view is already detached.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
