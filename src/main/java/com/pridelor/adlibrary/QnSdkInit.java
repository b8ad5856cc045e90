package com.pridelor.adlibrary;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pridelor.adlibrary.data.AdConfigData;

import java.io.IOException;

import qcom.common.util.LogUtil;

/**
 * Fetches the ad config from the back end and caches it in QnCacheData.
 */
public class QnSdkInit {

    /**
     * Fetches off the main thread, trying as often as QnCacheData's try count says; the listener
     * hears the outcome on the main thread.
     */
    public static void init(final QnSdkInitListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = fetchAdConfig();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onInitSuccess();
                        } else {
                            listener.onInitError();
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean fetchAdConfig() {
        int tryCount = QnCacheData.getInstance().getTryNetAdCount();
        for (int i = 0; i < tryCount; i++) {
            try {
                AdConfigData data = new Gson().fromJson(AdNet.request("/config", null), AdConfigData.class);
                if (data != null) {
                    QnCacheData.getInstance().saveAdConfigData(data);
                    return true;
                }
                LogUtil.e("广告配置为空");
            } catch (IOException | JsonParseException e) {
                LogUtil.e("获取广告配置失败:" + e);
            }
        }
        return false;
    }

    public interface QnSdkInitListener {

        void onInitSuccess();

        void onInitError();
    }
}
