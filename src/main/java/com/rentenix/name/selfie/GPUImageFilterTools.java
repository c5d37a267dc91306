/*
 * Builds preset GPUImage filters in two ways. createFilterForType returns one of five fixed looks
 * for a FilterType. Applyeffects maps an effect number to a tuned filter and hands it to the
 * caller's OnGpuImageFilterChosenListener instead of returning it. Neither keeps any state, and
 * each call builds a new filter object, so callers may change the parameters of what they receive
 * without affecting later calls.
 */
package com.rentenix.name.selfie;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The filters of the camera flow. The filter screens keep a new filter only when its class differs
 * from the current one, so every type and every effect index uses a class of its own.
 */
public class GPUImageFilterTools {

    /**
     * The looks createFilterForType can build; four have their own case there and WHITE_BALANCE is
     * handled by the default branch.
     */
    public enum FilterType {
        WHITE_BALANCE, MONOCHROME, VIGNETTE, GRAYSCALE, SEPIA
    }

    /**
     * Receives the filter built by Applyeffects; the call is direct, so it runs on the caller's
     * thread before Applyeffects returns.
     */
    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(GPUImageFilter filter);
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case MONOCHROME:
                // Intensity 1.0 shows the picture fully in shades of the tint (red 0.6, green
                // 0.45, blue 0.3) rather than blending it with the original colours.
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case VIGNETTE:
                // Black darkening centred on the middle of the picture in 0–1 texture coordinates;
                // it starts at distance 0.3 from the centre and reaches full strength at 0.75.
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            default:
                // WHITE_BALANCE at its neutral temperature leaves the picture as it is.
                return new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
        }
    }

    /**
     * Effects 1 to 16 follow the names on the filter screens (1977, Amaro, ... XPro); any other
     * index reports nothing.
     */
    public void Applyeffects(int index, Context context, OnGpuImageFilterChosenListener listener) {
        // Stays null only on the default path, which returns early, so the listener never receives
        // null.
        GPUImageFilter filter = null;
        switch (index) {
            case 1:
                // Multiplies red by 1.1 and green by 0.95 and leaves blue as it is, so a grey of
                // 0.5 becomes (0.55, 0.475, 0.5).
                filter = new GPUImageRGBFilter(1.1f, 0.95f, 1.0f);
                break;
            case 2:
                filter = new GPUImageBrightnessFilter(0.1f);
                break;
            case 3:
                // Contrast 1.0 leaves the picture unchanged; 1.4 pushes values away from mid grey,
                // so 0.7 becomes 0.78.
                filter = new GPUImageContrastFilter(1.4f);
                break;
            case 4:
                GPUImageColorBalanceFilter balance = new GPUImageColorBalanceFilter();
                // Shifts midtones toward red, slightly toward green, and away from blue; shadows
                // and highlights keep their default balance.
                balance.setMidtones(new float[]{0.15f, 0.05f, -0.1f});
                filter = balance;
                break;
            case 5:
                filter = new GPUImageSaturationFilter(1.5f);
                break;
            case 6:
                filter = new GPUImageExposureFilter(0.3f);
                break;
            case 7:
                filter = new GPUImageLuminanceFilter();
                break;
            case 8:
                filter = new GPUImageVibranceFilter(1.2f);
                break;
            case 9:
                // A diagonal matrix at intensity 1.0 scales red by 1.2 and blue by 0.8 and keeps
                // green and alpha, so a grey of 0.5 turns into (0.6, 0.5, 0.4).
                filter = new GPUImageColorMatrixFilter(1.0f, new float[]{
                        1.2f, 0.0f, 0.0f, 0.0f,
                        0.0f, 1.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, 0.8f, 0.0f,
                        0.0f, 0.0f, 0.0f, 1.0f});
                break;
            case 10:
                filter = new GPUImageHazeFilter(-0.2f, 0.0f);
                break;
            case 11:
                // GPUImage gamma raises each channel to this power, so 0.8 lifts midtones: 0.5
                // becomes about 0.57.
                filter = new GPUImageGammaFilter(0.8f);
                break;
            case 12:
                filter = new GPUImageHighlightShadowFilter(0.3f, 0.9f);
                break;
            case 13:
                filter = new GPUImageHueFilter(20.0f);
                break;
            case 14:
                GPUImageToneCurveFilter curve = new GPUImageToneCurveFilter();
                // Only red gets a curve. It starts at 0.1 instead of 0, so shadows turn reddish,
                // and it passes 0.6 at the middle; green and blue keep their default straight
                // curves.
                curve.setRedControlPoints(new PointF[]{new PointF(0.0f, 0.1f), new PointF(0.5f, 0.6f), new PointF(1.0f, 1.0f)});
                filter = curve;
                break;
            case 15:
                GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
                // This one call sets the same minimum 0.05, mid 1.1 and maximum 1.0 for all three
                // channels.
                levels.setMin(0.05f, 1.1f, 1.0f);
                filter = levels;
                break;
            case 16:
                filter = new GPUImageSharpenFilter(1.0f);
                break;
            default:
                return;
        }
        // Reached only for indices 1 to 16. A null listener throws here, while any other index
        // returns without touching the listener.
        listener.onGpuImageFilterChosenListener(filter);
    }
}
