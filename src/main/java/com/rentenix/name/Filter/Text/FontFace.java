/*
 * Static loaders, each building a new Typeface from one fixed file under the assets' font folder,
 * f1 through f18. Nothing is cached: every call reads and parses the asset again, so a caller that
 * reuses a font should keep the returned Typeface. The file extension is upper case for some fonts
 * and lower case for others, and each path must match its asset's name exactly.
 */
package com.rentenix.name.Filter.Text;

import android.content.Context;
import android.graphics.Typeface;

public class FontFace {


    /**
     * The context only supplies its AssetManager. If the asset is missing, createFromAsset throws
     * instead of returning null.
     */
    public static Typeface loadFont1(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f1.TTF");
    }

    public static Typeface loadFont2(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f2.TTF");
    }

    /**
     * The lower-case .ttf here is deliberate and must match the asset's name as written.
     */
    public static Typeface loadFont3(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f3.ttf");
    }

    public static Typeface loadFont4(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f4.ttf");
    }

    public static Typeface loadFont5(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f5.ttf");
    }

    public static Typeface loadFont6(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f6.TTF");
    }

    public static Typeface loadFont7(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f7.TTF");
    }

    public static Typeface loadFont8(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f8.TTF");
    }

    public static Typeface loadFont9(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f9.TTF");
    }

    public static Typeface loadFont10(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f10.TTF");
    }

    public static Typeface loadFont11(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f11.ttf");
    }

    public static Typeface loadFont12(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f12.TTF");
    }

    public static Typeface loadFont13(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f13.ttf");
    }

    public static Typeface loadFont14(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f14.TTF");
    }

    public static Typeface loadFont15(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f15.TTF");
    }

    public static Typeface loadFont16(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f16.ttf");
    }

    public static Typeface loadFont17(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f17.TTF");
    }

    public static Typeface loadFont18(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/f18.TTF");
    }




}
