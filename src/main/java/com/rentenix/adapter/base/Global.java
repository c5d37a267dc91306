package com.rentenix.adapter.base;

import android.content.Context;
import android.os.Environment;

public class Global {

    // Absolute folders under external storage; both end in "/".
    public static final String FOLDER_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SelfieCamera/";
    public static final String TEMP_FOLDER_NAME = FOLDER_NAME + "temp/";

    // Folder name under Pictures.
    public static final String TEMP_FOLDER_NAME2 = "SelfieCameraTemp";

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
