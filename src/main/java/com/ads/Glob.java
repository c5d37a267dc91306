package com.ads;

import android.graphics.Bitmap;

/**
 * Values the screens hand on to each other: the picture being edited, the path of the last saved
 * picture, and the names used when saving and sharing.
 */
public class Glob {

    /**
     * Set by the editor's save just before it opens the share screen.
     */
    public static Bitmap bitmap;

    /**
     * Path of the last saved or chosen picture; the editor opens it when started without a path.
     */
    public static String shareuri;

    // Folder under external storage that saved pictures go into (the "My Creation" folder).
    public static String Edit_Folder_name = "SelfieCameraCreation";

    public static String app_name = "Selfie Camera";

    // Store page; the package name is appended to it.
    public static String app_link = "https://play.google.com/store/apps/details?id=";
}
