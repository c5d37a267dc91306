// Stand-in for the ad SDK: shows no ads; banner() leaves its container as it is and
// show_INTERSTIAL() calls the callback at once, so the screen the caller opens after an
// interstitial opens straight away.
package com.pesonal.adsdk;

import android.content.Context;
import android.view.ViewGroup;

public class AppManage {

    /** Called when the (never shown) interstitial is done. */
    public interface MyCallback {
        void callbackCall();
    }

    private static AppManage instance;

    private AppManage() {
    }

    public static synchronized AppManage getInstance(Context context) {
        if (instance == null) {
            instance = new AppManage();
        }
        return instance;
    }

    /** Shows no banner. */
    public void banner(ViewGroup container) {
    }

    public void show_INTERSTIAL(Context context, MyCallback callback) {
        if (callback != null) {
            callback.callbackCall();
        }
    }

    /** The flag is ignored: no ad is shown either way. */
    public void show_INTERSTIAL(Context context, boolean flag, MyCallback callback) {
        show_INTERSTIAL(context, callback);
    }
}
