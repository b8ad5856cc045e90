/*
 * A process-wide singleton that binds NetworkAd to the Tencent network for splash ads.
 * showSplashAD shows only an ad that loadSplashAD has loaded, and it shows that ad once.
 */
package com.pridelor.adlibrary.tencent;

import android.app.Activity;
import android.view.ViewGroup;

import com.pridelor.adlibrary.NetworkAd;

import adnetwork.PlaceholderAdNetwork;

/**
 * Splash ads from the Tencent network.
 */
public class TencentSplash extends NetworkAd {

    private static TencentSplash INSTANCE;

    public static synchronized TencentSplash getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TencentSplash();
        }
        return INSTANCE;
    }

    private TencentSplash() {
        super(PlaceholderAdNetwork.TENCENT);
    }

    /**
     * The activity is not used here.
     */
    public void loadSplashAD(Activity activity) {
        loadSplash();
    }

    public void showSplashAD(ViewGroup viewGroup) {
        showSplash(viewGroup);
    }
}
