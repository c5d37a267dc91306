/*
 * Holds the storage folders and the makeup sticker sets that the screens share, with a helper that
 * turns dp into pixels for the current screen.
 */
package com.rentenix.adapter.base;

import android.content.Context;
import android.os.Environment;

import com.jjjagani.selfiecamera.b620photo.R;

public class Global {

    // Absolute folders under external storage; both end in "/".
    public static final String FOLDER_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SelfieCamera/";
    public static final String TEMP_FOLDER_NAME = FOLDER_NAME + "temp/";

    // Folder name under Pictures.
    public static final String TEMP_FOLDER_NAME2 = "SelfieCameraTemp";

    // Makeup sticker sets with the thumbnails of the sticker row (most are the stickers themselves).
    public static int[] goggles = {R.drawable.goggle1, R.drawable.goggle2, R.drawable.goggle3};
    /**
     * Several thumbnail fields point at the same array object as their sticker set, so a change to
     * one shows in the other; every thumbnail array has the same length and order as its set.
     */
    public static int[] goggleThumb = goggles;
    public static int[] Bindi = {R.drawable.bindi1, R.drawable.bindi2, R.drawable.bindi3};
    public static int[] BindiThumb = {R.drawable.bindi_thumb1, R.drawable.bindi_thumb2, R.drawable.bindi_thumb3};
    public static int[] hairband = {R.drawable.hairband1, R.drawable.hairband2, R.drawable.hairband3};
    public static int[] hairBandThumb = hairband;
    public static int[] EyeBrow = {R.drawable.eyebrow1, R.drawable.eyebrow2, R.drawable.eyebrow3};
    public static int[] EyebrowThumb = {R.drawable.eyebrow_thumb1, R.drawable.eyebrow_thumb2, R.drawable.eyebrow_thumb3};
    public static int[] rings = {R.drawable.earring1, R.drawable.earring2, R.drawable.earring3};
    public static int[] earthummb = rings;
    public static int[] hairStyle = {R.drawable.hair1, R.drawable.hair2, R.drawable.hair3};
    public static int[] hairThumb = hairStyle;
    public static int[] necklace = {R.drawable.necklace1, R.drawable.necklace2, R.drawable.necklace3};
    public static int[] neckThumb = necklace;
    public static int[] crown = {R.drawable.crown1, R.drawable.crown2, R.drawable.crown3};
    public static int[] crownThumb = crown;

    /**
     * Multiplies by the display density and rounds to the nearest pixel, so 10 dp at a density of
     * 2.75 gives 27.5, which rounds to 28.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
