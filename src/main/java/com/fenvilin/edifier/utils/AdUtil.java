package com.fenvilin.edifier.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;

/**
 * Screen orientation, and the hand-over from the consent dialog to the splash ad.
 */
public class AdUtil {

    /**
     * The message that asks the splash screen's handler to load and show the splash ad.
     */
    public static final int MSG_SHOW_SPLASH_AD = 1;

    public static boolean isAppScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Called once the ad config is in: the splash screen, which owns the handler, loads the
     * splash ad for that config and shows it.
     */
    public static void showSplashAdWithCfg(Context context, Handler handler) {
        handler.sendEmptyMessage(MSG_SHOW_SPLASH_AD);
    }
}
