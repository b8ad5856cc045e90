/*
 * A process-wide singleton that binds NetworkAd to the ByteDance network for splash ads. init must
 * run before loadSplashAd, because the load uses the slot stored there. showAd shows only an ad
 * that loadSplashAd has already loaded.
 */
package com.pridelor.adlibrary.bytedance;

import android.app.Activity;
import android.view.ViewGroup;

import com.pridelor.adlibrary.NetworkAd;

import adnetwork.PlaceholderAdNetwork;

/**
 * Splash ads from the ByteDance network.
 */
public class ByteDanceSplash extends NetworkAd {

    private static ByteDanceSplash INSTANCE;

    public static synchronized ByteDanceSplash getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ByteDanceSplash();
        }
        return INSTANCE;
    }

    private ByteDanceSplash() {
        super(PlaceholderAdNetwork.BYTE_DANCE);
    }

    /**
     * The activity is not used; only the slot, advertiser and ad type are kept.
     */
    public void init(Activity activity, String adSlotId, String advertiserName, String adTypeName) {
        init(adSlotId, advertiserName, adTypeName);
    }

    public void loadSplashAd(Activity activity) {
        loadSplash();
    }

    public void showAd(ViewGroup viewGroup) {
        showSplash(viewGroup);
    }
}
