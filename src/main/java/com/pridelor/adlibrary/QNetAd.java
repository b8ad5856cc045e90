/*
 * Chooses and shows ads for one of three numbered positions: banner and envelope views, a
 * full-screen envelope page, splash ads and reward videos. Each public entry first makes sure the
 * ad configuration is cached in QnCacheData, running QnSdkInit.init if it is not, then maps the
 * position to a slot id such as banner_02. Every path then runs the same chain: find the slot's
 * Config, pick an Advertiser by a weighted random draw, pick an AdType the same way, and check the
 * global switch. Advertisers flagged configurable are drawn by this class as image views or a
 * RedPaperActivity page, while the others are handed to the ByteDanceSplash, TencentSplash,
 * TTRewardVideo or TencentRewardVideo singletons. Failures along the chain reach the
 * OnQNetAdListener given at construction as short text reasons.
 */
package com.pridelor.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pridelor.adlibrary.bytedance.ByteDanceSplash;
import com.pridelor.adlibrary.bytedance.TTRewardVideo;
import com.pridelor.adlibrary.callback.QNetAdListenerImplement;
import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.data.AdConfigData.AdType;
import com.pridelor.adlibrary.data.AdConfigData.AdvertSet;
import com.pridelor.adlibrary.data.AdConfigData.Advertiser;
import com.pridelor.adlibrary.data.AdConfigData.Config;
import com.pridelor.adlibrary.tencent.TencentRewardVideo;
import com.pridelor.adlibrary.tencent.TencentSplash;
import com.pridelor.adlibrary.ui.RedPaperActivity;
import com.pridelor.adlibrary.util.PrefsUtil;
import com.pridelor.adlibrary.view.QNetImageView;

import java.util.List;
import java.util.Random;

import qcom.common.util.LogUtil;

/**
 * Instances hold only the position and listener; the config lives in QnCacheData and the image
 * rotation index in PrefsUtil, so every instance shares them.
 */
public class QNetAd {

    /**  advertisingPosition  */
    public static final int POSITION_01 = 1;
    public static final int POSITION_02 = 2;
    public static final int POSITION_03 = 3;

    /**
     * Values other than POSITION_02 and POSITION_03 fall through to the _01 slot in every add*
     * method below.
     */
    private int position = POSITION_01;

    /**
     * May be null; every use in this class checks it first.
     */
    private OnQNetAdListener mListener;

    public QNetAd(int position, OnQNetAdListener listener) {
        this.position = position;
        this.mListener = listener;
    }

    /**
     * 加载Banner
     */
    public void showBanner(final ViewGroup viewGroup) {
        // A null cached config means it has not been loaded yet, so init runs first and the banner
        // is added from onInitSuccess. On init failure nothing is shown and the listener gets no
        // call.
        if (QnCacheData.getInstance().getAdConfigData(QnCacheData.KEY_AD_CONFIG) == null) {
            QnSdkInit.init(new QnSdkInit.QnSdkInitListener() {
                @Override
                public void onInitSuccess() {
                    addBanner(viewGroup);
                }

                @Override
                public void onInitError() {
                }
            });
        } else {
            addBanner(viewGroup);
        }
    }

    private void addBanner(ViewGroup viewGroup) {
        if (position == POSITION_02) {
            addAdBannerView(viewGroup, "banner_02");
        } else if (position == POSITION_03) {
            addAdBannerView(viewGroup, "banner_03");
        } else {
            addAdBannerView(viewGroup, "banner_01");
        }
    }

    private void addAdBannerView(ViewGroup viewGroup, String adSlotId) {
        loadBanner(viewGroup, adSlotId);
    }

    /**
     * Each step returns early on failure. filterAdConfig, filterAdvertiser, filterAdType and
     * isAdOpen report their reason to the listener, while a null viewGroup or a non-configurable
     * advertiser ends without any callback.
     */
    private void loadBanner(ViewGroup viewGroup, String adSlotId) {
        Config config = filterAdConfig(adSlotId);
        if (config == null) {
            return;
        }

        Advertiser advertiser = filterAdvertiser(config);
        if (advertiser == null) {
            return;
        }

        AdType adType = filterAdType(advertiser);
        if (adType == null) {
            return;
        }

        if (viewGroup == null) {
            return;
        }

        if (!isAdOpen()) {
            return;
        }

        if (!isAdConfigurable(advertiser)) {
            return;
        }

        // Only configurable advertisers reach this point, and their image comes from the
        // advertiser's own advertSet list rather than from an external ad SDK.
        addAdImageView(viewGroup, advertiser, adSlotId, adType.name);
    }


    /**
     * Builds a QNetImageView for the next image in the rotation. Its load, show, click and destroy
     * events go to a QNetAdListenerImplement tagged with the slot, advertiser and type names, not
     * to mListener.
     */
    private void addAdImageView(ViewGroup viewGroup, Advertiser advertiser, String adSlotId, String adTypeName) {
        QNetAdListenerImplement adListenerImplement = new QNetAdListenerImplement(adSlotId,
                advertiser.name, adTypeName);
        // Advances the shared rotation index in PrefsUtil as a side effect, so each call shows the
        // next set.
        AdvertSet advertSet = getAdvertSet(viewGroup.getContext(), advertiser);
        String adLink = advertSet.adLink;
        String imageUrl = advertSet.imageUrl;
        Context context = viewGroup.getContext();
        QNetImageView adImageView = new QNetImageView(context);
        adImageView.setAdLink(adLink);
        adImageView.setImageUrl(imageUrl);
        adImageView.setLifeListener(new QNetImageView.OnViewLifeListener() {
            @Override
            public void onLoadSuccess() {
                adListenerImplement.loadAdSuccess();
            }

            @Override
            public void onShowSuccess() {
                adListenerImplement.showAdSuccess();
            }

            @Override
            public void onDestroy() {
                adListenerImplement.onPageDestroy();
            }

            @Override
            public void onClickContent() {
                adListenerImplement.onClickAdContent();
            }
        });
        // addView without params gives the child the parent's default layout params, so
        // getLayoutParams is non-null afterwards and can be widened to fill the parent.
        viewGroup.addView(adImageView);
        ViewGroup.LayoutParams adLayoutParams = adImageView.getLayoutParams();
        adLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.requestLayout();
    }

    /**
     * 获取指标：返回当前保存的素材，并保存下一次使用的指标
     */
    private AdvertSet getAdvertSet(Context context, Advertiser advertiser) {
        // The index is read and saved under the same PrefsUtil banner key for every caller, so
        // banners, envelopes and the full-screen envelope share one rotation. With 3 sets: a
        // stored 0 returns set 0 and saves 1; a stored 2 returns set 2 and saves 0; a stored 5,
        // larger than the list, returns the last set, 2, and saves 0. The advertSet list must be
        // non-empty.
        int bannerIndex = PrefsUtil.getBannerIndex(context);
        int index = bannerIndex;
        List<AdvertSet> advertSets = advertiser.advertSet;
        int count = advertSets.size();
        if (count - 1 > bannerIndex) {
            PrefsUtil.saveBannerIndex(context, bannerIndex + 1);
        } else if (count - 1 == bannerIndex) {
            PrefsUtil.saveBannerIndex(context, 0);
        } else {
            index = count - 1;
            PrefsUtil.saveBannerIndex(context, 0);
        }
        return advertSets.get(index);
    }

    /**
     * 进行筛选广告位
     */
    private Config filterAdConfig(String adSlotId) {
        // Returns the Config whose adSlotId equals the slot. Otherwise it returns null after
        // telling the listener whether the config is missing, switched off, or lacks that slot.
        AdConfigData cacheAdConfigData = QnCacheData.getInstance().getAdConfigData(QnCacheData.KEY_AD_CONFIG);
        if (cacheAdConfigData == null) {
            LogUtil.i("后台没有配置广告");
            if (mListener != null) {
                mListener.onError("后台没有配置广告");
            }
            return null;
        }

        if (!cacheAdConfigData.showAds) {
            LogUtil.i("后台已关闭广告");
            LogUtil.i("showAds:" + cacheAdConfigData.showAds);
            if (mListener != null) {
                mListener.onError("后台已关闭广告");
            }
            return null;
        }

        List<Config> configList = cacheAdConfigData.config;
        Config showConfig = null;
        if (configList != null && !configList.isEmpty()) {
            // The loop has no break, so when several entries share a slot id the last one wins.
            for (Config config : configList) {
                if (config.adSlotId.equals(adSlotId)) {
                    showConfig = config;
                }
            }
        }

        if (showConfig == null) {
            LogUtil.i("后台没有配置" + adSlotId + "广告位");
            if (mListener != null) {
                mListener.onError("后台没有配置" + adSlotId + "广告位");
            }
        }

        return showConfig;
    }

    /**
     * 筛选广告商
     */
    private Advertiser filterAdvertiser(Config config) {
        // Returns null only when the list is null or empty; a non-empty list always yields an
        // entry, drawn by weight or taken first.
        Advertiser showAdvertiser = null;
        List<Advertiser> advertiserList = config.advertiser;
        if (advertiserList != null && !advertiserList.isEmpty()) {
            // Each advertiser with rate r owns the inclusive band [start, start + r], where start
            // is the sum of earlier rates, and a draw of 1..100 picks the band it falls in. A rate
            // of exactly 100 is taken as soon as it is reached, with no band test. With rates 30
            // and 70, draws 1 to 30 pick the first; a draw of 31 exceeds 30, so start becomes 30
            // and the second band [30, 100] takes it. Bands share end points, so a draw of 30 goes
            // to the earlier advertiser.
            if (advertiserList.size() > 1) {
                int random = generateRandom();
                int startRate = 0;
                int endRate = 0;
                for (Advertiser advertiser : advertiserList) {
                    int advertiseRate = advertiser.rate;
                    if (advertiseRate != 100) {
                        endRate += advertiseRate;
                        LogUtil.d("startRate:" + startRate);
                        LogUtil.d("endRate:" + endRate);
                        LogUtil.d("advertiseRate:" + advertiseRate);
                        LogUtil.d("random:" + random);
                        if (random < startRate || random > endRate) {
                            startRate += advertiseRate;
                            continue;
                        }
                    }
                    showAdvertiser = advertiser;
                    break;
                }
                // If the rates sum to less than the draw, no band matches and the first advertiser
                // is used.
                if (showAdvertiser == null) {
                    showAdvertiser = advertiserList.get(0);
                }
            } else {
                // A single advertiser is used whatever its rate.
                showAdvertiser = advertiserList.get(0);
            }

            if (showAdvertiser == null) {
                if (mListener != null) {
                    mListener.onError("广告商为null");
                }
            }
        } else {
            LogUtil.i("后台没有配置广告商");
            if (mListener != null) {
                mListener.onError("后台没有配置广告商");
            }
            return null;
        }
        LogUtil.i("showAdvertiser:" + showAdvertiser);
        return showAdvertiser;
    }


    /**
     * 筛选广告类型
     */
    private AdType filterAdType(Advertiser advertiser) {
        AdType showAdType = null;
        List<AdType> adTypeList = advertiser.adType;
        if (adTypeList == null || adTypeList.isEmpty()) {
            LogUtil.i("后台没有配置这个广告类型");
            if (mListener != null) {
                mListener.onError("后台没有配置这个广告类型");
            }
            return null;
        }
        // Same weighted draw as filterAdvertiser, with its own fresh number. With rates 20 and 80,
        // a draw of 20 picks the first and 21 the second; an unmatched draw falls back to the
        // first entry, and a single entry is used as is.
        if (adTypeList.size() > 1) {
            int startRate = 0;
            int endRate = 0;
            int random = generateRandom();
            for (AdType adType : adTypeList) {
                int adTypeRate = adType.rate;
                if (adTypeRate == 100) {
                    showAdType = adType;
                    break;
                } else {
                    endRate += adTypeRate;
                    LogUtil.d("startRate:" + startRate);
                    LogUtil.d("endRate:" + endRate);
                    LogUtil.d("adTypeRate:" + adTypeRate);
                    LogUtil.d("random:" + random);
                    if (random >= startRate && random <= endRate) {
                        showAdType = adType;
                        break;
                    }
                    startRate += adTypeRate;
                }
            }
            if (showAdType == null) {
                showAdType = adTypeList.get(0);
            }
        } else {
            showAdType = adTypeList.get(0);
        }
        return showAdType;
    }


    /**
     * 加载信封全屏广告入口
     */
    public void showEnvelopFullScreen(final Activity activity) {
        // Same lazy init as showBanner; an init failure shows nothing and calls no listener.
        if (QnCacheData.getInstance().getAdConfigData(QnCacheData.KEY_AD_CONFIG) == null) {
            QnSdkInit.init(new QnSdkInit.QnSdkInitListener() {
                @Override
                public void onInitSuccess() {
                    addEnvelopFullScreen(activity);
                }

                @Override
                public void onInitError() {
                }
            });
        } else {
            addEnvelopFullScreen(activity);
        }

    }

    private void addEnvelopFullScreen(Activity activity) {
        if (position == POSITION_02) {
            addEnvelopFullScreenEntrance(activity, "envelope_fullscreen_02");
        } else if (position == POSITION_03) {
            addEnvelopFullScreenEntrance(activity, "envelope_fullscreen_03");
        } else {
            addEnvelopFullScreenEntrance(activity, "envelope_fullscreen_01");
        }
    }

    private void addEnvelopFullScreenEntrance(Activity activity, String adSlotId) {
        addEnvelopFullScreenPage(activity, adSlotId);
    }

    /**
     * Unlike the banner path it needs no view, and it opens a page once the image is cached
     * instead of adding a view.
     */
    private void addEnvelopFullScreenPage(final Activity activity, final String adSlotId) {
        Config config = filterAdConfig(adSlotId);
        if (config == null) {
            return;
        }

        final Advertiser showAdvertiser = filterAdvertiser(config);
        if (showAdvertiser == null) {
            return;
        }

        final AdType showAdType = filterAdType(showAdvertiser);
        if (showAdType == null) {
            return;
        }

        if (!isAdOpen()) {
            return;
        }

        if (!isAdConfigurable(showAdvertiser)) {
            return;
        }

        // The rotation index is advanced before the image is fetched, so a failed preload still
        // moves on to the next set.
        final AdvertSet advertSet = getAdvertSet(activity, showAdvertiser);
        final String imageUrl = advertSet.imageUrl;
        //图片预加载
        Glide.with(activity)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .addListener(new RequestListener<Drawable>() {
                    // Returning true consumes the failure; no page opens when the image cannot be
                    // fetched.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtil.d("红包预加载失败");
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The page opens only after the image has been fetched.
                        // DiskCacheStrategy.DATA keeps the downloaded source bytes on disk, so a
                        // later Glide load of the same URL can be served from there.
                        LogUtil.d("红包预加载完成");
                        final String adLink = advertSet.adLink;
                        // The extras carry the link, image URL, slot, advertiser and type names
                        // under these fixed keys.
                        Intent intent = new Intent(activity, RedPaperActivity.class);
                        intent.putExtra("extra_ad_link", adLink);
                        intent.putExtra("extra_ad_image_url", imageUrl);
                        intent.putExtra("extra_adslot_id", adSlotId);
                        intent.putExtra("extra_advertise_name", showAdvertiser.name);
                        intent.putExtra("extra_adtype_name", showAdType.name);
                        activity.startActivity(intent);
                        return true;
                    }
                })
                .preload();

    }

    /**
     * 信封入口
     */
    public void showEnvelop(final ViewGroup viewGroup) {
        // Same lazy init as showBanner; an init failure shows nothing.
        if (QnCacheData.getInstance().getAdConfigData(QnCacheData.KEY_AD_CONFIG) == null) {
            QnSdkInit.init(new QnSdkInit.QnSdkInitListener() {
                @Override
                public void onInitSuccess() {
                    addEnvelop(viewGroup);
                }

                @Override
                public void onInitError() {
                }
            });
        } else {
            addEnvelop(viewGroup);
        }
    }

    private void addEnvelop(ViewGroup viewGroup) {
        if (position == POSITION_02) {
            addAdEnvelopView(viewGroup, "envelope_02");
        } else if (position == POSITION_03) {
            addAdEnvelopView(viewGroup, "envelope_03");
        } else {
            addAdEnvelopView(viewGroup, "envelope_01");
        }
    }

    private void addAdEnvelopView(ViewGroup viewGroup, String adSlotId) {
        loadEnvelop(viewGroup, adSlotId);
    }

    /**
     * Same checks as loadBanner; the envelope image uses the same QNetImageView handling and the
     * shared rotation index.
     */
    private void loadEnvelop(ViewGroup viewGroup, String adSlotId) {
        Config config = filterAdConfig(adSlotId);
        if (config == null) {
            return;
        }

        Advertiser advertiser = filterAdvertiser(config);
        if (advertiser == null) {
            return;
        }

        AdType adType = filterAdType(advertiser);
        if (adType == null) {
            return;
        }

        if (viewGroup == null) {
            return;
        }

        if (!isAdOpen()) {
            return;
        }

        if (!isAdConfigurable(advertiser)) {
            return;
        }
        addAdImageView(viewGroup, advertiser, adSlotId, adType.name);
    }

    /**
     * 是否是自定义广告
     */
    private boolean isAdConfigurable(Advertiser advertiser) {
        // Banner and envelope paths continue only when this is true, while the splash and
        // reward-video paths continue only when it is false and then hand off to one of the
        // singleton wrapper classes.
        if (advertiser.configurable) {
            LogUtil.i("加载自定义广告");
        }
        return advertiser.configurable;
    }

    /**
     * 加载开屏广告
     */
    public void loadSplashAd(final Activity activity) {
        // Connectivity is checked before anything else, so no init is attempted while offline.
        if (!isNetworkAvailable(activity)) {
            LogUtil.e("网络异常");
            if (mListener != null) {
                mListener.onError("网络异常");
            }
            return;
        }
        if (QnCacheData.getInstance().getAdConfigData(QnCacheData.KEY_AD_CONFIG) == null) {
            QnSdkInit.init(new QnSdkInit.QnSdkInitListener() {
                @Override
                public void onInitSuccess() {
                    addSplashAd(activity);
                }

                @Override
                public void onInitError() {
                    // When init fails, the ByteDanceSplash path still runs with the fixed slot
                    // splash_01 and type image_text, whatever the position.
                    loadTTByteDanceSplash(activity, "splash_01",
                            "byte_dance", "image_text");
                }
            });
        } else {
            addSplashAd(activity);
        }
    }

    private void addSplashAd(Activity activity) {
        if (position == POSITION_02) {
            addSplashAdEntrance(activity, "splash_02");
        } else if (position == POSITION_03) {
            addSplashAdEntrance(activity, "splash_03");
        } else {
            addSplashAdEntrance(activity, "splash_01");
        }
    }

    private void addSplashAdEntrance(Activity activity, String adSlotId) {
        addSplashAdPage(activity, adSlotId);
    }

    private void addSplashAdPage(Activity activity, String adSlotId) {
        Config config = filterAdConfig(adSlotId);
        if (config == null) {
            return;
        }

        Advertiser showAdvertiser = filterAdvertiser(config);
        if (showAdvertiser == null) {
            return;
        }

        AdType adType = filterAdType(showAdvertiser);
        if (adType == null) {
            return;
        }

        if (!isAdOpen()) {
            return;
        }

        // A configurable advertiser gets no splash here, and the call ends without any callback.
        if (isAdConfigurable(showAdvertiser)) {
            return;
        }

        final String advertiseName = showAdvertiser.name;

        // Names other than the two matched here end without any callback.
        if (advertiseName.equals("byte_dance")) {
            loadTTByteDanceSplash(activity, adSlotId, showAdvertiser.name, adType.name);
        } else if (advertiseName.equals("tencent_you_liang_hui")) {
            TencentSplash tencentSplash = TencentSplash.getInstance();
            tencentSplash.init(adSlotId, showAdvertiser.name, adType.name);
            if (mListener != null) {
                tencentSplash.setListener(mListener);
            }
            // Loading and showing are separate calls; showSplashAd later shows the ad through the
            // same TencentSplash singleton.
            tencentSplash.loadSplashAD(activity);
        }
    }


    /**
     * 进行开屏广告加载
     */
    private void loadTTByteDanceSplash(Activity activity, String adSlotId, String advertiserName, String adTypeName) {
        // The shared singleton is re-initialised with this slot's names on each load; setListener
        // is skipped when mListener is null.
        ByteDanceSplash byteDanceSplash = ByteDanceSplash.getInstance();
        byteDanceSplash.init(activity, adSlotId, advertiserName, adTypeName);
        if (mListener != null) {
            byteDanceSplash.setListener(mListener);
        }
        byteDanceSplash.loadSplashAd(activity);
    }


    /**
     * 展示广告
     */
    public void showSplashAd(ViewGroup viewGroup) {
        // Picks the wrapper by the advertiser name held in QnCacheData, not by this instance's
        // position. An empty name reports an error, the tencent_you_liang_hui name goes to
        // TencentSplash, and any other name goes to ByteDanceSplash.
        String advertiseName = QnCacheData.getInstance().getAdvertiseName();
        if (TextUtils.isEmpty(advertiseName)) {
            if (mListener != null) {
                mListener.onError("需要先加载广告");
            }
            return;
        }
        if (advertiseName.equals("tencent_you_liang_hui")) {
            TencentSplash tencentSplash = TencentSplash.getInstance();
            if (mListener != null) {
                tencentSplash.setListener(mListener);
            }
            tencentSplash.showSplashAD(viewGroup);
            return;
        }
        ByteDanceSplash byteDanceSplash = ByteDanceSplash.getInstance();
        if (mListener != null) {
            byteDanceSplash.setListener(mListener);
        }
        byteDanceSplash.showAd(viewGroup);
    }


    /**
     * 激励视频广告
     */
    public void showRewardVideoAd(final Context context) {
        // Offline calls report an error and return before any init.
        if (!isNetworkAvailable(context)) {
            LogUtil.e("网络异常");
            if (mListener != null) {
                mListener.onError("网络异常");
            }
            return;
        }

        if (QnCacheData.getInstance().getAdConfigData(QnCacheData.KEY_AD_CONFIG) == null) {
            QnSdkInit.init(new QnSdkInit.QnSdkInitListener() {
                @Override
                public void onInitSuccess() {
                    addRewardVideoAd(context);
                }

                @Override
                public void onInitError() {
                    // When init fails, the TTRewardVideo path still runs with the fixed slot
                    // reward_video_01, whatever the position.
                    showTTRewardVideo(context, "reward_video_01", "byte_dance", "incentive_video");
                }
            });
        } else {
            addRewardVideoAd(context);
        }
    }


    private void addRewardVideoAd(Context context) {
        if (position == POSITION_02) {
            addRewardVideoEntrance(context, "reward_video_02");
        } else if (position == POSITION_03) {
            addRewardVideoEntrance(context, "reward_video_03");
        } else {
            addRewardVideoEntrance(context, "reward_video_01");
        }
    }

    private void addRewardVideoEntrance(Context context, String adSlotId) {
        addRewardVideoPage(context, adSlotId);
    }

    /**
     * mListener is not given to either reward-video wrapper, so here it only hears errors from the
     * filter chain.
     */
    private void addRewardVideoPage(Context context, String adSlotId) {
        Config config = filterAdConfig(adSlotId);
        if (config == null) {
            return;
        }

        Advertiser showAdvertiser = filterAdvertiser(config);
        if (showAdvertiser == null) {
            return;
        }

        AdType adType = filterAdType(showAdvertiser);
        if (adType == null) {
            return;
        }

        if (!isAdOpen()) {
            return;
        }

        if (isAdConfigurable(showAdvertiser)) {
            return;
        }


        final String advertiseName = showAdvertiser.name;

        if (advertiseName.equals("byte_dance")) {
            showTTRewardVideo(context, adSlotId, showAdvertiser.name, adType.name);
        } else if (advertiseName.equals("tencent_you_liang_hui")) {
            TencentRewardVideo tencentRewardVideo = TencentRewardVideo.getInstance();
            tencentRewardVideo.init(adSlotId, showAdvertiser.name, adType.name);
            tencentRewardVideo.loadRewardAd(context);
        }
    }


    /**
     * The singleton is re-initialised with the given names on every call before loading.
     */
    private void showTTRewardVideo(Context context, String adSlotId, String advertiserName, String adTypeName) {
        TTRewardVideo rewardVideo = TTRewardVideo.getInstance();
        rewardVideo.init(adSlotId, advertiserName, adTypeName);
        rewardVideo.loadRewardAd(context);
    }

    /**
     * 广告是否打开
     */
    private boolean isAdOpen() {
        // Re-reads the cached config and dereferences it directly, so it must run only after
        // filterAdConfig has found a config, as every caller here ensures.
        boolean showAds = QnCacheData.getInstance().getAdConfigData(QnCacheData.KEY_AD_CONFIG).showAds;
        LogUtil.i("广告是否打开:" + showAds);
        if (!showAds) {
            if (mListener != null) {
                mListener.onError("广告开关已关闭");
            }
        }
        return showAds;
    }


    /**
     * 广告事件上报
     */
    private void adReportEvent(String adEventType, String advertiserName, String adSlotId, String adTypeName) {
        // A new AdNet is built per event from the advertiser, slot and type names and sends one
        // event of the given type.
        AdNet adNet = new AdNet(advertiserName, adSlotId, adTypeName);
        adNet.adReportEvent(adEventType);
    }

    /**
     * 随机生成1-100范围内的随机数
     */
    private int generateRandom() {
        Random random = new Random();
        // nextInt(100) gives 0..99, so the result is 1..100 inclusive, the range the rate bands
        // are measured against.
        return random.nextInt(100) + 1;
    }

    /**
     * 网络是否可用
     */
    public boolean isNetworkAvailable(Context context) {
        // Uses the application context for the connectivity service. Returns true as soon as any
        // listed network reports CONNECTED, and false when the service is missing or no network is
        // connected.
        ConnectivityManager cm
                = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        } else {
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos.length > 0) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;
        }
    }


    /**
     * This class itself only calls onError, passing a short text reason.
     */
    public interface OnQNetAdListener {

        void onAdFinish();

        void onAdLoadSuccess();

        void onError(String error);

    }


    /**
     * Builder
     */
    public static class Builder {

        /**
         * Defaults give the _01 slots and a null listener when the setters are not called.
         */
        private int position = POSITION_01;

        private OnQNetAdListener mListener;

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder listener(OnQNetAdListener listener) {
            this.mListener = listener;
            return this;
        }


        public QNetAd create() {
            return new QNetAd(position, mListener);
        }

    }

}
