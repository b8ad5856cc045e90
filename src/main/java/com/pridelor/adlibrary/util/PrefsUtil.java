/*
 * Keeps one integer, the banner index, in a private preferences file named qnet_ad. It reads 0
 * until an index has been saved.
 */
package com.pridelor.adlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad library's preferences: which material the next banner or envelope shows.
 */
public class PrefsUtil {

    private static final String PREFS_NAME = "qnet_ad";
    private static final String KEY_BANNER_INDEX = "banner_index";

    public static int getBannerIndex(Context context) {
        return prefs(context).getInt(KEY_BANNER_INDEX, 0);
    }

    public static void saveBannerIndex(Context context, int index) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        prefs(context).edit().putInt(KEY_BANNER_INDEX, index).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // The application context makes every caller reach the same app-wide file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
