package com.fenvilin.sorrow;

import android.Manifest;
import android.app.Activity;

import com.pridelor.adlibrary.QnSdkInit;

/**
 * Starts the ad SDK once the user has agreed, and asks for the permissions the consent notices
 * announce.
 */
public class Goa {

    public static final int INIT_ERROR_CONFIG = -1;

    public static final int REQUEST_READ_PHONE_STATE = 1;
    public static final int REQUEST_WRITE_STORAGE = 2;

    private static Goa INSTANCE;

    public static synchronized Goa getInstance(Activity activity) {
        if (INSTANCE == null) {
            INSTANCE = new Goa();
        }
        return INSTANCE;
    }

    /**
     * Fetches the ad config from the back end; the listener hears of it on the main thread.
     */
    public void init(final MbSdkInitListener listener) {
        QnSdkInit.init(new QnSdkInit.QnSdkInitListener() {
            @Override
            public void onInitSuccess() {
                listener.initSuccess();
            }

            @Override
            public void onInitError() {
                listener.initFailed(INIT_ERROR_CONFIG, "ad config could not be fetched");
            }
        });
    }

    /**
     * Asks for the device information permission.
     */
    public void requestReadPhoneState(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                REQUEST_READ_PHONE_STATE);
    }

    /**
     * Asks for the storage permission.
     */
    public void requestStorage(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_WRITE_STORAGE);
    }
}
