// Stand-in for the GL filter library's image editor: hands the view, the image file and the
// picked filter on to GPUImage, with each FilterType mapped to a GPUImage filter.
package com.martin.ads.omoshiroilib.imgeditor.gl;

import android.content.Context;
import android.graphics.Bitmap;

import com.martin.ads.omoshiroilib.filter.helper.FilterType;
import com.martin.ads.omoshiroilib.glessential.GLRootView;
import com.martin.ads.omoshiroilib.util.BitmapUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class GLWrapper {
    private GLRootView glImageView;
    private Context context;
    private GPUImage gpuImage;
    private FilterType filterType = FilterType.NONE;

    private GLWrapper() {
    }

    public static GLWrapper newInstance() {
        return new GLWrapper();
    }

    public GLWrapper setGlImageView(GLRootView glImageView) {
        this.glImageView = glImageView;
        return this;
    }

    public GLWrapper setContext(Context context) {
        this.context = context;
        return this;
    }

    /** Connects GPUImage to the view; call after setGlImageView and setContext. */
    public GLWrapper init() {
        gpuImage = new GPUImage(context);
        gpuImage.setGLSurfaceView(glImageView);
        gpuImage.setFilter(toGpuFilter(filterType));
        return this;
    }

    /** Loads the image at the path and shows it through the current filter. */
    public void setFilePath(String path) {
        Bitmap bitmap = BitmapUtils.loadBitmapFromFile(path);
        if (bitmap != null) {
            gpuImage.setImage(bitmap);
        }
    }

    /** Replaces the filter in use with the given one. */
    public void switchLastFilterOfCustomizedFilters(FilterType type) {
        filterType = type == null ? FilterType.NONE : type;
        gpuImage.setFilter(toGpuFilter(filterType));
    }

    static GPUImageFilter toGpuFilter(FilterType type) {
        switch (type) {
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case INVERT:
                return new GPUImageColorInvertFilter();
            case CONTRAST:
                return new GPUImageContrastFilter(1.8f);
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            case NONE:
            default:
                return new GPUImageFilter();
        }
    }
}
