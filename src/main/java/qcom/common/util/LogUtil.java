package qcom.common.util;

import android.util.Log;

/**
 * The ad library's log lines, under one tag.
 */
public class LogUtil {

    private static final String TAG = "QNetAd";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
