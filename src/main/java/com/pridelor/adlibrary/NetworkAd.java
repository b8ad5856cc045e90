package com.pridelor.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.pridelor.adlibrary.callback.QNetAdListenerImplement;

import adnetwork.PlaceholderAdNetwork;
import qcom.common.util.LogUtil;

/**
 * What the ByteDance and Tencent wrappers share: the slot, advertiser and ad type they load for,
 * the network's ad, its reports to the back end, and QNetAd's listener.
 */
public class NetworkAd {

    private final PlaceholderAdNetwork network;

    private String adSlotId;
    private String advertiserName;
    private String adTypeName;

    private QNetAd.OnQNetAdListener listener;

    private PlaceholderAdNetwork.Ad splashAd;

    protected NetworkAd(PlaceholderAdNetwork network) {
        this.network = network;
    }

    public void init(String adSlotId, String advertiserName, String adTypeName) {
        this.adSlotId = adSlotId;
        this.advertiserName = advertiserName;
        this.adTypeName = adTypeName;
    }

    public void setListener(QNetAd.OnQNetAdListener listener) {
        this.listener = listener;
    }

    /**
     * Once the network has an ad, records whose it is for QNetAd.showSplashAd, reports the load
     * and tells the listener.
     */
    protected void loadSplash() {
        final QNetAdListenerImplement adListenerImplement = newReports();
        final String loadedAdvertiserName = advertiserName;
        network.loadAd(adSlotId, false, new PlaceholderAdNetwork.LoadListener() {
            @Override
            public void onLoaded(PlaceholderAdNetwork.Ad ad) {
                splashAd = ad;
                QnCacheData.getInstance().setAdvertiseName(loadedAdvertiserName);
                adListenerImplement.loadAdSuccess();
                if (listener != null) {
                    listener.onAdLoadSuccess();
                }
            }

            @Override
            public void onFailed(String reason) {
                onError(reason);
            }
        });
    }

    /**
     * Shows the loaded ad once; the listener's onAdFinish follows when it closes.
     */
    protected void showSplash(ViewGroup viewGroup) {
        if (splashAd == null) {
            onError("需要先加载广告");
            return;
        }
        PlaceholderAdNetwork.Ad ad = splashAd;
        splashAd = null;
        ad.show(viewGroup, new Reports(newReports()) {
            @Override
            public void onClosed() {
                super.onClosed();
                if (listener != null) {
                    listener.onAdFinish();
                }
            }
        });
    }

    /**
     * Loads a reward video and plays it over the activity's content as soon as it is in.
     */
    protected void loadRewardVideo(final Context context) {
        final QNetAdListenerImplement adListenerImplement = newReports();
        network.loadAd(adSlotId, true, new PlaceholderAdNetwork.LoadListener() {
            @Override
            public void onLoaded(PlaceholderAdNetwork.Ad ad) {
                adListenerImplement.loadAdSuccess();
                ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
                ad.show(content, new Reports(adListenerImplement));
            }

            @Override
            public void onFailed(String reason) {
                LogUtil.e(reason);
            }
        });
    }

    private QNetAdListenerImplement newReports() {
        return new QNetAdListenerImplement(adSlotId, advertiserName, adTypeName);
    }

    private void onError(String error) {
        LogUtil.e(error);
        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Reports what the network says of a playing ad.
     */
    private static class Reports implements PlaceholderAdNetwork.AdListener {

        private final QNetAdListenerImplement adListenerImplement;

        Reports(QNetAdListenerImplement adListenerImplement) {
            this.adListenerImplement = adListenerImplement;
        }

        @Override
        public void onShown() {
            adListenerImplement.showAdSuccess();
        }

        @Override
        public void onClicked() {
            adListenerImplement.onClickAdContent();
        }

        @Override
        public void onRewarded() {
            LogUtil.i("激励视频播放完成，发放奖励");
        }

        @Override
        public void onClosed() {
            adListenerImplement.onPageDestroy();
        }
    }
}
