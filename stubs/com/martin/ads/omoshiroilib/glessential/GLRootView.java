// Stand-in for the GL filter library's view: a GLSurfaceView (so PixelCopy can read it) that
// keeps the aspect ratio it is given, fitting inside the room its parent offers.
package com.martin.ads.omoshiroilib.glessential;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLRootView extends GLSurfaceView {
    private int ratioWidth;
    private int ratioHeight;

    public GLRootView(Context context) {
        super(context);
    }

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the view as large as fits while keeping width:height; 0 turns the ratio off. */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (ratioWidth == 0 || ratioHeight == 0 || width == 0 || height == 0) {
            return;
        }
        if ((long) width * ratioHeight < (long) height * ratioWidth) {
            setMeasuredDimension(width, (int) ((long) width * ratioHeight / ratioWidth));
        } else {
            setMeasuredDimension((int) ((long) height * ratioWidth / ratioHeight), height);
        }
    }
}
