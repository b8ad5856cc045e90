/*
 * Launches with a bare RelativeLayout as its content and puts the privacy dialog over it. It then
 * waits for a MSG_SHOW_SPLASH_AD message on its main-thread handler before it builds a QNetAd and
 * loads the splash ad. Once loaded, the ad is shown in that same root, and the activity finishes
 * when the ad ends or reports an error.
 */
package com.fenvilin.sorrow;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RelativeLayout;

import com.fenvilin.edifier.utils.AdUtil;
import com.fenvilin.edifier.utils.PrivacyManager;
import com.pridelor.adlibrary.QNetAd;

/**
 * The launcher activity: the privacy dialog over a RelativeLayout root, then, once the user has
 * agreed, the splash ad. The splash screen ends when the ad ends or fails.
 */
public class Splash extends Activity {

    private RelativeLayout mRootLayout;

    private QNetAd mQNetAd;

    /**
     * Bound to the main looper, so loadSplashAd runs on the UI thread whichever thread sends the
     * message.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == AdUtil.MSG_SHOW_SPLASH_AD) {
                loadSplashAd();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootLayout = new RelativeLayout(this);
        // Set before the dialog is shown, so the dialog and later the ad both go into this one
        // root.
        setContentView(mRootLayout);
        PrivacyManager.getInstance(this).showPrivacyDialog();
    }

    public Handler getHandler() {
        return mHandler;
    }

    private void loadSplashAd() {
        // create() assigns mQNetAd before loadSplashAd is called on it, so the success callback
        // can already read the field.
        mQNetAd = new QNetAd.Builder().listener(new QNetAd.OnQNetAdListener() {
            @Override
            public void onAdLoadSuccess() {
                mQNetAd.showSplashAd(mRootLayout);
            }

            @Override
            public void onAdFinish() {
                finish();
            }

            @Override
            public void onError(String error) {
                finish();
            }
        }).create();
        mQNetAd.loadSplashAd(this);
    }
}
