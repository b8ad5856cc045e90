/*
 * Tests splash ads and reward videos through PlaceholderAdNetwork. Each of its ByteDance and
 * Tencent placeholders is a TextView labelled with the network name that closes itself after
 * PLAY_MILLIS. A fixed config saved into the cache routes each QNetAd position to one network. A
 * test loads, checks which advertiser the cache recorded, shows the ad and taps it. It then
 * advances the looper clock past the play time and awaits the load, show, click and close reports.
 * Error paths cover a lost network, showing before loading, and a back end nobody listens on.
 */
package com.pridelor.adlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pridelor.adlibrary.data.AdConfigData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import adnetwork.PlaceholderAdNetwork;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /** Slot 02 goes to ByteDance, slot 03 to Tencent, for splash ads and reward videos. */
    private static final String CONFIG = "{\"showAds\": true, \"config\": ["
            + slot("splash_02", "byte_dance", "image_text") + ", " + slot("splash_03", "tencent_you_liang_hui", "image")
            + ", " + slot("reward_video_02", "byte_dance", "incentive_video") + ", "
            + slot("reward_video_03", "tencent_you_liang_hui", "incentive_video") + "]}";

    /**
     * Each slot gets one advertiser at rate 100 with one ad type at rate 100, so its advertiser
     * and type are fixed.
     */
    private static String slot(String adSlotId, String advertiser, String adType) {
        return "{\"adSlotId\": \"" + adSlotId + "\", \"advertiser\": [{\"name\": \"" + advertiser
                + "\", \"rate\": 100, \"configurable\": false, \"adType\": [{\"name\": \"" + adType + "\", \"rate\": 100}]}]}";
    }

    private BackEnd backEnd;
    private Activity activity;
    private FrameLayout container;
    private final AdEvents listener = new AdEvents();

    @Before
    public void setUp() throws Exception {
        QnCacheData.getInstance().clearData();
        // Reset on its own, so an advertiser name left by an earlier test cannot satisfy the
        // checks on getAdvertiseName.
        QnCacheData.getInstance().setAdvertiseName(null);
        backEnd = BackEnd.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    /**
     * A new QNetAd on each call; the position picks which slot of the config is used.
     */
    private QNetAd qNetAd(int position) {
        return new QNetAd.Builder().setPosition(position).listener(listener).create();
    }

    private void playToTheEnd() {
        // Advances the main looper clock by PLAY_MILLIS, which runs the delayed task posted by
        // Ad.show. That task removes the placeholder, calls onRewarded for a reward video, and
        // then calls onClosed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAdNetwork.PLAY_MILLIS));
    }

    /**
     * report holds slot id, advertiser and ad type, and report[1] is also the advertiser name the
     * cache should hold after loading.
     */
    private void assertSplashPlays(int position, String network, String... report) {
        QnCacheData.getInstance().saveAdConfigData(new Gson().fromJson(CONFIG, AdConfigData.class));
        QNetAd qNetAd = qNetAd(position);
        qNetAd.loadSplashAd(activity);
        // Waits for the first listener event, which must be the load.
        BackEnd.idleUntil(() -> !listener.events.isEmpty());
        assertEquals(report[1], QnCacheData.getInstance().getAdvertiseName());
        qNetAd.showSplashAd(container);
        assertEquals(network, ((TextView) container.getChildAt(0)).getText().toString());
        // A tap on the placeholder calls onClicked, which the click report awaited below depends
        // on.
        container.getChildAt(0).performClick();
        playToTheEnd();
        assertEquals(0, container.getChildCount());
        // Only load and finish reach the listener; show, click and close go to the server as
        // reports.
        assertEquals("[load, finish]", listener.events.toString());
        for (String event : new String[]{"load", "show", "click", "close"}) {
            backEnd.awaitReport(event, report[0], report[1], report[2]);
        }
    }

    @Test
    public void byteDanceSplashLoadsShowsAndFinishes() {
        assertSplashPlays(QNetAd.POSITION_02, "ByteDance", "splash_02", "byte_dance", "image_text");
    }

    @Test
    public void tencentSplashLoadsShowsAndFinishes() {
        assertSplashPlays(QNetAd.POSITION_03, "Tencent", "splash_03", "tencent_you_liang_hui", "image");
    }

    @Test
    public void rewardVideoPlaysThroughEachNetwork() {
        QnCacheData.getInstance().saveAdConfigData(new Gson().fromJson(CONFIG, AdConfigData.class));
        // Each row holds the placeholder label, the slot id and the advertiser name expected in
        // reports.
        String[][] networks = {{"ByteDance", "reward_video_02", "byte_dance"}, {"Tencent", "reward_video_03", "tencent_you_liang_hui"}};
        // position++ gives the second round the next position number after POSITION_02, and the
        // assertions check that it lands on the Tencent slot.
        int position = QNetAd.POSITION_02;
        for (String[] network : networks) {
            qNetAd(position++).showRewardVideoAd(activity);
            // The reward video is added to the container's parent, the activity's content frame,
            // so the wait is for that frame to hold two children.
            BackEnd.idleUntil(() -> container.getParent() != null
                    && ((FrameLayout) container.getParent()).getChildCount() == 2);
            FrameLayout content = (FrameLayout) container.getParent();
            assertEquals(network[0], ((TextView) content.getChildAt(1)).getText().toString());
            playToTheEnd();
            // After playing, only the test's own container is left.
            assertEquals(1, content.getChildCount());
            // Nothing is tapped, so no click report is awaited.
            for (String event : new String[]{"load", "show", "close"}) {
                backEnd.awaitReport(event, network[1], network[2], "incentive_video");
            }
        }
    }

    @Test
    public void noNetworkIsAnError() {
        ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks both mobile and Wi-Fi as disconnected, so the connectivity shadow reports no
        // connection.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        qNetAd(QNetAd.POSITION_01).loadSplashAd(activity);
        qNetAd(QNetAd.POSITION_01).showRewardVideoAd(activity);
        // Both errors are checked without idling, so each call must fail synchronously.
        assertEquals("[error:网络异常, error:网络异常]", listener.events.toString());
    }

    @Test
    public void showingBeforeAnyLoadIsAnError() {
        qNetAd(QNetAd.POSITION_01).showSplashAd(container);
        assertEquals("[error:需要先加载广告]", listener.events.toString());
        // A failed show adds no view.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void backEndDownFallsBackToTheByteDanceSplash() throws Exception {
        // With nothing listening, the config cannot be fetched, yet loading still succeeds and
        // records byte_dance as the advertiser.
        BackEnd.down();
        qNetAd(QNetAd.POSITION_01).loadSplashAd(activity);
        BackEnd.idleUntil(() -> !listener.events.isEmpty());
        assertEquals("[load]", listener.events.toString());
        assertEquals("byte_dance", QnCacheData.getInstance().getAdvertiseName());
    }
}
