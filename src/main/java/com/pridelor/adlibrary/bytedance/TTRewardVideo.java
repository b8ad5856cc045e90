/*
 * A process-wide singleton that binds NetworkAd to the ByteDance network for reward videos.
 * loadRewardAd plays the video over the context's content once it is in, so that context must be
 * an Activity.
 */
package com.pridelor.adlibrary.bytedance;

import android.content.Context;

import com.pridelor.adlibrary.NetworkAd;

import adnetwork.PlaceholderAdNetwork;

/**
 * Reward videos from the ByteDance network.
 */
public class TTRewardVideo extends NetworkAd {

    private static TTRewardVideo INSTANCE;

    public static synchronized TTRewardVideo getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TTRewardVideo();
        }
        return INSTANCE;
    }

    private TTRewardVideo() {
        super(PlaceholderAdNetwork.BYTE_DANCE);
    }

    public void loadRewardAd(Context context) {
        loadRewardVideo(context);
    }
}
