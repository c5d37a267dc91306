// Stand-in for the GL filter library's global settings: only the context the app hands in.
package com.martin.ads.omoshiroilib.debug.removeit;

import android.content.Context;

public class GlobalConfig {
    public static Context context;

    private GlobalConfig() {
    }
}
