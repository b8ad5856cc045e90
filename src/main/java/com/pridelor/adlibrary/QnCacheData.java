/*
 * Process-wide in-memory store, reached through one lazily created instance, that holds the ad
 * configuration under KEY_AD_CONFIG, loose string values, the advertiser name read by the splash
 * display path, and a retry count for fetching config. Only the two maps are concurrent; the name
 * and count are plain fields.
 */
package com.pridelor.adlibrary;

import android.text.TextUtils;

import com.pridelor.adlibrary.data.AdConfigData;

import java.util.concurrent.ConcurrentHashMap;

public class QnCacheData {

    private static QnCacheData INSTANCE;

    private ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();

    public static final String KEY_AD_CONFIG = "KEY_AD_CONFIG";

    private ConcurrentHashMap<String, AdConfigData> adConfig;

    private String advertiseName;

    //获取广告配置尝试次数
    private int tryNetAdCount = 1;


    public static QnCacheData getInstance() {
        // Locking on the class makes concurrent first calls create a single instance.
        synchronized (QnCacheData.class) {
            if (INSTANCE == null) {
                INSTANCE = new QnCacheData();
            }
        }
        return INSTANCE;
    }

    private QnCacheData() {
        adConfig = new ConcurrentHashMap<>();
    }

    public void saveData(String key, String value) {
        map.put(key, value);
    }


    public String getData(String key) {
        String value = map.get(key);
        // Missing and empty values both come back as "", never null.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }


    public int getTryNetAdCount() {
        return tryNetAdCount;
    }

    public void setTryNetAdCount(int tryNetAdCount) {
        this.tryNetAdCount = tryNetAdCount;
    }

    public void saveAdConfigData(AdConfigData data) {
        // Always stores under KEY_AD_CONFIG, so only that key ever returns a config.
        adConfig.put(KEY_AD_CONFIG, data);
    }

    public AdConfigData getAdConfigData(String key) {
        return adConfig.get(key);
    }

    public String getAdvertiseName() {
        return advertiseName;
    }

    public void setAdvertiseName(String advertiseName) {
        this.advertiseName = advertiseName;
    }

    public void clearData() {
        // Leaves advertiseName and tryNetAdCount unchanged.
        map.clear();
        adConfig.clear();
    }

}
