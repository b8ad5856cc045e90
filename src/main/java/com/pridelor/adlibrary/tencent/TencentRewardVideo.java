/*
 * A process-wide singleton that binds NetworkAd to the Tencent network for reward videos.
 * loadRewardAd plays the video over the context's content once it is in, so that context must be
 * an Activity.
 */
package com.pridelor.adlibrary.tencent;

import android.content.Context;

import com.pridelor.adlibrary.NetworkAd;

import adnetwork.PlaceholderAdNetwork;

/**
 * Reward videos from the Tencent network.
 */
public class TencentRewardVideo extends NetworkAd {

    private static TencentRewardVideo INSTANCE;

    public static synchronized TencentRewardVideo getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TencentRewardVideo();
        }
        return INSTANCE;
    }

    private TencentRewardVideo() {
        super(PlaceholderAdNetwork.TENCENT);
    }

    public void loadRewardAd(Context context) {
        loadRewardVideo(context);
    }
}
